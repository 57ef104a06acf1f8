/*
 * Click handler for RechargeQueryView's state filter: it builds a SelectPhotoPopWindow in mode 2,
 * shows it over the tager view and rotates stateImg up. type_one sets state to "1", type_second to
 * "2" and type_third to "0"; each of these reloads through loadListData when phone is empty or
 * matches regg, shows a toast otherwise, and then closes the popup. btn_cancel only closes it. The
 * dismiss flag is shared with the other RechargeQueryView popups: opening clears it, and closing
 * sets it again.
 */
package com.solnevia.channelassistant_sdk;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.solnevia.channelassistant_sdk.popup.SelectPhotoPopWindow;
import com.solnevia.channelassistant_sdk.util.AnimationUtils;
import com.taltavik.agent.android.instrumentation.EventTrace;

import app.resource.AppResources;

class RechargeQueryView$4 implements View.OnClickListener {
    final RechargeQueryView this$0;

    /**
     * Runs when the state popup closes: it restores window alpha through setWindowAlpha(false) and
     * turns stateImg back down only if dismiss still shows the popup as open, then marks it
     * closed.
     */
    class StatePopupDismissListener implements PopupWindow.OnDismissListener {
        StatePopupDismissListener() {
        }

        public void onDismiss() {
            this$0.selectPhotoPopWindow.setWindowAlpha(false);
            if (!this$0.dismiss) {
                AnimationUtils.downRotateAnimation(this$0.stateImg);
            }
            this$0.dismiss = true;
        }
    }

    RechargeQueryView$4(RechargeQueryView this$0) {
        this.this$0 = this$0;
    }

    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        View.OnClickListener itemsOnClick = new View.OnClickListener() {
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                int i = v.getId();
                if (i == AppResources.Id.type_one) {
                    this$0.state = "1";
                    // An invalid phone leaves the new state in place without loading; the list
                    // picks it up on the next successful load.
                    if (this$0.phone == "" || this$0.phone.matches(this$0.regg)) {
                        this$0.loadListData();
                    } else {
                        Toast.makeText(this$0.getActivity(), "请输入正确的手机号码", 1).show();
                    }
                    this$0.selectPhotoPopWindow.dismiss();
                } else if (i == AppResources.Id.type_second) {
                    this$0.state = "2";
                    if (this$0.phone == "" || this$0.phone.matches(this$0.regg)) {
                        this$0.loadListData();
                    } else {
                        Toast.makeText(this$0.getActivity(), "请输入正确的手机号码", 1).show();
                    }
                    this$0.selectPhotoPopWindow.dismiss();
                } else if (i == AppResources.Id.btn_cancel) {
                    this$0.selectPhotoPopWindow.dismiss();
                } else if (i == AppResources.Id.type_third) {
                    this$0.state = "0";
                    if (this$0.phone == "" || this$0.phone.matches(this$0.regg)) {
                        this$0.loadListData();
                    } else {
                        Toast.makeText(this$0.getActivity(), "请输入正确的手机号码", 1).show();
                    }
                    this$0.selectPhotoPopWindow.dismiss();
                }
            }
        };
        this.this$0.selectPhotoPopWindow = new SelectPhotoPopWindow(this.this$0.getActivity(), itemsOnClick, 2);
        this.this$0.selectPhotoPopWindow.showAtLocation(this.this$0.getActivity().findViewById(AppResources.Id.tager), 81, 0, 0);
        if (this.this$0.dismiss) {
            AnimationUtils.upRotateAnimation(this.this$0.stateImg);
        }
        this.this$0.dismiss = false;
        // The listener is attached after the popup is shown and reads the field when it fires, so
        // a later popup stored in the field is the one it touches.
        this.this$0.selectPhotoPopWindow.setOnDismissListener(new StatePopupDismissListener());
    }
}
