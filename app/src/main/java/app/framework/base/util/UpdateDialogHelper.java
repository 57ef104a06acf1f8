package app.framework.base.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.app.jaf.data.VersionModel;
import com.jalnovia.app.BuildInfo;
import com.jalnovia.app.mvp.prefs.VersionUpdater;

/**
 * The new-version prompt. Below the minimum version the update is forced (no "later"); otherwise
 * "later" holds the prompt back for 12 hours. Updating opens the full package's address. The
 * record is the one of the app's own version; extend1 names the version offered.
 */
public class UpdateDialogHelper {

    private static final UpdateDialogHelper INSTANCE = new UpdateDialogHelper();

    private AlertDialog dialog;

    public static UpdateDialogHelper getInstance() {
        return INSTANCE;
    }

    public void showUpdateDialog(final Activity activity, final VersionModel vm) {
        if (activity == null || activity.isFinishing() || vm == null) {
            return;
        }
        dismiss();
        Integer minVersion = vm.getMinVersion();
        boolean forced = minVersion == null || minVersion <= 0 || BuildInfo.versionCode < minVersion;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + (vm.getExtend1() == null ? "" : vm.getExtend1()))
                .setMessage(TextUtils.isEmpty(vm.getFullContent()) ? "请更新到最新版本" : vm.getFullContent())
                .setCancelable(!forced)
                .setPositiveButton("立即更新", (d, which) -> {
                    if (!TextUtils.isEmpty(vm.getFullUrl())) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(vm.getFullUrl()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                });
        if (!forced) {
            builder.setNegativeButton("稍后", (d, which) -> VersionUpdater.getInstance().markImmediateUpdateTime());
        }
        dialog = builder.create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
