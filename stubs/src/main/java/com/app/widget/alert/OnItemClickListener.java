// Stand-in for the alert widget com.app.widget.alert (not served): told which button or list
// row of an AlertDialogView was tapped (-1 cancel, -2 error report, 0.. the others or rows).
package com.app.widget.alert;

public interface OnItemClickListener {
    void onItemClick(Object dialog, int position);
}
