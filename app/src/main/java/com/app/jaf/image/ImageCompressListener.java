package com.app.jaf.image;

import java.io.File;

/** The outcome of an ImageCompressor run: one of onSuccess, onFailure, onCancelled, then onFinished. */
public interface ImageCompressListener {
    void onSuccess(File file);

    void onFailure(Throwable throwable);

    void onCancelled();

    void onFinished();
}
