/*
 * Empty subclass of ReaderBase that adds no members of its own.
 */
package com.pelvobex.b.c.usb;

import com.pelvobex.device.base.ReaderBase;

public class Reader2 extends ReaderBase {
}
