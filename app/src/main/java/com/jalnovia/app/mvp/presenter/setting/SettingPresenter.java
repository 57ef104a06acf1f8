package com.jalnovia.app.mvp.presenter.setting;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.mvp.presenter.notice.NoticePresenter;

/**
 * The settings screen's presenter: its one action, logout, is the notice presenter's (confirm,
 * clear the login flags, tell the server, back to the launcher).
 */
public class SettingPresenter extends NoticePresenter {

    public SettingPresenter(AppActivity activity, SettingContract.SettingCallback callback) {
        // the settings screen shows no notices: a view that takes none
        super(activity, (retcode, announcements) -> { });
    }
}
