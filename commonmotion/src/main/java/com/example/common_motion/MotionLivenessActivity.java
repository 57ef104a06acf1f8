package com.example.common_motion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.sensetime.senseid.sdk.liveness.interactive.LivenessDetector;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;

/**
 * The liveness check by face: runs the detector while the user faces the camera and returns the
 * face image as "LivenessImage" with RESULT_OK when the check passes, else RESULT_CANCELED with
 * the result code's name under "ResultCode".
 */
public class MotionLivenessActivity extends Activity implements LivenessDetector.OnLivenessListener {
    private final LivenessDetector detector = new LivenessDetector();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tip = new TextView(this);
        tip.setGravity(Gravity.CENTER);
        tip.setText("请正对屏幕，按提示完成动作");
        setContentView(tip);
    }

    @Override
    protected void onResume() {
        super.onResume();
        detector.start(this);
    }

    @Override
    protected void onPause() {
        detector.stop();
        super.onPause();
    }

    @Override
    public void onFinished(ResultCode code, byte[] faceImage) {
        if (isFinishing()) return;
        switch (ResultCodeSwitchMap.RESULT_CODE[code.ordinal()]) {
            case 1:
                setResult(RESULT_OK, new Intent().putExtra("LivenessImage", faceImage));
                break;
            default:
                setResult(RESULT_CANCELED, new Intent().putExtra("ResultCode", code.name()));
                break;
        }
        finish();
    }
}
