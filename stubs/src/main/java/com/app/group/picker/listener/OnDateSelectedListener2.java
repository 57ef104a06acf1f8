// Stand-in for the date picker com.app.group.picker (not served): the listener the app's pickers
// are given.
package com.app.group.picker.listener;

public interface OnDateSelectedListener2 extends OnDateSelectedListener {
}
