/*
 * Mutable single-value box; the value starts null unless given to the constructor.
 */
package com.melvirex.util;

public class OObject<T> {

	protected T t;

	public OObject() {
		super();
	}

	public OObject(T t) {
		super();
		set(t);
	}

	public T get() {
		return t;
	}

	public void set(T t) {
		this.t = t;
	}

}
