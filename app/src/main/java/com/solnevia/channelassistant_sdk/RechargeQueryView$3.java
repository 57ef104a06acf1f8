/*
 * Click handler for RechargeQueryView's type filter: it builds a SelectPhotoPopWindow in mode 1,
 * shows it over the tager view and rotates typeImg up. Choosing an item sets typeof to "1" or "0",
 * reloads through loadListData when phone passes the check, and closes the popup, while cancel
 * only closes it. The view's dismiss flag is shared with the other popups: it is cleared when this
 * popup opens and set again by the dismiss listener.
 */
package com.solnevia.channelassistant_sdk;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.solnevia.channelassistant_sdk.popup.SelectPhotoPopWindow;
import com.solnevia.channelassistant_sdk.util.AnimationUtils;
import com.taltavik.agent.android.instrumentation.EventTrace;

import app.resource.AppResources;

class RechargeQueryView$3 implements View.OnClickListener {
    final RechargeQueryView this$0;

    /**
     * Undoes what onClick did on opening: it restores window alpha and turns typeImg back down
     * only while dismiss still marks the popup as open.
     */
    class TypePopupDismissListener implements PopupWindow.OnDismissListener {
        TypePopupDismissListener() {
        }

        public void onDismiss() {
            this$0.selectPhotoPopWindow.setWindowAlpha(false);
            if (!this$0.dismiss) {
                AnimationUtils.downRotateAnimation(this$0.typeImg);
            }
            this$0.dismiss = true;
        }
    }

    RechargeQueryView$3(RechargeQueryView this$0) {
        this.this$0 = this$0;
    }

    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        View.OnClickListener itemsOnClick = new View.OnClickListener() {
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                int i = v.getId();
                if (i == AppResources.Id.type_one) {
                    this$0.typeof = "1";
                    // A failed phone check still closes the popup but skips the reload, so typeof
                    // keeps its new value for the next load.
                    if (this$0.phone == "" || this$0.phone.matches(this$0.regg)) {
                        this$0.loadListData();
                    } else {
                        Toast.makeText(this$0.getActivity(), "请输入正确的手机号码", 1).show();
                    }
                    this$0.selectPhotoPopWindow.dismiss();
                } else if (i == AppResources.Id.type_second) {
                    this$0.typeof = "0";
                    if (this$0.phone == "" || this$0.phone.matches(this$0.regg)) {
                        this$0.loadListData();
                    } else {
                        Toast.makeText(this$0.getActivity(), "请输入正确的手机号码", 1).show();
                    }
                    this$0.selectPhotoPopWindow.dismiss();
                } else if (i == AppResources.Id.btn_cancel) {
                    this$0.selectPhotoPopWindow.dismiss();
                }
            }
        };
        this.this$0.selectPhotoPopWindow = new SelectPhotoPopWindow(this.this$0.getActivity(), itemsOnClick, 1);
        this.this$0.selectPhotoPopWindow.showAtLocation(this.this$0.getActivity().findViewById(AppResources.Id.tager), 81, 0, 0);
        if (this.this$0.dismiss) {
            AnimationUtils.upRotateAnimation(this.this$0.typeImg);
        }
        this.this$0.dismiss = false;
        // The listener reads the selectPhotoPopWindow field when it fires, so it acts on whichever
        // popup the field holds at that moment.
        this.this$0.selectPhotoPopWindow.setOnDismissListener(new TypePopupDismissListener());
    }
}
