/*
 * Declares a timer view that can be hidden, shown, given progress, and report a maximum time.
 */
package com.example.common_motion.view;

public interface ITimeViewBase {
    void hide();

    void show();

    void setProgress(float progress);

    int getMaxTime();
}
