package com.jalnovia.app;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * The application the manifest names: Tinker's loader entry, which creates the
 * AppApplicationLike delegate and hands it the application's lifecycle.
 */
public class AppApplication extends TinkerApplication {

    public AppApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.jalnovia.app.AppApplicationLike");
    }
}
