// Stand-in for the SenseTime liveness SDK's result codes (not served), with the called constants.
package com.sensetime.senseid.sdk.liveness.interactive.common.type;

public enum ResultCode {
    OK,
    TIMEOUT
}
