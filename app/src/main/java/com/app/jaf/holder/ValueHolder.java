/*
 * An immutable holder for one int value, fixed at construction.
 */
package com.app.jaf.holder;

/**
 * 数值容器类（值保存在容器内）
 */
public class ValueHolder {
	private final int value;
	
	public ValueHolder(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
}
