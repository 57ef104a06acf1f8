package com.app.jaf.type;

/**
 * 形状类型
 */
public enum ShapeKind {
	/**
	 * Ring shape, drawn as an annulus.
	 */
	RING, // 圆环，即形状为环状
	/**
	 * Fan shape, drawn as a pie sector.
	 */
	FAN // 扇形/饼图，即为扇形
}
