package com.app.jaf.type;

/**
 * 渐变类型
 */
public enum GradientKind {
	/**
	 * Linear gradient type.
	 */
	LINEAR, // 线性渐变
	/**
	 * Sweep gradient type, drawn around a centre.
	 */
	SWEEP // 环形渐变
}
