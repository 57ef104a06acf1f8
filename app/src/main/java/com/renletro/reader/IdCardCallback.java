package com.renletro.reader;

import com.renletro.icardreader.model.IdentityCardZ;

/** Receives a read card: its raw text, its photo, then the parsed card. */
public interface IdCardCallback {
    void idInfoText(byte[] originalBytes);

    void idImage(byte[] avatar);

    void idInfo(IdentityCardZ card);

    void onNetDelayChange(long delay);
}
