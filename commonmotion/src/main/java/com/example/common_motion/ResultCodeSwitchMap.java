package com.example.common_motion;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;

class ResultCodeSwitchMap {

    /**
     * Maps each ResultCode ordinal to its switch case index.
     */
    static final int[] RESULT_CODE = new int[ResultCode.values().length];

    static {
        try {
            // Case indices start at 1, so an ordinal left at the default 0 stays unmapped.
            RESULT_CODE[ResultCode.OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant missing from this SDK version; leave it unmapped
        }
    }
}
