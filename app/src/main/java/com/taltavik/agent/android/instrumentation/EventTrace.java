package com.taltavik.agent.android.instrumentation;

import android.view.MotionEvent;
import android.view.View;

import com.taltavik.agent.android.logging.AgentLog;
import com.taltavik.agent.android.logging.AgentLogFactory;

/**
 * Hooks the instrumented click and touch listeners call first. Nothing starts the agent, so the
 * events are only written to the agent log.
 */
public final class EventTrace {
    private static final AgentLog log = AgentLogFactory.getAgentLog();

    private EventTrace() {
    }

    public static void onClickEvent(View view) {
        log.debug("click " + describe(view));
    }

    public static void onTouchEvent(View view, MotionEvent event) {
        if (event != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
            log.debug("touch " + describe(view));
        }
    }

    private static String describe(View view) {
        if (view == null) {
            return "null";
        }
        String id;
        try {
            id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            id = String.valueOf(view.getId());
        }
        return view.getClass().getSimpleName() + "#" + id;
    }
}
