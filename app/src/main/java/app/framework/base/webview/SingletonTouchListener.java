/*
 * Shared, stateless touch listener: it records each touch with EventTrace, then hands the touch to
 * WebH5Fragment.blockParentTouch, whose false result lets the view keep handling the event.
 */
package app.framework.base.webview;

import android.view.MotionEvent;
import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class SingletonTouchListener implements View.OnTouchListener {
        final static View.OnTouchListener INSTANCE = new SingletonTouchListener();
        private SingletonTouchListener() {}

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            EventTrace.onTouchEvent(v, event);
            return WebH5Fragment.blockParentTouch(v, event);
        }
    }
