/*
 * Pairs an item string with a selection flag that starts true.
 */
package com.solnevia.channelassistant_sdk.bean;

public class SumInfo {
	public String item;
	public Boolean isSelect = true;

}
