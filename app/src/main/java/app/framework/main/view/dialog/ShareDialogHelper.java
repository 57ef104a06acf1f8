/*
 * Shows a two-entry share list on the shared AlertDialogBuilder and starts a share of the given
 * bean for the entry tapped; a null bean shows nothing.
 */
package app.framework.main.view.dialog;

import android.graphics.drawable.Drawable;

import app.framework.base.bean.ShareBean;
import app.framework.base.webview.WeChatShare;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;

/**
 * 分享弹窗帮助类
 */

public class ShareDialogHelper {
    public static void showShareDialog(AppActivity activity, final ShareBean bean) {
        if (bean == null) {
            return;
        }
        Drawable[] icons = {activity.getResources().getDrawable(R.drawable.xw), activity.getResources().getDrawable(R.drawable.xt)};
        String[] item = new String[]{activity.getString(R.string.xy), activity.getString(R.string.xz)};
        // Icons and item texts are in the same order, so positions 0 and 1 map to the first and
        // second entry.
        AlertDialogBuilder.getInstance().setContext(activity).setTitle("分享到").setIcons(icons).setItems(item).setItemListener(position -> {
            // Dismissing first resets the shared builder; the lambda has already captured the bean
            // and activity, so the share still has them.
            AlertDialogBuilder.getInstance().dismiss();
            switch (position) {
                case 0:
                    WeChatShare weChatShare = new WeChatShare(activity, "1", bean.getTitle(), bean.getContent(), bean.getImageUrl(), bean.getLinkUrl());
                    weChatShare.shareToWeChat();
                    break;
                case 1:
                    WeChatShare weChatShare02 = new WeChatShare(activity, "2", bean.getTitle(), bean.getContent(), bean.getImageUrl(), bean.getLinkUrl());
                    weChatShare02.shareToWeChat();
                    break;
            }
        }).showSimple();

    }
}
