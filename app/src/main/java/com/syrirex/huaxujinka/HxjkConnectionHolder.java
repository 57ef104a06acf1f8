/*
 * Plain pair of references linking the main activity with a BLE callback.
 */
package com.syrirex.huaxujinka;

class HxjkConnectionHolder
{
	public HxjkMainActivity activity =  null;
	public BleCallback callback = null;
}
