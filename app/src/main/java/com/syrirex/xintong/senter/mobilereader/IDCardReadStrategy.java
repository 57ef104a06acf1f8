/*
 * Three hooks for a read task: before, background read by address, after.
 */
package com.syrirex.xintong.senter.mobilereader;

public interface IDCardReadStrategy {
	void beforeTask();

	String[] doOnBackground(String ip);

	void afterTask(String[] result);
}
