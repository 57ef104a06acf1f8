package com.app.jaf.capture;

import java.io.File;

/** The outcome of a SignatureCapture run: one of onSaved, onFailure, onCancel, then onFinished. */
public interface SignatureCaptureCallback {
    void onSaved(File file);

    void onFailure(Throwable throwable);

    void onCancel();

    void onFinished();
}
