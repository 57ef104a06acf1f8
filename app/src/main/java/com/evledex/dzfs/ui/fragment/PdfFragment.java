/*
 * Drives an order-signing screen. It checks the launch extras and asks the server for templates
 * and feature flags. It then downloads and verifies the stamp image and any missing template PDFs,
 * fills and merges them (plus optional face-photo pages or a previously saved order) into
 * tmp/dzgd.pdf, and shows the result in a MuPDF reader where the user annotates, signs,
 * photographs, adds a remark, stamps, zips and uploads. Network and worker-thread results come
 * back as Message codes to ActionHandler, which calls the next step: stamp, templates, face or
 * backtracking PDF, merge, then setupPdf. Shared state lives in the Sdk singleton (gongDanBean
 * flags, template list, page offsets) and in pdfDocPath, which every edit rewrites and
 * refreshPDFView reopens. A State value walks the user through viewing, annotation, sign, photo
 * and submit, skipping steps the server flags turn off.
 */
package com.evledex.dzfs.ui.fragment;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.artifex.mupdfdemo.Hit;
import com.artifex.mupdfdemo.MuPDFActivity;
import com.artifex.mupdfdemo.MuPDFCore;
import com.artifex.mupdfdemo.MuPDFPagePruneAdapter;
import com.artifex.mupdfdemo.MuPDFReaderView;
import com.artifex.mupdfdemo.MuPDFView;
import com.artifex.mupdfdemo.PageView;
import com.artifex.mupdfdemo.ReaderView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.evledex.dzfs.R;
import com.evledex.dzfs.Sdk;
import com.evledex.dzfs.base.BaseFragment;
import com.evledex.dzfs.common.AppInitializer;
import com.evledex.dzfs.common.Constant;
import com.evledex.dzfs.common.StampHelper;
import com.evledex.dzfs.common.WorkDirHelper;
import com.evledex.dzfs.common.ZipHelper;
import com.evledex.dzfs.common.exception.DownloadPdfException;
import com.evledex.dzfs.common.exception.MergePdfException;
import com.evledex.dzfs.common.exception.OpenPdfException;
import com.evledex.dzfs.common.exception.QueryTemplateException;
import com.evledex.dzfs.common.http.AbsDataCallback;
import com.evledex.dzfs.common.http.OKHttpUtils;
import com.evledex.dzfs.common.http.OkHttpProgressListener;
import com.evledex.dzfs.common.http.ParamBuilder;
import com.evledex.dzfs.common.http.ProgressListener;
import com.evledex.dzfs.common.pdf.PDFFileMaker;
import com.evledex.dzfs.common.utils.BitmapUtil;
import com.evledex.dzfs.common.utils.CommonUtil;
import com.evledex.dzfs.common.utils.DensityUtils;
import com.evledex.dzfs.common.utils.FileUtils;
import com.evledex.dzfs.common.utils.MD5;
import com.evledex.dzfs.common.utils.PictureUtils;
import com.evledex.dzfs.common.utils.StringUtils;
import com.evledex.dzfs.common.utils.SystemTool;
import com.evledex.dzfs.communication.utils.ParseHelper;
import com.evledex.dzfs.db.BillInfo;
import com.evledex.dzfs.db.BillTable;
import com.evledex.dzfs.entity.BusinessLineOffsetInfo;
import com.evledex.dzfs.entity.FacePhotoData;
import com.evledex.dzfs.entity.GongDanBean;
import com.evledex.dzfs.entity.NotifyUpload;
import com.evledex.dzfs.entity.PDFFileData;
import com.evledex.dzfs.entity.TemplateJsonEntity;
import com.evledex.dzfs.entity.UploadModel;
import com.evledex.dzfs.entity.UploadResult;
import com.evledex.dzfs.service.FileUploadSystemService;
import com.evledex.dzfs.ui.activity.PictureActivity;
import com.evledex.dzfs.ui.view.BaseDialogFragment;
import com.evledex.dzfs.ui.view.EditEmailDialog;
import com.evledex.dzfs.ui.view.PainterDialog;
import com.evledex.dzfs.ui.view.RemarkDialog;
import com.evledex.dzfs.ui.view.UniversalDialog2;
import com.evledex.dzfs.ui.view.UploadDialog;
import com.taltavik.agent.android.instrumentation.EventTrace;
import com.socks.library.KLog;
import com.socks.library.L;

import java.io.File;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * PDF展示 Fragment
 */

public class PdfFragment extends BaseFragment implements BaseFragment.OnBackPressedListener {

    public static final String IS_BACK_TRACKING = "isBackTracking";
    private static final String TAG = "PdfFragment";
    /**
     * Posts worker-thread results back to the looper that was current when the fragment was
     * constructed. Every background Thread in this class reports through it or through
     * actionHandler before it touches views.
     */
    private Handler handler = new Handler(Looper.myLooper());
    private WorkDirHelper workDirHelper;
    /**
     * Current workflow step. It is saved as its ordinal in onSaveInstanceState and restored
     * through int2State, and it is moved by change2NextState, change2PreviousState or a direct tab
     * tap.
     */
    private State state = State.none;
    /**
     * True until the user first leaves the initial view. While true, the bottom bar shows a next
     * arrow in State.none, and ivNext jumps to annotation before advancing.
     */
    private boolean isFirst = true;
    private boolean isStamping = false;
    // 标记业务侧是否缺失了重要参数
    private boolean isMissArg = false;
    /**
     * Set once a signature has been drawn and applied, so checkShowSign does not reopen the
     * signing dialog after a rotation. It is cleared when signing fails or when the sign tab is
     * tapped, and it is saved across recreation.
     */
    private boolean isTempSign = false;
    /**
     * Stays true until the first open that reports a positive page count. The missing-page check
     * in refreshPDFView therefore runs only on that first load.
     */
    private boolean firstShowPdf = true;
    /**
     * Zero-based index of the page shown in the reader. It is updated by onMoveToChild and
     * reapplied with setDisplayedViewIndex after every rebuild of the view.
     */
    private int index = 0;
    /**
     * Reentrant lock taken on the main thread by the merge, the rotation relayout and the
     * annotation save, and released from their completion callbacks.
     */
    private Lock changeLock = new ReentrantLock();
    /**
     * Counts rotation relayouts; it is only written to the log.
     */
    private int changeCount = 0;
    private boolean canRefresh = true;

    /**
     * Callback for checkFileIsFine. onComplete runs on the UI thread with true when the stamp
     * image passed the MD5 test and can be loaded.
     */
    private interface ICheckMD5 {
        void onComplete(boolean fileOk);
    }

    /**
     * Returns true only when the file exists, is non-empty and iText can load it as an image. A
     * file that exists but cannot be loaded is deleted, so the next check forces a fresh download.
     * A missing or empty file returns false and nothing is deleted.
     */
    private boolean checkStampPicIsOk(File stampFile) {
        com.itextpdf.text.Image img = null;
        if (stampFile != null && stampFile.exists() && stampFile.length() > 0) {
            try {
                Log.e(TAG, "检查印章图片能否打开");
                img = com.itextpdf.text.Image.getInstance(stampFile.getAbsolutePath());
            } catch (Exception e) {
                Log.e(TAG, "印章文件无法打开", e);
            }

            if (img == null) {
                try {
                    Log.e(TAG, "检查印章图片将被删除");
                    stampFile.delete();
                } catch (Exception e) {
                    Log.e(TAG, "删除印章文件失败", e);
                }
            }

        }
        return img != null;
    }

    /**
     * Checks the stamp image templatesDir/<reCode>.png on a new thread and hands the verdict to
     * callback on the UI thread. With an empty md5 the hash test is skipped and only readability
     * decides. With a non-empty md5 the file must exist, be non-empty and hash to the lower-cased
     * expected value before readability is tested. If the activity is gone or finishing, no
     * callback is delivered.
     */
    private void checkFileIsFine(final String md5, final String reCode, final ICheckMD5 callback) {
        new Thread() {
            @Override
            public void run() {
                boolean ok = true;
                File file = new File(WorkDirHelper.getInstance().getTemplatesDir(), reCode + ".png");
                // Example: with an empty md5 and a missing png, ok stays true here, but
                // checkStampPicIsOk then returns false because no image was loaded.
                if (TextUtils.isEmpty(md5)) {
                    Log.e(TAG, "印章MD5不存在");
                } else {
                    if (file.exists() && file.length() > 0) {
                        String md5_2 = MD5.getMD5(file);

                        // Only the expected value is lower-cased; the digest from MD5.getMD5 is
                        // compared exactly as returned.
                        if (md5.toLowerCase().equals(md5_2)) {
                            Log.e(TAG, "印章MD5一致");
                        } else {
                            ok = false;
                        }
                    } else {
                        ok = false;
                    }
                }
                if (ok) {
                    ok = checkStampPicIsOk(file);
                }

                // The verdict is copied into a final local so the UI runnable can capture it.
                if (callback != null && getActivity() != null && !getActivity().isFinishing()) {
                    try {
                        final boolean okTemp = ok;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onComplete(okTemp);
                            }
                        });
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            }
        }.start();
    }

    /**
     * Values used to fill the templates: business id, content, customer, mobile, image id and
     * date. It is built in initData's callback and read by fillData and countBusinessLineOffset,
     * so neither may run before that callback.
     */
    private PDFFileData pdfFileData;

    /**
     * Redraws both the bottom arrows and the top tab highlights from the current state. Call it
     * after every state change.
     */
    private void refreshUIWithState() {
        refreshBottomActionBarUI(state);
        refreshActionBar(state);
    }

    /**
     * Sets this.state to the step after the given one, skipping steps the server flags disable.
     * Example: from annotation with needSignFun false and needPhotoFun true the result is
     * takePhoto; with both false it is submit. submit has no successor and stays put.
     */
    private void change2NextState(State state) {
        switch (state) {
            case none:
                this.state = State.annotation;
                break;
            case annotation:
                this.state = State.sign;

                // The assignments are ordered so that each later, more specific rule overwrites
                // the earlier one: both features off wins over sign off alone.
                if (!Sdk.getInstance().gongDanBean.needSignFun) {
                    this.state = State.takePhoto;
                }

                if (!Sdk.getInstance().gongDanBean.needSignFun &&
                        !Sdk.getInstance().gongDanBean.needPhotoFun) {
                    this.state = State.submit;
                }

                break;
            case sign:
                this.state = State.takePhoto;

                if (!Sdk.getInstance().gongDanBean.needPhotoFun) {
                    this.state = State.submit;
                }
                break;
            case takePhoto:
                this.state = State.submit;
                break;
            case submit:
                break;
            default:
                break;
        }
    }

    /**
     * Mirror of change2NextState for the previous arrow. From takePhoto or submit the target is
     * sign, or annotation when needSignFun is off. Both none and annotation go back to none.
     * submit never returns to takePhoto.
     */
    private void change2PreviousState(State state) {
        switch (state) {
            case none:
                this.state = State.none;
                break;
            case annotation:
                this.state = State.none;
                break;
            case sign:
                this.state = State.annotation;
                break;
            case takePhoto:
                this.state = State.sign;

                if (!Sdk.getInstance().gongDanBean.needSignFun) {
                    this.state = State.annotation;
                }
                break;
            case submit:
                this.state = State.sign;

                if (!Sdk.getInstance().gongDanBean.needSignFun) {
                    this.state = State.annotation;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Downloads the saved order PDF of a backtracking order into the order temp dir as
     * <orderID>.pdf. It reports through actionHandler with DOWN_BACKTRACKING_PDE_SUCCESS or _FAIL,
     * carrying hasContent and the temp path. With hasContent true, ActionHandler shows the
     * download as the whole order through copyPdf. With false, it merges the download after
     * freshly filled templates.
     */
    private void downloadBackTrackingPdf(final boolean hasContent) {
        showLoading("正在下载补录工单", false);

        final String pdfName = Sdk.getInstance().gongDanBean.orderID + ".pdf";
        final String tmpDir = workDirHelper.getOrderTempDir().getAbsolutePath();
        final String gongdanId = Sdk.getInstance().gongDanBean.orderID;

        String url = "";
        // The query URL is built only when an order id is present; otherwise the download starts
        // with an empty URL string.
        if (!TextUtils.isEmpty(gongdanId)) {

            ParamBuilder paramBuilder = new ParamBuilder();
            paramBuilder.addParam("action", "orderquery")
                    .addParam("gongDanId", gongdanId)
                    .addParam("isupdate", "01")
                    .addParam("version", "" + Sdk.init(getContext()).getVersion());

            url = paramBuilder.buildGetUrl(Sdk.getInstance().getRemoteServiceBaseUrl() + "gongdanservice");
        }

        OKHttpUtils.download(url, pdfName, tmpDir, new ProgressListener() {
            @Override
            public void onPublishProgress(long dowmloadOffset, long totalLength) {

            }

            @Override
            public void onComplete(boolean completeSucceed, String tempPath) {
                // Callbacks that arrive after the activity is gone are dropped, so no message is
                // sent for them.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                Log.e(TAG, "下载pdf结束回调成功？" + completeSucceed + " pdfName: " + pdfName);

                if (!completeSucceed) {
                    dismissLoading();

                    // A failed download may leave a partial file; it is deleted so a retry starts
                    // clean.
                    if (tempPath != null) {
                        File tempFile = new File(tempPath);
                        if (tempFile.exists()) {
                            try {
                                tempFile.delete();

                            } catch (Exception e) {
                                ThrowableExtension.printStackTrace(e);
                            }
                        }
                    }

                    Message msg = Message.obtain();
                    msg.what = Constant.DOWN_BACKTRACKING_PDE_FAIL;

                    BacktrackinPdfMsg backtrackinPdfMsg = new BacktrackinPdfMsg();
                    backtrackinPdfMsg.isContent = hasContent;
                    msg.obj = backtrackinPdfMsg;
                    actionHandler.sendMessage(msg);
                } else {
                    Message msg = Message.obtain();
                    msg.what = Constant.DOWN_BACKTRACKING_PDE_SUCCESS;
                    BacktrackinPdfMsg backtrackinPdfMsg = new BacktrackinPdfMsg();
                    backtrackinPdfMsg.isContent = hasContent;
                    backtrackinPdfMsg.pdfTempPath = tempPath;
                    msg.obj = backtrackinPdfMsg;
                    actionHandler.sendMessage(msg);

                    // For a download that already has content, the business text is paginated
                    // again to set contentPageOffset, which sign, remark and stamp use to pick
                    // their page. Example: three offset segments give an offset of 2, so those
                    // steps act on page 3. With one segment or none, the offset keeps its earlier
                    // value.
                    if (hasContent) {
                        List<BusinessLineOffsetInfo> offsetInfo = countBusinessLineOffset(Sdk.getInstance().pdfs);
                        if(offsetInfo.size() > 1){
                            Sdk.getInstance().contentPageOffset = offsetInfo.size() - 1;
                        }

                    }
                }
            }
        });
    }

    /**
     * Counts face photo download failures for the life of the fragment. It is never reset, so
     * after two failures every later failure goes straight to the give-up dialog.
     */
    private int downloadFaceDataErrorCount = 0;

    /**
     * The first failure offers retry or exit. From the second failure on, the user can only
     * acknowledge, and the order is merged without face pages through doMergePdf(null).
     */
    private void showRetryDownFaceData() {
        dismissLoading();
        downloadFaceDataErrorCount++;

        if (downloadFaceDataErrorCount >= 2) {
            UniversalDialog2 dialog = new UniversalDialog2();
            dialog.setConfirmText("知道了");
            dialog.setMainMessage("人证照片下载失败");
            dialog.setSubMessage("请重新拍照");
            dialog.setCancelable(false);
            dialog.show(getFragmentManager(), "tips");
            dialog.setCallback(new UniversalDialog2.CallbackAdapter() {
                @Override
                public void onOKClick() {
                    super.onOKClick();
                    showLoading("正在处理pdf", false, false);
                    doMergePdf(null);
                }
            });
        } else {
            UniversalDialog2 dialog = new UniversalDialog2();
            dialog.setCancelable(false);
            dialog.setMainMessage("人证照片下载失败");
            dialog.setNegativeText("退出");
            dialog.setConfirmText("重新下载");
            dialog.setCallback(new UniversalDialog2.CallbackAdapter() {
                @Override
                public void onCancelClick() {
                    super.onCancelClick();
                    failed();
                }

                @Override
                public void onOKClick() {
                    super.onOKClick();
                    checkFacePhoto(Sdk.getInstance().gongDanBean.faceId);
                }
            });
            dialog.show(getFragmentManager(), "下载失败");
        }

    }

    /**
     * Retry dialog for the backtracking download. Retry downloads again using the order's current
     * hasContent flag; exit ends the activity through failed().
     */
    private void showRetryDownLoadBack(String info) {
        UniversalDialog2 dialog = new UniversalDialog2();
        dialog.setCancelable(false);
        dialog.setMainMessage("补录工单下载失败");
        if (!TextUtils.isEmpty(info)) {
            dialog.setSubMessage(info);
        }
        dialog.setNegativeText("退出");
        dialog.setConfirmText("重新下载");
        dialog.setCallback(new UniversalDialog2.CallbackAdapter() {
            @Override
            public void onCancelClick() {
                super.onCancelClick();
                failed();
            }

            @Override
            public void onOKClick() {
                super.onOKClick();
                showLoading("正在下载补录工单数据", false);
                downloadBackTrackingPdf(Sdk.getInstance().gongDanBean.isHasContent());
            }
        });
        dialog.show(getFragmentManager(), "下载失败");
    }

    /**
     * Shown when the downloaded face images could not be turned into PDF pages. The negative
     * button queries the face photos again, and the confirm button continues by merging without
     * them.
     */
    private void showRetryCoverFaceData() {
        UniversalDialog2 dialog = new UniversalDialog2();
        dialog.setCancelable(false);
        dialog.setMainMessage("人证照片转换失败");
        dialog.setSubMessage("请重新拍照");
        dialog.setNegativeText("重新下载");
        dialog.setConfirmText("知道了");
        dialog.setCallback(new UniversalDialog2.CallbackAdapter() {
            @Override
            public void onCancelClick() {
                super.onCancelClick();
                checkFacePhoto(Sdk.getInstance().gongDanBean.faceId);
            }

            @Override
            public void onOKClick() {
                super.onOKClick();
                showLoading("正在处理pdf", false, false);
                doMergePdf(null);
            }
        });
        dialog.show(getFragmentManager(), "转换失败");
    }

    /**
     * Called after face pages were produced. Clearing needPhoto lets gongdanSaveAndExit accept the
     * order without a photo taken on this screen.
     */
    private void setNoNeedPhoto() {
        Sdk.getInstance().gongDanBean.needPhoto = false;

        UniversalDialog2 dialog = new UniversalDialog2();
        dialog.setMainMessage("人证照片下载成功，无需重复拍照");
        dialog.setConfirmText("知道了");
        dialog.setCancelable(true);
        dialog.show(getFragmentManager(), "提示");
    }

    /**
     * On a worker thread, decodes each non-empty base64 image (A, B and C, so at most three) to a
     * jpg in the tmp dir. Each jpg is then converted into its own PDF, and the thread posts
     * COVER_FACE_IMAGE_SUCCESS with the PDF list or COVER_FACE_IMAGE_FAIL. Example: with only A
     * and C set, there are two sources, the files <millis>face0.jpg and <millis>face1.jpg, and up
     * to two PDFs.
     */
    private void coverFaceData2Pdf(final FacePhotoData data) {
        showLoading("正在转换人证图片", false);

        new Thread() {
            @Override
            public void run() {
                List<String> sources = new ArrayList<>();
                List<File> tempImgs = new ArrayList<>();
                boolean ok = true;

                List<File> pdfs = new ArrayList<>();

                if (!TextUtils.isEmpty(data.getImageA())) {
                    sources.add(data.getImageA());
                }

                if (!TextUtils.isEmpty(data.getImageB())) {
                    sources.add(data.getImageB());
                }

                if (!TextUtils.isEmpty(data.getImageC())) {
                    sources.add(data.getImageC());
                }

                // With no images at all, ok stays true and the success message carries an empty
                // list, so the merge goes ahead with templates only.
                if (sources.size() > 0) {
                    for (String source : sources) {
                        File imgTmp = new File(workDirHelper.getTmpDir(), System.currentTimeMillis() + "face" + tempImgs.size() + ".jpg");
                        tempImgs.add(imgTmp);
                        ok = BitmapUtil.coverBase64ToFile(source, imgTmp.getAbsolutePath());
                        // The loop stops at the first decode failure, and files already written
                        // stay in the tmp dir.
                        if (!ok) {
                            Log.e(TAG, "转换人证(base64)照片到图片失败");
                            break;
                        }

                    }
                }

                if (ok) {
                    PDFFileMaker pdfFileMaker = new PDFFileMaker();
                    for (File temp : tempImgs) {
                        try {
                            File pdf = pdfFileMaker.convertImageToPdf(temp, workDirHelper.getTmpDir(), Sdk.getInstance().isSupportLandscape());
                            // A conversion that yields a missing or empty file is left out without
                            // failing the step. Only an exception marks the whole step as failed.
                            if (pdf.exists() && pdf.length() > 0) {
                                pdfs.add(pdf);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "转换人证照片到PDF失败", e);
                            ok = false;
                        }
                    }
                }

                Message msg = Message.obtain();
                if (ok) {
                    msg.what = Constant.COVER_FACE_IMAGE_SUCCESS;

                    msg.obj = pdfs;
                } else {
                    msg.what = Constant.COVER_FACE_IMAGE_FAIL;
                }

                actionHandler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Queries the face images for a face task id. A reply with isSuccess true posts
     * DOWN_FACE_SUCCESS with the data; any other reply or a network failure posts DOWN_FACE_FAIL.
     * dismissDialog here closes only the sign and remark dialogs, and the loading indicator stays
     * up until the next step handles it.
     */
    @SuppressWarnings("all")
    private void checkFacePhoto(String faceTaskId) {

        showLoading("正在查询人证照片", false);

        String domain = Sdk.getInstance().getRemoteServiceBaseUrl();

        String url = domain + "gongdanservice";
        ParamBuilder paramBuilder = new ParamBuilder();
        paramBuilder
                .addParam("action", "faceimages")
                .addParam("gongdanId", faceTaskId);

        OKHttpUtils.asyncGet(paramBuilder.buildGetUrl(url), new AbsDataCallback<FacePhotoData>() {
            @Override
            public void onSuccess(FacePhotoData facePhotoData) {
                Log.d(TAG, "" + facePhotoData);
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                dismissDialog();

                Message msg = Message.obtain();

                if (facePhotoData != null && facePhotoData.isSuccess()) {
                    msg.what = Constant.DOWN_FACE_SUCCESS;

                    msg.obj = facePhotoData;
                    actionHandler.sendMessage(msg);
                } else {
                    msg.what = Constant.DOWN_FACE_FAIL;

                    actionHandler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                dismissDialog();

                Message message = Message.obtain();
                message.what = Constant.DOWN_FACE_FAIL;

                actionHandler.sendMessage(message);
            }
        });
    }

    /**
     * Finds which templates are missing locally and starts all their downloads at once. Each
     * template lives at templatesDir/<pdfId>_<pdfName>, and a zero-length file is deleted and
     * treated as missing. needDownPdfCount is set to the number of downloads so ActionHandler
     * knows when every one has answered. When nothing is missing, one DOWNLOAD_PDF_SUCCESS is
     * posted; with needDownPdfCount left at the 0 set by templateQueryAndDown or showRetry,
     * successCount 1 >= 0 and the chain continues.
     */
    private void downPdf(List<TemplateJsonEntity.Pdf> pdfs) {
        String templateDir = workDirHelper.getTemplatesDir().getAbsolutePath();

        List<String> ids = new ArrayList<>();
        List<TemplateJsonEntity.Pdf> downloadList = new ArrayList<>();


        PDFFileMaker maker = new PDFFileMaker();

        for (TemplateJsonEntity.Pdf pdf : pdfs) {
            String id = pdf.getPdfId();
            // pdfName is read from the id here, so the emptiness test below checks the id twice.
            String pdfName = pdf.getPdfId();

            File file = pdfExists(pdf);

            if (file.length() == 0) {
                file.delete();
            }

            Log.d(TAG, "原判断模板是否在: " + file.exists() +
                    " " +
                    "模板id: " + id + "模板名称: " + pdfName + " " +
                    "模板存放目录: " + templateDir);

            // 如果pdf已经存在，也不放到下载列表
            // 如果id为空，也不放到下载列表
            // 其余情况放到下载列表

            if (!file.exists()) {
                if (!TextUtils.isEmpty(id) &&
                        !TextUtils.isEmpty(pdfName)) {
                    downloadList.add(pdf);
                }
            }
        }

        if (!downloadList.isEmpty()) {
            needDownPdfCount = downloadList.size();
            dismissLoading();
            showLoading("正在下载模板", true, true);

            for (TemplateJsonEntity.Pdf pdf : downloadList) {
                String id = pdf.getPdfId();

                // The local file name must match pdfExists, which fillData later uses to find the
                // template.
                String pdfName = pdf.getPdfId() + "_" + pdf.getPdfName();

                downloadSinglePdf(id, pdfName);
            }

        } else {
            Message msg = new Message();
            msg.what = Constant.DOWNLOAD_PDF_SUCCESS;

            actionHandler.sendMessage(msg);
        }
    }

    /**
     * Builds the local path of a template from its id and name. It does not check that the file
     * exists.
     */
    private File pdfExists(TemplateJsonEntity.Pdf pdfName) {
        return new File(WorkDirHelper.getInstance().getTemplatesDir(), pdfName.getPdfId() + "_" + pdfName.getPdfName());
    }

    /**
     * Downloads one template into the templates dir under pdfName. It posts DOWNLOAD_PDF_SUCCESS,
     * or it deletes any partial file and posts DOWNLOAD_PDF_FAIL with the pdfId in obj. Each call
     * posts exactly one message, which ActionHandler counts against needDownPdfCount.
     */
    private void downloadSinglePdf(final String pdfId, final String pdfName) {
        String url = Sdk.getInstance().getRemoteServiceBaseUrl() + "gongdanservice";

        ParamBuilder builder = new ParamBuilder();
        builder.addParam("action", "templateDown")
                .addParam("pdfId", pdfId);

        OKHttpUtils.download(builder.buildGetUrl(url), pdfName,
                workDirHelper.getTemplatesDir().getAbsolutePath(), new ProgressListener() {
                    @Override
                    public void onPublishProgress(long dowmloadOffset, long totalLength) {

                    }

                    @Override
                    public void onComplete(boolean completeSucceed, String tempPath) {
                        Log.e(TAG, "下载pdf结束回调成功？" + completeSucceed + " pdfId: " + pdfId);

                        Message msg = new Message();
                        msg.what = Constant.DOWNLOAD_PDF_SUCCESS;
                        if (!completeSucceed) {
                            msg.obj = pdfId;
                            msg.what = Constant.DOWNLOAD_PDF_FAIL;

                            if (tempPath != null) {
                                File tempFile = new File(tempPath);
                                if (tempFile.exists()) {
                                    try {
                                        tempFile.delete();

                                    } catch (Exception e) {
                                        ThrowableExtension.printStackTrace(e);
                                    }
                                }
                            }
                        }

                        actionHandler.sendMessage(msg);
                        Log.e(TAG, "发送pdf下载消息: what: " + msg.what);
                    }
                });
    }

    /**
     * Number of template downloads started by the last downPdf. ActionHandler compares its
     * counters to this value to decide when the batch is done.
     */
    private int needDownPdfCount;

    private int getNeedDownPdfCount() {
        return needDownPdfCount;
    }

    /**
     * When needDownload is false, posts DOWNLOAD_STAMP_SUCCESS at once. Otherwise it downloads
     * <areaCode>.png into the templates dir. A finished download is checked with checkFileIsFine
     * against the server MD5 before success is posted. A failed download has its partial file
     * deleted and posts DOWNLOAD_STAMP_FAIL.
     */
    private void downStamp(final String areaCode, final boolean needDownload) {
        if (!needDownload) {
            Message msg = new Message();
            msg.what = Constant.DOWNLOAD_STAMP_SUCCESS;

            actionHandler.sendMessage(msg);
        } else {
            showLoading("正在下载印章", false);

            String url = Sdk.getInstance().getRemoteServiceBaseUrl() + "gongdanservice";

            ParamBuilder builder = new ParamBuilder();
            builder.addParam("action", "downstamp")
                    .addParam("areaCode", areaCode);

            String realUrl = builder.buildGetUrl(url);
            String tmpDir = workDirHelper.getTemplatesDir().getAbsolutePath();

            OKHttpUtils.download(realUrl, areaCode + ".png", tmpDir, new ProgressListener() {
                @Override
                public void onPublishProgress(long dowmloadOffset, long totalLength) {

                }

                @Override
                public void onComplete(boolean completeSucceed, final String tempPath) {
                    Log.e(TAG, "下载印章结束回调成功？" + completeSucceed + " areaCode:" + areaCode);
                    // The message starts as a failure and becomes a success only if verification
                    // passes, so each download ends with one outcome message.
                    final Message msg = new Message();
                    msg.what = Constant.DOWNLOAD_STAMP_FAIL;

                    if (completeSucceed) {
                        checkFileIsFine(Sdk.getInstance().gongDanBean.stampFileMd5, areaCode, new ICheckMD5() {
                            @Override
                            public void onComplete(boolean fileIsFine) {
                                if (fileIsFine) {
                                    msg.what = Constant.DOWNLOAD_STAMP_SUCCESS;
                                }
                                actionHandler.sendMessage(msg);
                            }
                        });
                    } else {
                        if (tempPath != null) {
                            File file = new File(tempPath);
                            if (file.exists()) {
                                file.delete();
                            }
                        }

                        actionHandler.sendMessage(msg);
                    }
                }
            });
        }
    }

    /**
     * 失败
     */
    private void failed() {
        // Ends the activity with isSucceed 0 and the business ids. Every cancel button and every
        // unrecoverable error dialog exits this way.
        forceExit(StringUtils.trimToEmpty(Sdk.getInstance().gongDanBean.bussinessIdArr), 0);
    }

    /**
     * Chooses the first content source once the stamp is ready. A backtracking-more order that
     * already has content downloads its saved PDF alone and skips the templates; every other order
     * downloads templates first.
     */
    private void checkDownPdfType() {
        if (Sdk.getInstance().gongDanBean.isBackTrackingMore()) {

            if (Sdk.getInstance().gongDanBean.isHasContent()) {
                downloadBackTrackingPdf(true);
            } else {
                downPdf(Sdk.getInstance().pdfs);
            }
        } else {
            downPdf(Sdk.getInstance().pdfs);
        }
    }

    /**
     * 检查是否有权限
     */
    private boolean hasPermission() {
        boolean right = true;
        if (Sdk.getInstance().gongDanBean.isReadonly) {
            Toast.makeText(getActivity(), "已经完成数字签章或电子签名，工单不允许修改", Toast.LENGTH_SHORT).show();
            right = false;

        }
        return right;
    }

    /**
     * Fills the templates and merges them into tmp/dzgd.pdf on a worker thread, with any extra
     * PDFs appended after the filled templates. It then calls setupPdf or mergePdfFailed on the
     * main thread. changeLock is taken here on the main thread and released in the posted result
     * runnable.
     */
    private void doMergePdf(final List<File> otherPdfPath) {
        changeLock.lock();
        new Thread() {

            @Override
            public void run() {
                final List<File> pdfs = fillData(Sdk.getInstance().pdfs);


                if (otherPdfPath != null) {
                    if (!otherPdfPath.isEmpty()) {
                        pdfs.addAll(otherPdfPath);
                    }
                }


                final boolean isSuccess = mergePdf(pdfs);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        changeLock.unlock();
                        if (isSuccess) {
                            setupPdf();
                        } else {
                            mergePdfFailed();
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Copies the downloaded backtracking PDF to tmp/dzgd.pdf on a worker thread and posts
     * COPY_PDF_SUCCESS or COPY_PDF_FAIL. pdfDocPath is pointed at the destination before the copy,
     * so it names the target even if copying fails.
     */
    private void copyPdf(final String tempSavePath) {
        showLoading("正在复制PDF文件", false);
        new Thread() {
            @Override
            public void run() {
                super.run();
                File sourceFile = new File(tempSavePath);
                File destFile = new File(workDirHelper.getTmpDir(), "dzgd.pdf");
                pdfDocPath = destFile.getAbsolutePath();
                boolean copied = FileUtils.copyFile(sourceFile, destFile);

                Message msg = Message.obtain();
                if (copied) {
                    msg.what = Constant.COPY_PDF_SUCCESS;
                } else {
                    msg.what = Constant.COPY_PDF_FAIL;
                }
                actionHandler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Payload of the backtracking download messages: the temp path of the downloaded file and
     * whether the order already had content.
     */
    private static class BacktrackinPdfMsg {
        public String pdfTempPath;
        public boolean isContent;
    }

    /**
     * Handler created in onCreate, and so bound to the main looper, that receives every step
     * result and calls the next step on the fragment. It holds the fragment through a
     * SoftReference, and each handler method first checks that the fragment and its activity still
     * exist. It also tallies template download answers for the batch started by downPdf.
     */
    public static class ActionHandler extends Handler {
        SoftReference<PdfFragment> weakReference;
        /**
         * Template download successes and total answers in the current batch. Both return to 0
         * once the batch is resolved.
         */
        private int successCount = 0;
        private int downFinish = 0;
        /**
         * Ids of templates whose download failed in the current batch. The list is copied out and
         * cleared when the batch is resolved.
         */
        List<String> failedPdfs = new ArrayList<>();

        public ActionHandler(PdfFragment fragment) {
            weakReference = new SoftReference<PdfFragment>(fragment);
        }

        /**
         * Returns false when the fragment has been reclaimed or its activity is gone or finishing,
         * and the message is then dropped.
         */
        private boolean checkCanNext(PdfFragment fragment) {
            boolean ok = true;
            if (fragment == null) {
                Log.e(TAG, "下载pdf PdfFragment is null? " + (fragment == null));
                ok = false;
            } else if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                Log.e(TAG, "下载pdf PdfFragment  activity is null? " + (fragment.getActivity() == null));
                ok = false;
            } else if (fragment.getActivity().isFinishing()) {
                Log.e(TAG, "下载pdf PdfFragment activity is finishing ? " + fragment.getActivity().isFinishing());
                ok = false;
            }

            return ok;
        }

        /**
         * A successful download with content is shown as the whole order through copyPdf. A
         * successful download without content is merged after the filled templates. A failed
         * download offers a retry.
         */
        private void onDownBacktrackingPdfMsg(boolean isSuccess, BacktrackinPdfMsg backtrackinPdfMsg) {
            Log.e(TAG, "收到补录下载完成消息");
            PdfFragment fragment = weakReference.get();
            if (checkCanNext(fragment)) {
                if (isSuccess) {
                    if (backtrackinPdfMsg.isContent) {
                        fragment.copyPdf(backtrackinPdfMsg.pdfTempPath);
                    } else {
                        List<File> otherPdfPath = new ArrayList<File>();
                        // Passed as the extra list to doMergePdf, so the downloaded order comes
                        // after all filled templates in the merged file.
                        otherPdfPath.add(0, new File(backtrackinPdfMsg.pdfTempPath));
                        fragment.doMergePdf(otherPdfPath);
                    }
                } else {
                    fragment.showRetryDownLoadBack("");
                }
            }
        }

        /**
         * After a successful conversion, the photo requirement is cleared and the face pages are
         * merged after the templates.
         */
        private void onCoverFaceData(boolean ok, List<File> tmpPdfs) {
            Log.e(TAG, "收到人证转换完成消息");
            PdfFragment fragment = weakReference.get();
            if (checkCanNext(fragment)) {
                if (ok) {
                    Log.e(TAG, "收到人证转换成功");
                    fragment.setNoNeedPhoto();
                    fragment.doMergePdf(tmpPdfs);
                } else {
                    Log.e(TAG, "收到人证转换失败");
                    fragment.showRetryCoverFaceData();
                }
            }
        }

        /**
         * Face data that arrived is converted to PDF pages; a failed query goes to the
         * retry-or-give-up dialog.
         */
        private void onDownFaceData(boolean ok, FacePhotoData data) {
            Log.e(TAG, "收到下载人证完成消息");
            PdfFragment fragment = weakReference.get();
            if (checkCanNext(fragment)) {
                if (ok) {
                    Log.e(TAG, "收到下载人证成功");
                    fragment.coverFaceData2Pdf(data);
                } else {
                    Log.e(TAG, "收到下载人证失败");
                    fragment.showRetryDownFaceData();
                }
            }
        }

        private void onCopyPdf(boolean isSuccess) {
            Log.e(TAG, "收到拷贝PDF完成消息");
            final PdfFragment fragment = weakReference.get();

            if (checkCanNext(fragment)) {


                if (isSuccess) {
                    Log.e(TAG, "拷贝PDF成功");
                    fragment.setupPdf();
                } else {
                    Log.e(TAG, "拷贝PDF失败");
                    fragment.handleCopyPdfFail();
                }
            }
        }

        /**
         * A verified stamp moves on to checkDownPdfType; a failure offers a forced download again.
         */
        private void onDownloadStampMsg(boolean isSuccess) {
            Log.e(TAG, "收到印章下载完成消息");
            final PdfFragment fragment = weakReference.get();

            if (checkCanNext(fragment)) {
                if (isSuccess) {
                    Log.e(TAG, "下载印章成功");
                    fragment.checkDownPdfType();
                } else {
                    Log.e(TAG, "下载印章失败");
                    fragment.handleDownStampFail();
                }
            }
        }

        /**
         * Called once for each template download answer. Example with needDownPdfCount 3: after
         * three successes, successCount is 3 and the first branch reports success with an empty
         * failure list. After success, failure, success, successCount is 2 while downFinish
         * reaches 3, so the second branch runs. Its counters are zeroed before the call, so the
         * flag it passes is false for any positive count and the failed ids are reported.
         */
        private void onDownloadPdfMsg() {
            final PdfFragment fragment = weakReference.get();
            downFinish++;

            if (checkCanNext(fragment)) {
                if (successCount >= fragment.getNeedDownPdfCount()) {
                    successCount = 0;
                    downFinish = 0;

                    List<String> tempFailed = new ArrayList<>();
                    tempFailed.addAll(failedPdfs);
                    failedPdfs.clear();
                    fragment.handleDownNormalPdf(true, tempFailed);
                } else {
                    if (downFinish >= fragment.getNeedDownPdfCount()) {
                        successCount = 0;
                        downFinish = 0;

                        List<String> tempFailed = new ArrayList<>();
                        tempFailed.addAll(failedPdfs);
                        failedPdfs.clear();
                        fragment.handleDownNormalPdf(successCount >= fragment.getNeedDownPdfCount(), tempFailed);
                    }
                }
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Messages are handled one at a time under the class lock. For DOWNLOAD_PDF_SUCCESS,
            // successCount is raised before onDownloadPdfMsg reads it.
            synchronized (PdfFragment.class) {
                // On DOWNLOAD_PDF_FAIL, obj holds the id of the pdf that failed.
                switch (msg.what) {
                    case Constant.DOWN_BACKTRACKING_PDE_SUCCESS:
                        onDownBacktrackingPdfMsg(true, (BacktrackinPdfMsg) msg.obj);
                        break;
                    case Constant.DOWN_BACKTRACKING_PDE_FAIL:
                        onDownBacktrackingPdfMsg(false, (BacktrackinPdfMsg) msg.obj);
                        break;
                    case Constant.DOWN_FACE_SUCCESS:
                        onDownFaceData(true, (FacePhotoData) msg.obj);
                        break;
                    case Constant.DOWN_FACE_FAIL:
                        onDownFaceData(false, null);
                        break;
                    case Constant.COVER_FACE_IMAGE_SUCCESS:
                        onCoverFaceData(true, (List<File>) msg.obj);
                        break;
                    case Constant.COVER_FACE_IMAGE_FAIL:
                        onCoverFaceData(false, null);
                        break;
                    case Constant.DOWNLOAD_PDF_SUCCESS:
                        successCount++;
                        onDownloadPdfMsg();
                        break;
                    case Constant.DOWNLOAD_STAMP_SUCCESS:
                        onDownloadStampMsg(true);
                        break;
                    case Constant.DOWNLOAD_STAMP_FAIL:
                        onDownloadStampMsg(false);
                        break;
                    case Constant.COPY_PDF_FAIL:
                        onCopyPdf(false);
                        break;
                    case Constant.COPY_PDF_SUCCESS:
                        onCopyPdf(true);
                        break;
                    case Constant.DOWNLOAD_PDF_FAIL:
                        // A failure message without an id still counts toward downFinish, but
                        // nothing is added to the reported list.
                        if (msg.obj != null) {
                            failedPdfs.add((String) msg.obj);
                        }

                        onDownloadPdfMsg();
                        break;
                    default:
                        Log.d(TAG, "未知消息类型:" + msg.what);
                        break;
                }
            }
        }
    }

    /**
     * Created in onCreate before super.onCreate, so it exists before any step can post to it.
     */
    private ActionHandler actionHandler;

    /**
     * A back press asks for confirmation. Confirming exits with failure; cancelling keeps the
     * screen.
     */
    @Override
    public void doBack() {
        UniversalDialog2 dialog = new UniversalDialog2();
        dialog.setMainMessage("退出电签吗?");
        dialog.setSubMessage("注意：操作将无法保存！");
        dialog.setNegativeText("取消");
        dialog.setConfirmText("确定");
        dialog.setCallback(new UniversalDialog2.CallbackAdapter() {
            @Override
            public void onOKClick() {
                super.onOKClick();
                failed();
            }
        });
        dialog.show(getFragmentManager(), "退出");
    }

    /**
     * Open MuPDF document for pdfDocPath. refreshPDFView destroys and replaces it on every reload,
     * and onDestroy releases it.
     */
    private MuPDFCore core;
    /**
     * Path of the document on screen, normally tmp/dzgd.pdf. The merge, copy, remark and photo
     * steps set it before refreshPDFView reopens it, and compZip reads it to build the upload.
     */
    private String pdfDocPath;

    private FrameLayout mPdfReaderViewContainer;

    private ImageButton ivbReturn;

    private MuPDFReaderView mDocView;

    private TextView tvPageNumber;//显示当前所在页码

    private Button btnRemark;

    private String mobile;
    private String areaCode;
    private String brand;
    private String bussinessTypes;
    private String businessMemo;


    /**
     * After a rotation during the sign step, closes any open sign or remark dialog and opens a
     * fresh signing dialog, unless a signature was already applied.
     */
    private void checkShowSign() {
        if (state == State.sign) {
            dismissDialog();
            if (!isTempSign) {
                showSignDialog();
            }
        }
    }

    /**
     * Dismisses the signing and remark dialogs if they are showing, found by their tags. Other
     * dialogs are left alone. A fragment found under either tag is cast to BaseDialogFragment.
     */
    private void dismissDialog() {
        List<String> tags = new ArrayList<>();
        tags.add("signDialog");
        tags.add("备注");
        for (String tag : tags) {
            Fragment fragment = getFragmentManager().findFragmentByTag(tag);
            if (fragment != null && fragment.isResumed()) {
                ((BaseDialogFragment) fragment).dismiss();
            }
        }
    }

    /**
     * Handles rotation without recreating the activity. It keeps the page index, reopens the
     * document, rebuilds the reader, lays out the toolbars for the new orientation and holds
     * changeLock until mDocView settles one second later. Nothing happens before a document path
     * exists.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (pdfDocPath != null) {
            changeLock.lock();
            changeCount++;
            Log.e(TAG, "change count:" + changeCount);
            index = mDocView.getDisplayedViewIndex();
            // checkOrientation returns true in landscape; this value drives setIsLandscape,
            // hideOptionsUi and the page-number margin below.
            boolean isPortrait = checkOrientation();
            canRefresh = false;

            refreshPDFView();

            mDocView.setIsLandscape(isPortrait);
            mDocView.refresh(false);
            // 横屏模式判断
            hideOptionsUi(isPortrait, false);
            //控制 pageNumber 底边距
            setPageNumberMargin(isPortrait);
            // The lock taken above is released only in this delayed runnable, after postSettle.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != mDocView) {
                        mDocView.postSettle();
                    }

                    changeLock.unlock();
                }
            }, 1000);

            // The sign dialog check runs right after the rebuild, not after the delayed settle.
            checkShowSign();
        }
    }


    /**
     * True when the current configuration is landscape.
     */
    private boolean checkOrientation() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Callers pass checkOrientation. True (landscape) puts the page label 10 dp above the bottom;
     * false puts it 38 dp up.
     */
    @SuppressWarnings("all")
    private void setPageNumberMargin(boolean isPortrait) {
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) tvPageNumber.getLayoutParams();
        if (isPortrait) {
            rl.bottomMargin = CommonUtil.dip2px(getContext(), 10);
        } else {
            rl.bottomMargin = CommonUtil.dip2px(getContext(), 38);
        }

        tvPageNumber.setLayoutParams(rl);
    }

    /**
     * With the first flag true (landscape, as callers pass it), two cases apply. If the SDK does
     * not support landscape, both toolbars are hidden and, except during signing, a toast tells
     * the user to rotate back. If it does, both bars stay visible. Sign and remark dialogs are
     * then closed. With the flag false, both bars are shown. The annotation panel ends up hidden
     * in every case, and isLandscape only pushes the landscape flag into mDocView.
     */
    private void hideOptionsUi(boolean hideActionBar, boolean isLandscape) {
        if (hideActionBar) {
            refreshUIWithState();
            if (!Sdk.getInstance().isSupportLandscape()) {
                mAnnotationView.setVisibility(View.INVISIBLE);
                mActionToolbar.setVisibility(View.GONE);
                mActionBottomBar.setVisibility(View.INVISIBLE);
            } else {
                mAnnotationView.setVisibility(View.INVISIBLE);
                mActionToolbar.setVisibility(View.VISIBLE);
                mActionBottomBar.setVisibility(View.VISIBLE);
            }

            if (isLandscape && null != mDocView) {
                mDocView.setIsLandscape(true);
            }

            dismissDialog();

            if (!Sdk.getInstance().isSupportLandscape()) {
                if (state != State.sign) {
                    showLongToast("进入查看模式，旋转手机退出");
                }
            }
        } else {
            mAnnotationView.setVisibility(View.INVISIBLE);
            mActionToolbar.setVisibility(View.VISIBLE);
            mActionBottomBar.setVisibility(View.VISIBLE);
        }
    }

    private View mActionToolbar;
    private View mActionBottomBar;
    private TextView tvAnnotation, tvSign, tvTakePhoto, tvPost, tvSettings;
    private ImageView ivPrevious, ivNext;

    //编辑模式
    private View mAnnotationView;
    private TextView tvLine, tvRectangle, tvDelete, tvUndo, tvSave;

    /**
     * Runs the action for the current state after the tabs were updated. Every state returns the
     * reader to viewing mode. sign opens the signing dialog, takePhoto launches PictureActivity
     * with request code 500 (the code onActivityResult expects), and submit starts the save
     * checks.
     */
    private void doAction() {
        switch (state) {
            case none:
                mDocView.setMode(MuPDFReaderView.Mode.Viewing);
                break;
            case annotation:
                mDocView.setMode(MuPDFReaderView.Mode.Viewing);
                break;
            case sign:
                mDocView.setMode(MuPDFReaderView.Mode.Viewing);
                showSignDialog();
                break;
            case takePhoto:
                mDocView.setMode(MuPDFReaderView.Mode.Viewing);
                startActivityForResult(new Intent(getActivity(), PictureActivity.class), 500);
                break;
            case submit:
                mDocView.setMode(MuPDFReaderView.Mode.Viewing);
                gongdanSaveAndExit();
                break;
        }
    }

    /**
     * Opens the signing dialog. The dialog can ask for landscape, and on dismiss the orientation
     * lock is released if the screen is landscape. A finished bitmap is written onto page
     * contentPageOffset + 1 on a worker thread. On success the view is reloaded and the stored
     * remark is applied again through addTextToPdf, which rewrites tmp/dzgd.pdf.
     */
    private void showSignDialog() {
        final PainterDialog dialog = new PainterDialog();
        dialog.setCallback(new PainterDialog.CallbackAdapter() {
            @Override
            public void change2Landscape() {
                super.change2Landscape();
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            }

            @Override
            public void onDismiss() {
                super.onDismiss();
                if (checkOrientation()) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            }

            @Override
            public void onFinish(final Bitmap signatureBitmap) {
                super.onFinish(signatureBitmap);
                // A null bitmap leaves isTempSign unchanged, so the dialog can be opened again.
                if (signatureBitmap == null) {
                    showToast("签名图片无效");
                    return;
                }

                isTempSign = true;
                showLoading("正在签名", false, false);

                new Thread() {
                    @Override
                    public void run() {
                        // Example: contentPageOffset 2, meaning three content pages, signs on page
                        // 3.
                        int pageNum = Sdk.getInstance().contentPageOffset + 1;

                        final boolean isOK = PDFFileMaker.addSignature(workDirHelper, signatureBitmap, Sdk.getInstance().pdfs, pageNum);

                        // isSign records the outcome either way; gongdanSaveAndExit reads it to
                        // allow or refuse submission.
                        Sdk.getInstance().gongDanBean.isSign = isOK;
                        Sdk.getInstance().gongDanBean.setHasContent();

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() == null || getActivity().isFinishing()) {
                                    return;
                                }

                                dismissLoading();
                                if (isOK) {
                                    showToast("签名成功");
                                    refreshPDFView();
                                    hideOptionsUi(checkOrientation(), true);
                                    setPageNumberMargin(checkOrientation());

                                    addTextToPdf(Sdk.getInstance().gongDanBean.remarkContent);
                                } else {
                                    showToast("签名失败，请重试");
                                    // Clearing the flag lets checkShowSign offer the dialog again
                                    // after a rotation.
                                    isTempSign = false;
                                }
                            }
                        });
                    }
                }.start();
            }
        });

        dialog.setIsLandscape(checkOrientation());
        dialog.show(getFragmentManager(), "signDialog");
    }

    /**
     * Result of PictureActivity (request 500). Result code 200 with a non-empty
     * extra_pdf_output_path replaces the shown document. The index is set to the old page count,
     * which is the zero-based index of the first page after the old pages. Any other result only
     * reloads the current document and relays out the bars.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 500) {
            switch (resultCode) {
                case 200:
                    String path = data.getStringExtra("extra_pdf_output_path");
                    if (TextUtils.isEmpty(path)) {
                        Toast.makeText(getActivity(), "添加照片出错", Toast.LENGTH_SHORT).show();
                    } else {
                        pdfDocPath = path;
                        index = core.countPages();
                    }
                    break;
            }
        }
        refreshPDFView();
        hideOptionsUi(checkOrientation(), true);
        setPageNumberMargin(checkOrientation());
    }

    /**
     * Fills each template with pdfFileData and returns the filled files in order; it runs on the
     * caller's worker thread. When the business text needs more than one page, the first template
     * is repeated. Example: three offset segments insert two copies at index 1, giving [T0, T0,
     * T0, T1, ...], and contentPageOffset becomes 2. The i-th entry gets the line range of the
     * i-th segment, and entries beyond the segments get 0 and 0. A template that fails to fill is
     * logged and left out of the result.
     */
    private List<File> fillData(List<TemplateJsonEntity.Pdf> pdfList) {

        List<TemplateJsonEntity.Pdf> tempList = new ArrayList<TemplateJsonEntity.Pdf>();

        tempList.addAll(pdfList);

        List<File> tempFillFile = new ArrayList<>();

        List<BusinessLineOffsetInfo> countOffsetInfos = new ArrayList<>();

        // 模板PDF内容填充
        PDFFileMaker pdfFileMaker = new PDFFileMaker();
        if (!tempList.isEmpty()) {

            countOffsetInfos.addAll(countBusinessLineOffset(tempList));
            if(countOffsetInfos.size() > 1){
                // 业务换行内容如果多于1 页的话 生成 countOffsetInfos.size()-1  工单填充
                for(int i = 0; i < countOffsetInfos.size() - 1; i++){
                    tempList.add(1,tempList.get(0));
                }
                Sdk.getInstance().contentPageOffset = countOffsetInfos.size() - 1;
            }

            boolean hasErr = false;
            int startIndex;
            int endIndex;
            int index = 0;
            for (TemplateJsonEntity.Pdf pdf : tempList) {
                if(index < countOffsetInfos.size()){
                    startIndex = countOffsetInfos.get(index).lineStartIndex;
                    endIndex = countOffsetInfos.get(index).lineEndIndex;
                }else{
                    startIndex = 0;
                    endIndex = 0;
                }
                index ++;
                File potrait = pdfExists(pdf);
                try {
                    // Filling reads the local template path, so every template must already be
                    // stored under the name pdfExists builds.
                    tempFillFile.add(pdfFileMaker.makeFile(potrait.getAbsolutePath(), pdf, pdfFileData,startIndex,endIndex));
                } catch (Exception e) {
                    Log.e(TAG, "模板填充数据异常", e);
                    ThrowableExtension.printStackTrace(e);
                    hasErr = true;
                }
            }

            // Adds the extra pages of each multi-page template to templatePageOffset; for example,
            // a three-page template adds 2. The value accumulates, so it is reset to 0 in
            // templateQueryAndDown and processLogic.
            for (TemplateJsonEntity.Pdf pdf : tempList) {
                File potrait = pdfExists(pdf);
                int count = PDFFileMaker.getTemplatePageCount(potrait.getAbsolutePath());
                if (count > 1) {
                    Sdk.getInstance().templatePageOffset += (count - 1);
                }
            }
        }

        return tempFillFile;
    }

    /**
     * Splits the business text into page segments for the content box the templates define. The
     * box edges are converted from cm with DensityUtils.cmToPound. Characters per line are
     * floor(width / textSize); for example, a width of 283 with text size 10 gives 28. The text is
     * wrapped to that width, and countBusinessContentPage turns the lines into start and end
     * indexes for each page. No content box, or no lines, gives an empty list.
     */
    private List<BusinessLineOffsetInfo> countBusinessLineOffset(List<TemplateJsonEntity.Pdf> pdfList){
        PDFFileMaker pdfFileMaker = new PDFFileMaker();
        List<BusinessLineOffsetInfo> tempCountOffset = new ArrayList<>();
        // 确定详情所在Pdf 位置
        TemplateJsonEntity.Position businessContentPosition = pdfFileMaker.getBusinessContentPosition(pdfList);
        if(businessContentPosition != null){

            // cm 单位转 pound 单位
            double businessLeft = DensityUtils.cmToPound((float)businessContentPosition.getPositionLeft());
            double businessRight = DensityUtils.cmToPound((float)businessContentPosition.getPositionRight());
            double businessTop = DensityUtils.cmToPound((float)businessContentPosition.getPositionTop());
            double businessBottom = DensityUtils.cmToPound((float)businessContentPosition.getPositionBottom());
            double businessSpaceLine = businessContentPosition.getLineSpace();
            // 计算详情内容每一行能放字符串长度
            int max = (int)Math.floor((businessRight - businessLeft)/businessContentPosition.getTextSize());
            String allContent = pdfFileData.getBusinessContext();
            // The section sign separates paragraphs; getLines wraps each piece on its own.
            String[] splitLine = allContent.split("\u00A7");
            // 业务内容预换行
            String[] businessLineContent = PDFFileMaker.getLines(splitLine,max);

            if(businessLineContent != null && businessLineContent.length > 0){
                // 计算每一页换行偏移量
                tempCountOffset.addAll(pdfFileMaker.countBusinessContentPage(businessLineContent,businessContentPosition));
            }
        }
        return tempCountOffset;
    }

    /**
     * 追加PDF文字
     */
    private void addTextToPdf(final String text) {

        // Writes the remark, prefixed with 备注:, onto page contentPageOffset + 1 of tmp/dzgd.pdf.
        // It moves the output over that file and reloads the view. An empty text passes an empty
        // string, and the stored remark becomes empty too. It runs on the calling thread; on an
        // exception the old document stays and a toast asks for a retry.
        final PDFFileMaker pdfFileMaker = new PDFFileMaker();
        File input = new File(workDirHelper.getTmpDir(), "dzgd.pdf");

        try {
            String textWord = "";
            if (!TextUtils.isEmpty(text)) {
                textWord = "备注:" + text;
            }
            final File out = pdfFileMaker.addRemarks(input.getAbsolutePath(), textWord, Sdk.getInstance().contentPageOffset + 1);
            Log.d(getClass().getName(), "追加备注完成! " + "内容为: " + textWord);
            //保存备注文本
            Sdk.getInstance().gongDanBean.remarkContent = text;
            Sdk.getInstance().gongDanBean.setHasContent();

            pdfDocPath = workDirHelper.getTmpDir().getAbsolutePath() + File.separator + "dzgd.pdf";
            // The output is moved onto the input path, so the document on screen keeps the name
            // tmp/dzgd.pdf.
            out.renameTo(new File(pdfDocPath));
            refreshPDFView();
            hideOptionsUi(checkOrientation(), true);
            setPageNumberMargin(checkOrientation());
        } catch (Exception e) {
            Log.e(getClass().getName(), "追加备注异常!");
            ThrowableExtension.printStackTrace(e);
            showToast("追加备注失败，请重试");
        }
    }

    /**
     * Checks whether the order may be submitted. A backtracking order needs at least one of
     * signature, photo or remark, and then goes straight to compZip without a stamp. A normal
     * order needs a signature if needSign, a photo if needPhoto, and a digital signature if
     * isNeedDigital. After that, a worker thread applies the stamp, and a successful stamp reloads
     * the view and calls compZip.
     */
    private void gongdanSaveAndExit() {
        if (Sdk.getInstance().gongDanBean.isBackTracking()) {
            boolean hasDigital = Sdk.getInstance().gongDanBean.isSign;
            boolean hasPic = Sdk.getInstance().gongDanBean.isPic;
            boolean hasRemark = !TextUtils.isEmpty(Sdk.getInstance().gongDanBean.remarkContent);

            if (!hasDigital && !hasPic && !hasRemark) {
                UniversalDialog2 dialog = new UniversalDialog2();
                dialog.setMainMessage("补录需 签名或拍照或备注");
                dialog.setConfirmText("知道了");
                dialog.show(getFragmentManager(), "干点啥");

            } else {
                compZip();
            }
        } else {
            UniversalDialog2 dialog = new UniversalDialog2();
            if (Sdk.getInstance().gongDanBean.needSign && !Sdk.getInstance().gongDanBean.isSign) {
                dialog.setMainMessage("不允许提交，必须签名");
                dialog.setConfirmText("确定");
                dialog.show(getFragmentManager(), "检查拍照或签名");
            } else if (Sdk.getInstance().gongDanBean.needPhoto && !Sdk.getInstance().gongDanBean.isPic) {
                dialog.setMainMessage("不允许提交，必须拍照");
                dialog.setConfirmText("确定");
                dialog.show(getFragmentManager(), "检查拍照或签名");
            } else {
                if (Sdk.getInstance().gongDanBean.isNeedDigital && !Sdk.getInstance().gongDanBean.isDigitalSign) {
                    dialog.setMainMessage("系统尚未完成电子签名，请接入UKEY并点击[盖章]完成!");
                    dialog.setConfirmText("确定");
                    dialog.show(getFragmentManager(), "检查数字签名");
                } else {

                    // isStamping marks a stamp in progress; the worker thread clears it when the
                    // stamp ends.
                    isStamping = true;
                    showLoading("正在盖章", true, true);

                    new Thread() {
                        @Override
                        public void run() {

                            int pageNum = Sdk.getInstance().contentPageOffset + 1;

                            // The stamp goes on page contentPageOffset + 1, at a location
                            // StampHelper derives from the templates.
                            int[] points = StampHelper.getStampLocation(Sdk.getInstance().pdfs);

                            // The certificate file name is fixed. The stamp image is the
                            // <areaCode>.png downloaded and verified earlier.
                            File pfxFile = new File(workDirHelper.getPfxDir(), "200.pfx");
                            final boolean isOK = StampHelper.stampWithDigit(areaCode + ".png", pageNum,
                                    points, pfxFile.getAbsolutePath());

                            Sdk.getInstance().gongDanBean.isStamp = isOK;
                            isStamping = false;

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() == null || getActivity().isFinishing()) {
                                        return;
                                    }

                                    dismissLoading();
                                    if (!isOK) {
                                        showToast("盖章失败，请重试");
                                    } else {
                                        refreshPDFView();
                                        hideOptionsUi(checkOrientation(), true);
                                        setPageNumberMargin(checkOrientation());
                                        compZip();
                                    }
                                }
                            });
                        }
                    }.start();
                }
            }
        }
    }

    /**
     * Records the packed order in the bill table with the business ids, customer name, status 2,
     * current time, zip name and PDF MD5. A database failure is only logged and does not stop the
     * upload.
     */
    private void insertBill(String pdfMd5) {
        try {
            GongDanBean gongDanBean = Sdk.getInstance().gongDanBean;
            String businessId = gongDanBean.bussinessIdArr;
            String customerName = "" + gongDanBean.customerName;
            Date createTime = new Date();
            String outZipName = gongDanBean.outZipName;
            BillInfo billInfo = new BillInfo(null, businessId, customerName, 2, createTime, outZipName, pdfMd5);
            BillTable.save(Sdk.getInstance().getContext().getContentResolver(), billInfo);
        } catch (Exception e) {
            Log.e(TAG, "写入数据库失败", e);
        }
    }

    /**
     * On a worker thread, prepares the extra PDFs for the zip, computes the MD5 sent with the
     * upload, saves the zip through ZipHelper and records it with insertBill. Then, on the main
     * thread, it opens the upload dialog, starts upload and posts NotifyUpload events.
     */
    private void compZip() {

        showLoading("正在打包工单", false, false);
        new Thread() {
            @Override
            public void run() {

                // pages is set by the first successful open. If it is still 0 here, the current
                // document's page count is used.
                if (pages <= 0) {
                    pages = core.countPages();
                }

                int expectPageCount = Sdk.getInstance().getExpectPageCount();
                // targetPageCount is the smaller of the actual and expected page counts and is
                // passed to the derived-PDF builders. Example: 6 actual and 4 expected give 4.
                int targetPageCount = Math.min(pages, expectPageCount);

                final String pdfDocMD5_2;
                List<String> filesToZip = new ArrayList<String>();
                List<String> fileName = new ArrayList<String>();

                GongDanBean gongDanBean = Sdk.getInstance().gongDanBean;
                // A backtracking order with neither signature nor content uploads update.pdf built
                // from the shown document, and the server receives the MD5 of update.pdf.
                // "dzgd.pdf" is passed in the second list to ZipHelper.
                if (gongDanBean.isBackTracking() &&
                        !gongDanBean.isSign &&
                        !gongDanBean.isHasContent()) {

                    fileName.add("dzgd.pdf");

                    //生成一份PDF裁剪 content，只留下封面信息
                    String updateName = "update.pdf";

                    String destFilePath = workDirHelper.getTmpDir().getAbsolutePath()
                            + File.separator + updateName;

                    File targetFile = new File(destFilePath);
                    PDFFileMaker.createNoContentPdf(pdfDocPath, targetPageCount, destFilePath);

                    filesToZip.add(targetFile.getName());
                    pdfDocMD5_2 = MD5.getMD5(targetFile);

                } else {
                    // Otherwise email.pdf is built only when an email address is set, and the MD5
                    // covers the full shown document.
                    String email = gongDanBean.getEmail();
                    if (!TextUtils.isEmpty(email)) {
                        String destFilePath = workDirHelper.getTmpDir().getAbsolutePath()
                                + File.separator + "email.pdf";

                        File targetFile = new File(destFilePath);
                        PDFFileMaker.createNoPhotoPdf(pdfDocPath, targetPageCount, destFilePath);
                        filesToZip.add(targetFile.getName());
                    }
                    pdfDocMD5_2 = MD5.getMD5(new File(pdfDocPath));
                }

                final boolean isSuccess = ZipHelper.saveZip(Sdk.getInstance().gongDanBean, filesToZip, fileName);

                if (isSuccess) {
                    insertBill(pdfDocMD5_2);
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        dismissLoading();

                        if (isSuccess) {
                            // Any earlier upload dialog is closed first, so uploadDialog refers
                            // only to the one now showing.
                            if (uploadDialog != null && uploadDialog.getShowsDialog()) {
                                uploadDialog.dismiss();
                            }

                            uploadDialog = new UploadDialog();
                            uploadDialog.setMainMessage("正在上传");
                            uploadDialog.setFileName(Sdk.getInstance().gongDanBean.outZipName + "");
                            uploadDialog.setCancelable(false);
                            // The dialog button exits with failure whatever download state it
                            // reports.
                            uploadDialog.setCallback(new UploadDialog.CallbackAdapter() {
                                @Override
                                public void onOKClick(int downloadState) {
                                    failed();
                                }
                            });

                            uploadDialog.show(getFragmentManager(), "上传对话框");

                            // The zip is read back from the upload dir under outZipName.
                            File input = new File(WorkDirHelper.getInstance().getUploadDir(), Sdk.getInstance().gongDanBean.outZipName);
                            upload(input, pdfDocMD5_2);


                            NotifyUpload notifyUpload = new NotifyUpload();
                            notifyUpload.setFileName(Sdk.getInstance().gongDanBean.outZipName);
                            EventBus.getDefault().post(notifyUpload);

                            // Two empty NotifyUpload events follow on actionHandler, 2000 ms and
                            // 3500 ms after the first.
                            actionHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new NotifyUpload());
                                }
                            }, 2000);

                            actionHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new NotifyUpload());
                                }
                            }, 3500);

                        } else {
                            showToast("打包数据失败,请重试");
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Uploads the zip as the multipart field upfile. The server path is /<yyyy-MM-dd>/<areaCode>,
     * taken from the device clock. A backtracking order uses action ordersave with the order id
     * and the audit source; other orders use action save. Results travel as UploadModel events:
     * progress events while sending, then a final SUCCESS or FAIL that onEventMainThread turns
     * into an exit or a retry dialog.
     */
    private void upload(final File fileToUpload, final String pdfDocMD5_2) {
        String baseUrl = Sdk.getInstance().getRemoteServiceBaseUrl() + "gongdanservice";

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String filePath = "/" + simpleDateFormat.format(new Date()) + "/" + areaCode;

        String uploadUrl;

        ParamBuilder builder = new ParamBuilder();

        if (Sdk.getInstance().gongDanBean.isBackTracking()) {
            uploadUrl = builder.addParam("action", "ordersave")
                    .addParam("gongDanId", Sdk.getInstance().gongDanBean.orderID)
                    .addParam("areacode", areaCode)
                    .addParam("filePath", filePath)
                    .addParam("fileName", fileToUpload.getName())
                    .addParam("value", pdfDocMD5_2)
                    .addParam("from",from)
                    .buildGetUrl(baseUrl);
        } else {
            uploadUrl = builder.addParam("action", "save")
                    .addParam("areacode", areaCode)
                    .addParam("filePath", filePath)
                    .addParam("fileName", fileToUpload.getName())
                    .addParam("value", pdfDocMD5_2)
                    .buildGetUrl(baseUrl);
        }


        HashMap<String, File> files = new HashMap<>();
        Log.d(TAG, "zip包大小:" + fileToUpload.length());
        files.put("upfile", fileToUpload);

        final UploadModel uploadMsg = new UploadModel(0);
        uploadMsg.setFileName(fileToUpload.getName());
        uploadMsg.setPdfMD5(pdfDocMD5_2);

        OKHttpUtils.asyncUpload(uploadUrl, files, new AbsDataCallback<UploadResult>() {
            @Override
            public void onSuccess(final UploadResult uploadResult) {
                // On success the bill row is marked uploaded by zip name and the local zip is
                // deleted. The result event is delayed 3 s, while a network failure is posted at
                // once.
                if (uploadResult.isSuccess()) {

                    uploadMsg.setState(UploadModel.State.SUCCESS);
                    try {
                        ContentResolver contentResolver = Sdk.getInstance().getContext().getContentResolver();
                        String orderName = getFileNameWithoutPath(fileToUpload.getName());
                        BillTable.setUploadSuccess(contentResolver, orderName);
                        fileToUpload.delete();
                    } catch (Exception e) {
                        Log.e(TAG, "更新上传记录/删除文件失败", e);
                    }
                } else {
                    uploadMsg.setMessage(uploadResult.getMsg());
                    uploadMsg.setState(UploadModel.State.FAIL);
                }

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(uploadMsg);
                    }
                }, 3000);
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                uploadMsg.setState(UploadModel.State.FAIL);
                EventBus.getDefault().post(uploadMsg);
            }
        }, new OkHttpProgressListener() {
            @Override
            public void onProgress(long currentBytes, long contentLength) {
                // Example: 512 of 2048 bytes gives 25.
                int progress = (int) (100.0f * currentBytes / contentLength);
                UploadModel progressMsg = new UploadModel(progress);
                progressMsg.setFileName(fileToUpload.getName());

                EventBus.getDefault().post(progressMsg);
            }
        });
    }

    /**
     * Returns the part after the last path separator. For example, a/b/c.zip gives c.zip, a bare
     * name comes back unchanged, and null or empty gives an empty string.
     */
    private static String getFileNameWithoutPath(String fullName) {
        int index;
        if (TextUtils.isEmpty(fullName)) {
            fullName = "";
        } else {
            index = fullName.lastIndexOf(File.separator);
            if (index != -1) {
                fullName = fullName.substring(index + 1);
            }
        }

        return fullName;
    }

    /**
     * Reacts to upload results on the main thread. Progress events, and events for other zip
     * files, are ignored. SUCCESS exits with isSucceed 1. FAIL opens a retry dialog unless one
     * tagged 上传重试 is already present, so repeated failure events do not stack dialogs. Retry
     * reopens the upload dialog and sends the same zip again with the MD5 carried in the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(final UploadModel uploadMsg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        try {
            UploadModel.State state = uploadMsg.getState();
            if (state != UploadModel.State.UPLOADING) {
                if (!uploadMsg.getFileName().contains(Sdk.getInstance().gongDanBean.outZipName)) {
                    // ignore
                } else {
                    if (state == UploadModel.State.SUCCESS) {
                        forceExit(StringUtils.trimToEmpty(Sdk.getInstance().gongDanBean.bussinessIdArr), 1);
                    } else {
                        if (getFragmentManager().findFragmentByTag("上传重试") == null) {
                            UniversalDialog2 dialog = new UniversalDialog2();
                            dialog.setMainMessage("上传失败");
                            if (!TextUtils.isEmpty(uploadMsg.getMessage())) {
                                dialog.setSubMessage(uploadMsg.getMessage());
                            }
                            dialog.setConfirmText("重试");
                            dialog.setNegativeText("退出");
                            dialog.setCancelable(false);
                            dialog.setCallback(new UniversalDialog2.CallbackAdapter() {
                                @Override
                                public void onCancelClick() {
                                    super.onCancelClick();
                                    failed();
                                }

                                @Override
                                public void onOKClick() {
                                    super.onOKClick();
                                    if (uploadDialog != null && uploadDialog.getShowsDialog()) {
                                        uploadDialog.dismiss();
                                    }

                                    uploadDialog = new UploadDialog();
                                    uploadDialog.setMainMessage("正在上传");
                                    uploadDialog.setFileName(Sdk.getInstance().gongDanBean.outZipName + "");
                                    uploadDialog.setCancelable(false);
                                    uploadDialog.setCallback(new UploadDialog.CallbackAdapter() {
                                        @Override
                                        public void onOKClick(int downloadState) {
                                            failed();
                                        }
                                    });

                                    uploadDialog.show(getFragmentManager(), "上传对话框");

                                    File input = new File(WorkDirHelper.getInstance().getUploadDir(), Sdk.getInstance().gongDanBean.outZipName);
                                    upload(input, uploadMsg.getPdfMD5());
                                }
                            });
                            dialog.show(getFragmentManager(), "上传重试");
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "EventBus处理上传消息失败", e);
        }
    }

    private UploadDialog uploadDialog;

    /**
     * Merges the given files, in list order, into tmp/dzgd.pdf, points pdfDocPath at it and
     * deletes the source files, including face pages and a downloaded backtracking order. Any
     * exception is logged, sent to the system log and returns false. A null or empty list returns
     * true without touching pdfDocPath.
     */
    private boolean mergePdf(List<File> pdfs) {
        PDFFileMaker pdfFileMaker = new PDFFileMaker();

        boolean mergeResult = true;
        if (pdfs != null && pdfs.size() > 0) {
            File input = new File(workDirHelper.getTmpDir(), "dzgd.pdf");
            String[] tempFiles = null;
            try {
                tempFiles = new String[pdfs.size()];
                for (int i = 0; i < pdfs.size(); i++) {
                    tempFiles[i] = pdfs.get(i).getAbsolutePath();
                }

                pdfFileMaker.templateMeMerge(tempFiles, input.getAbsolutePath());

                Log.d(TAG, "合成PDF文件完成...," + input.getAbsolutePath());
                pdfDocPath = input.getAbsolutePath();

                for (String temp : tempFiles) {
                    FileUtils.deleteFile(temp);
                }
            } catch (Exception e) {
                mergeResult = false;
                L.f(TAG, "模板合并失败", new MergePdfException(buildLogMsg("模板合并失败"), e));
                Sdk.getInstance().postSysLog(false, "模板合并", "0", "模板合并失败" + e.getMessage());
                Log.e(getClass().getName(), "模板合并异常");
                ThrowableExtension.printStackTrace(e);
            }
        }

        return mergeResult;
    }

    /**
     * The only button exits with failure, since no merged document exists to show.
     */
    private void mergePdfFailed() {
        UniversalDialog2 dialog = new UniversalDialog2();
        dialog.setMainMessage("合成工单失败,请退出重试，或联系开发商");
        dialog.setConfirmText("确定");
        dialog.show(getFragmentManager(), "合成工单失败");
        dialog.setCallback(new UniversalDialog2.CallbackAdapter() {
            @Override
            public void onOKClick() {
                super.onOKClick();
                failed();
            }
        });
    }

    private boolean exiting;

    /**
     * Returns the result to the caller and finishes the activity. The exiting flag is checked and
     * set under a class lock, so a second call during the body returns at once. The launching
     * intent is reused as the result with FLAG_ACTIVITY_CLEAR_TOP, the business ids, isSucceed as
     * "0" or "1" and the order id, under result code 200.
     */
    public void forceExit(String businessId, int isSucceed) {
        synchronized (MuPDFActivity.class) {
            if (exiting) return;
            exiting = true;
        }

        Intent data = getActivity().getIntent();
        data.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        data.putExtra("businessId", businessId);
        data.putExtra("isSucceed", isSucceed + "");
        data.putExtra("gongdanId", Sdk.getInstance().gongDanBean.orderID);
        // 将结果返回至上一个页面
        getActivity().setResult(200, data);
        getActivity().finish();
        exiting = false;
    }

    /**
     * Last step after a merge or copy. It releases the orientation lock, shows the document, lays
     * out the toolbars for the orientation and lets the reader settle after one second.
     */
    private void setupPdf() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        dismissLoading();
        refreshPDFView();

        hideOptionsUi(checkOrientation(), true);
        setPageNumberMargin(checkOrientation());

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDocView != null) {
                    mDocView.postSettle();
                }
            }
        }, 1000);
    }

    /**
     * Page count from the first successful open. It is saved across recreation and used by
     * compZip.
     */
    private int pages;

    /**
     * Reloads pdfDocPath from disk and rebuilds the reader. Page bitmaps are released first, then
     * the old core is destroyed and the file is opened again. If it cannot be opened, a dialog
     * leads to failed(). Otherwise a new MuPDFReaderView replaces the old one, gets an adapter
     * sized to the screen and returns to the page in index. Every edit that rewrites the file must
     * call this to show the change.
     */
    private void refreshPDFView() {
        if (mDocView != null) {
            mDocView.applyToChildren(new ReaderView.ViewMapper() {
                @Override
                public void applyToView(View view) {
                    ((MuPDFView) view).releaseBitmaps();
                }
            });
        }

        if (core == null) {
            core = openFile(pdfDocPath);
        } else {
            core.onDestroy();
            core = openFile(pdfDocPath);
        }

        if (core == null) {
            UniversalDialog2 dialog = new UniversalDialog2();
            dialog.setMainMessage(getString(R.string.open_failed));
            dialog.setConfirmText("确定");
            dialog.setCallback(new UniversalDialog2.CallbackAdapter() {
                @Override
                public void onOKClick() {
                    super.onOKClick();
                    failed();
                }
            });

            dialog.show(getFragmentManager(), "无法打开pdf");
        } else {
            mPdfReaderViewContainer.removeAllViews();
            initReadView();

            if (core != null) {
                if (firstShowPdf) {
                    pages = core.countPages();
                    if (pages > 0) {
                        firstShowPdf = false;
                    }

                    // Missing-page check, run only on first load and only when
                    // Constant.IS_CHECK_MISS_PAGE is on. Example: with 4 pages expected, 3 or 0
                    // actual pages are logged and offer only an exit, while 4 or more pass. The
                    // return leaves the reader container empty.
                    if (isCheckMiss) {
                        // 当且仅当初始页数为0或初始页数低于预期值
                        if (pages == 0 ||
                                (pages < Sdk.getInstance().getExpectPageCount() && pages > 0)) {

                            L.e(TAG, "缺页", new OpenPdfException(buildLogMsg("工单可能缺页.实际页数：" + pages + "预期页数：" + Sdk.getInstance().getExpectPageCount())));

                            Sdk.getInstance().postSysLog(false, "打开PDF", "0", "工单可能缺页.实际页数：" + pages + "预期页数：" + Sdk.getInstance().getExpectPageCount());

                            UniversalDialog2 dialog = new UniversalDialog2();
                            dialog.setMainMessage("工单可能缺页，请重试");
                            dialog.setConfirmText("确定");
                            dialog.setCallback(new UniversalDialog2.CallbackAdapter() {
                                @Override
                                public void onOKClick() {
                                    failed();
                                }
                            });
                            dialog.show(getFragmentManager(), "缺页");
                            return;
                        }
                    }
                }

                mPdfReaderViewContainer.addView(mDocView);
                int width = CommonUtil.getScreenWidth(getContext());
                int height = CommonUtil.getScreenHeight(getContext());

                MuPDFPagePruneAdapter adapter = new MuPDFPagePruneAdapter(getActivity(), core, width, height);
                mDocView.setAdapter(adapter);
                mDocView.resetupChildren();
                mDocView.setDisplayedViewIndex(index);

                PictureUtils.encrypPdf(pdfDocPath);
            }
        }
    }

    /**
     * Opens path with MuPDF and stores it in both pdfDocPath and core. Any Throwable from the
     * constructor yields null. A null path returns null and leaves both fields unchanged.
     */
    public MuPDFCore openFile(String path) {
        if (path == null) {
            return null;
        }

        pdfDocPath = path;
        KLog.d("Trying to open " + pdfDocPath);
        try {
            core = new MuPDFCore(getActivity(), path);
        } catch (Throwable e) {
            System.out.println(e);
            KLog.e("打开pdf失败 原因: " + e.getLocalizedMessage());
            core = null;
        }

        return core;
    }

    /**
     * Highlights the tabs up to and including the current step; for example, sign selects
     * annotation and sign, and takePhoto selects the first three. Only annotation shows the
     * annotation panel and clears the line and rectangle tools. submit changes nothing here.
     */
    private void refreshActionBar(State state) {
        switch (state) {
            case none:
                tvAnnotation.setSelected(false);
                tvSign.setSelected(false);
                tvTakePhoto.setSelected(false);
                tvPost.setSelected(false);

                mAnnotationView.setVisibility(View.INVISIBLE);
                break;
            case annotation:
                tvAnnotation.setSelected(true);
                tvSign.setSelected(false);
                tvTakePhoto.setSelected(false);
                tvPost.setSelected(false);

                tvLine.setSelected(false);
                tvRectangle.setSelected(false);

                mAnnotationView.setVisibility(View.VISIBLE);
                break;
            case sign:
                tvAnnotation.setSelected(true);
                tvSign.setSelected(true);
                tvTakePhoto.setSelected(false);
                tvPost.setSelected(false);

                mAnnotationView.setVisibility(View.INVISIBLE);
                break;
            case takePhoto:
                tvAnnotation.setSelected(true);
                tvSign.setSelected(true);
                tvTakePhoto.setSelected(true);
                tvPost.setSelected(false);

                mAnnotationView.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the previous and next arrow icons to name the neighbouring step, using the same skip
     * rules as change2NextState. Example: in annotation with needSignFun false and needPhotoFun
     * true the next icon is photo2_right; with both false it is submit2. The remark button is
     * visible only in annotation.
     */
    private void refreshBottomActionBarUI(State state) {
        switch (state) {
            case none:
                ivPrevious.setImageResource(0);
                ivNext.setImageResource(0);

                ivPrevious.setVisibility(View.INVISIBLE);
                ivNext.setVisibility(View.INVISIBLE);

                // In none both arrows are hidden unless isFirst, which shows only the next arrow.
                if (isFirst) {
                    ivNext.setImageResource(R.mipmap.sign2_right);

                    ivNext.setVisibility(View.VISIBLE);
                }

                //隐藏备注
                btnRemark.setVisibility(View.INVISIBLE);

                if (!Sdk.getInstance().gongDanBean.needSignFun) {
                    ivNext.setImageResource(R.mipmap.photo2_right);
                }

                if (!Sdk.getInstance().gongDanBean.needSignFun &&
                        !Sdk.getInstance().gongDanBean.needPhotoFun) {
                    ivNext.setImageResource(R.mipmap.submit2);
                }
                break;
            case annotation:
                ivPrevious.setImageResource(0);
                ivNext.setImageResource(R.mipmap.sign2_right);

                ivPrevious.setVisibility(View.INVISIBLE);
                ivNext.setVisibility(View.VISIBLE);

                //显示备注
                btnRemark.setVisibility(View.VISIBLE);

                if (!Sdk.getInstance().gongDanBean.needSignFun) {
                    ivNext.setImageResource(R.mipmap.photo2_right);
                }

                if (!Sdk.getInstance().gongDanBean.needSignFun &&
                        !Sdk.getInstance().gongDanBean.needPhotoFun) {
                    ivNext.setImageResource(R.mipmap.submit2);
                }
                break;
            case sign:
                ivPrevious.setImageResource(R.mipmap.mark2_left);
                ivNext.setImageResource(R.mipmap.photo2_right);

                ivPrevious.setVisibility(View.VISIBLE);
                ivNext.setVisibility(View.VISIBLE);

                //隐藏备注
                btnRemark.setVisibility(View.INVISIBLE);

                if (!Sdk.getInstance().gongDanBean.needPhotoFun) {
                    ivNext.setImageResource(R.mipmap.submit2);
                }
                break;
            case takePhoto:
                ivPrevious.setImageResource(R.mipmap.sign2_left);
                ivNext.setImageResource(R.mipmap.submit2);

                ivPrevious.setVisibility(View.VISIBLE);
                ivNext.setVisibility(View.VISIBLE);

                //隐藏备注
                btnRemark.setVisibility(View.INVISIBLE);

                if (!Sdk.getInstance().gongDanBean.needSignFun) {
                    ivPrevious.setImageResource(R.mipmap.mark2_left);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Restores the state from its ordinal. It depends on the declaration order of State, so
     * reordering the enum changes what saved ordinals mean.
     */
    private void int2State(int flag) {
        state = State.values()[flag];
    }

    /**
     * Workflow steps in order of progress; the order also defines the saved ordinal.
     */
    private enum State {
        none, annotation, sign, takePhoto, submit;
    }

    /**
     * Creates a fresh reader. Its page callback updates the "i + 1 / total" label and index, and a
     * tap outside an annotation clears the selection on the current page. It is called at setup
     * and by every refreshPDFView, so per-view settings must be applied again after each call.
     */
    private void initReadView() {
        mDocView = new MuPDFReaderView(getActivity()) {
            @Override
            protected void onMoveToChild(int i) {
                if (core == null) {
                    return;
                }

                tvPageNumber.setVisibility(View.VISIBLE);
                tvPageNumber.setText(String.format("%d / %d", i + 1,
                        core.countPages()));

                index = i;
                KLog.d(String.format("%d / %d", i + 1,
                        core.countPages()));
                super.onMoveToChild(i);

            }

            @Override
            protected void onTapMainDocArea() {
                KLog.d("onTapMainDocArea");
            }

            @Override
            protected void onDocMotion() {
                KLog.d("onDocMotion");
            }

            @Override
            protected void onHit(Hit item) {
                switch (item) {
                    case Annotation:
                        break;
                    default:
                        //取消其他选中的
                        MuPDFView pageView = (MuPDFView) mDocView.getDisplayedView();
                        if (pageView != null) {
                            pageView.deselectAnnotation();
                        }
                        break;
                }
            }
        };
    }

    /**
     * Formats msg with the operator code, operator name and ext1 to ext3 from a GongDanBean built
     * fresh from the launch intent; each null becomes empty. Example: msg X with optCode 01 and
     * the rest null gives "msg:X; optCode:01 optName: ext1: ext2: ext3:". A null msg returns
     * "message is null".
     */
    public String buildLogMsg(String msg) {
        if (msg != null) {
            Intent pdfIntent = getActivity().getIntent();
            GongDanBean gongDanBean = new GongDanBean(pdfIntent);

            String optCode = "";
            String optName = "";
            String ext1 = "";
            String ext2 = "";
            String ext3 = "";

            if (gongDanBean != null) {
                optCode = gongDanBean.optCode == null ? "" : gongDanBean.optCode;
                optName = gongDanBean.optName == null ? "" : gongDanBean.optName;
                ext1 = gongDanBean.ext1 == null ? "" : gongDanBean.ext1;
                ext2 = gongDanBean.ext2 == null ? "" : gongDanBean.ext2;
                ext3 = gongDanBean.ext3 == null ? "" : gongDanBean.ext3;
            }

            msg = String.format(logMsgTemplate, msg, optCode, optName, ext1, ext2, ext3);
        } else {
            msg = "message is null";
        }

        return msg;
    }

    private String logMsgTemplate = "msg:%1$s; optCode:%2$s optName:%3$s ext1:%4$s ext2:%5$s ext3:%6$s";

    //是否检查缺页
    private boolean isCheckMiss = Constant.IS_CHECK_MISS_PAGE;

    /**
     * Launch intent captured in getExtraParams; initData builds gongDanBean from it again.
     */
    private Intent businessIntent;
    private boolean landscapeModel = false;
    /**
     * Value of the audit extra, sent as the from parameter only on backtracking uploads.
     */
    private String from = null;

    /**
     * Checks the launch extras and installs the resulting GongDanBean in the Sdk. Required are
     * bussinessDate, which must parse as yyyy-MM-dd HH:mm:ss, a business type and an area code;
     * other fields are tested without effect. Missing ones set isMissArg and show a non-cancelable
     * dialog whose OK exits. For example, a missing date and area code give
     * 缺少以下参数:bussinessDate,areaCode once the trailing comma is removed. The bean is stored even
     * when arguments are missing.
     */
    @Override
    protected void getExtraParams() {
        businessIntent = getActivity().getIntent();

        from = businessIntent.getStringExtra("audit");

        GongDanBean gongDanBean = new GongDanBean(businessIntent);

        List<String> errorArgs = new ArrayList<>();

        if (TextUtils.isEmpty(gongDanBean.bussinessDate)) {
            errorArgs.add("bussinessDate");
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                format.parse(gongDanBean.bussinessDate);
            } catch (Exception exp) {
                errorArgs.add("bussinessDate");
            }
        }
        if (TextUtils.isEmpty(gongDanBean.bussinessContextArr)) {
        }
        if (TextUtils.isEmpty(gongDanBean.authTypeArr)) {
        }
        if (TextUtils.isEmpty(gongDanBean.bussinessIdArr)) {
        }
        if (TextUtils.isEmpty(gongDanBean.bussinessTypeArr)) {
            errorArgs.add("businessType");
        }
        if (TextUtils.isEmpty(gongDanBean.optCode)) {
        }
        if (TextUtils.isEmpty(gongDanBean.optName)) {
        }
        if (TextUtils.isEmpty(gongDanBean.mobile)) {
        }
        if (TextUtils.isEmpty(gongDanBean.customerName)) {
        }

        if (TextUtils.isEmpty(gongDanBean.areaCode)) {
            errorArgs.add("areaCode");
        }
        if (TextUtils.isEmpty(gongDanBean.ext1)) {
        }
        if (TextUtils.isEmpty(gongDanBean.ext2)) {
        }
        if (TextUtils.isEmpty(gongDanBean.ext3)) {
        }
        if (TextUtils.isEmpty(gongDanBean.systemCode)) {
        }

        if (!errorArgs.isEmpty()) {
            isMissArg = true;
            StringBuilder msg = new StringBuilder();
            msg.append("缺少以下参数:");
            for (String error : errorArgs) {
                msg.append(error).append(",");
            }
            msg.delete(msg.length() - 1, msg.length());

            UniversalDialog2 dialog = new UniversalDialog2();
            dialog.setMainMessage(msg.toString());
            dialog.setConfirmText("确定");
            dialog.setCallback(new UniversalDialog2.CallbackAdapter() {
                @Override
                public void onOKClick() {
                    super.onOKClick();
                    failed();
                }
            });
            dialog.setCancelable(false);
            dialog.show(getFragmentManager(), "少参数");
        }

        Sdk.getInstance().gongDanBean = gongDanBean;
    }

    /**
     * Runs AppInitializer, then continues on the main thread. There it replaces gongDanBean with a
     * new bean from the launch intent, fills pdfFileData and the query fields, and starts the
     * template query. Without a network it first asks whether to continue or exit.
     */
    private void initData() {
        showLoading("正在初始化数据，请稍候...", false, false);

        AppInitializer appInitializer = new AppInitializer(Sdk.getInstance().getContext(), getResources().getAssets());
        appInitializer.initApp(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        dismissLoading();

                        // A new bean replaces the one stored by getExtraParams, so the flags set
                        // later by templateQueryAndDown land on this instance.
                        Sdk.getInstance().gongDanBean = new GongDanBean(businessIntent);

                        pdfFileData = new PDFFileData();
                        pdfFileData.setBusId(Sdk.getInstance().gongDanBean.bussinessIdArr);
                        pdfFileData.setBusinessContext(Sdk.getInstance().gongDanBean.bussinessContextArr);
                        pdfFileData.setCustomerName(Sdk.getInstance().gongDanBean.customerName);
                        pdfFileData.setMobile(Sdk.getInstance().gongDanBean.mobile);
                        pdfFileData.setImageId(Sdk.getInstance().gongDanBean.imageSystemIdArr);
                        pdfFileData.setBusinessDate(Sdk.getInstance().gongDanBean.bussinessDate);

                        areaCode = Sdk.getInstance().gongDanBean.areaCode;
                        mobile = Sdk.getInstance().gongDanBean.mobile;
                        brand = Sdk.getInstance().gongDanBean.ext1;
                        bussinessTypes = Sdk.getInstance().gongDanBean.bussinessTypeArr;
                        businessMemo = Sdk.getInstance().gongDanBean.businessMemo;

                        if (isMissArg) {
                        }

                        if (!SystemTool.checkNet(Sdk.getInstance().getContext())) {
                            showToast("网络错误,请检查你的网络");

                            UniversalDialog2 dialog = new UniversalDialog2();
                            dialog.setCancelable(false);
                            dialog.setMainMessage("无可用网络,请检查你的网络是否连接");
                            dialog.setNegativeText("退出");
                            dialog.setConfirmText("继续");
                            dialog.setCallback(new UniversalDialog2.CallbackAdapter() {
                                @Override
                                public void onCancelClick() {
                                    super.onCancelClick();
                                    failed();
                                }

                                @Override
                                public void onOKClick() {
                                    super.onOKClick();
                                    templateQueryAndDown(areaCode, mobile, brand, bussinessTypes, businessMemo);
                                }
                            });
                            dialog.show(getFragmentManager(), "无网络");
                        } else {
                            templateQueryAndDown(areaCode, mobile, brand, bussinessTypes, businessMemo);
                        }
                    }
                });
            }
        });
    }

    /**
     * Starts a fresh order load. It asks the server for templates matching the area, mobile,
     * brand, business types and memo, then stores the returned templates, the stamp MD5 and the
     * photo and sign flags. Tabs for disabled sign or photo features are hidden. An empty template
     * list ends in an exit dialog; otherwise the local stamp is checked first. A network failure
     * offers retry or exit.
     */
    @SuppressWarnings("all")
    private void templateQueryAndDown(final String areaCode,
                                      final String mobile,
                                      final String brand,
                                      final String bussinessTypes,
                                      final String businessMemo) {

        // Cleared first so a retry does not add to the templates of an earlier attempt.
        Sdk.getInstance().pdfs.clear();

        Sdk.getInstance().contentPageOffset = 0;
        Sdk.getInstance().templatePageOffset = 0;

        String domain = Sdk.getInstance().getRemoteServiceBaseUrl();

        showLoading("正在查询模板数据", true, true);

        String url = domain + "gongdanservice";
        ParamBuilder paramBuilder = new ParamBuilder();
        String encodedMemo = "";
        try {
            if (businessMemo != null) {
                // The memo is trimmed and URL-encoded as UTF-8; an encoding failure leaves it
                // empty.
                encodedMemo = URLEncoder.encode(businessMemo.trim(), "UTF-8");
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        paramBuilder
                .addParam("action", "templateQuery")
                .addParam("areaCode", areaCode)
                .addParam("mobile", mobile)
                .addParam("brand", brand)
                .addParam("bussinessTypes", bussinessTypes)
                .addParam("businessMemo", encodedMemo)
                .addParam("version", "" + Sdk.getInstance().getVersion());
        OKHttpUtils.asyncGet(paramBuilder.buildGetUrl(url), new AbsDataCallback<TemplateJsonEntity>() {
            @Override
            public void onSuccess(TemplateJsonEntity templateJsonEntity) {
                if (templateJsonEntity == null ||
                        getActivity() == null ||
                        getActivity().isFinishing()) {
                    return;
                }

                showToast("模板查询成功");
                Sdk.getInstance().pdfs.addAll(templateJsonEntity.getPdf());
                Sdk.getInstance().gongDanBean.stampFileMd5 = templateJsonEntity.getStampFileMd5();
                Sdk.getInstance().gongDanBean.needPhoto = templateJsonEntity.getNeedPhoto();
                Sdk.getInstance().gongDanBean.needSign = templateJsonEntity.getNeedSign();
                Sdk.getInstance().gongDanBean.needSignFun = templateJsonEntity.isNeedSignFun();
                Sdk.getInstance().gongDanBean.needPhotoFun = templateJsonEntity.isNeedPhootFun();

                refreshUIWithState();

                if(!Sdk.getInstance().gongDanBean.needSignFun){
                    tvSign.setVisibility(View.GONE);
                }
                if(!Sdk.getInstance().gongDanBean.needPhotoFun){
                    tvTakePhoto.setVisibility(View.GONE);
                }

                // Reset so that the no-download path in downPdf compares against 0.
                needDownPdfCount = 0;

                if (Sdk.getInstance().pdfs.isEmpty()) {
                    //关闭模板查询对话框
                    dismissLoading();

                    L.f(TAG, "模板数为0", new QueryTemplateException(buildLogMsg("服务端返回的模板数为0")));
                    Sdk.getInstance().postSysLog(false, "templateQuery", "1", "服务端返回的模板数为0");

                    UniversalDialog2 dialog = new UniversalDialog2();
                    dialog.setCancelable(false);
                    dialog.setMainMessage("服务端返回的模板数为0,请联系开发商");
                    dialog.setConfirmText("确定");
                    dialog.setCallback(new UniversalDialog2.CallbackAdapter() {
                        @Override
                        public void onOKClick() {
                            super.onOKClick();
                            failed();
                        }
                    });

                    dialog.show(getFragmentManager(), "服务端返回的模板数为0");
                } else {
                    Sdk.getInstance().postSysLog(true, "templateQuery", "1", "模板查询成功");
                    Log.e(TAG, "模板数量：" + Sdk.getInstance().pdfs.size());

                    for (TemplateJsonEntity.Pdf pdf : Sdk.getInstance().pdfs) {
                        Log.e(TAG, "ID：" + pdf.getPdfId() + " 名称：" + pdf.getPdfName());
                    }

                    // The stamp check runs before any download, so a valid local stamp skips the
                    // stamp request through downStamp(areaCode, false).
                    checkFileIsFine(Sdk.getInstance().gongDanBean.stampFileMd5, areaCode, new ICheckMD5() {
                        @Override
                        public void onComplete(boolean fileIsFine) {
                            dismissLoading();
                            downStamp(areaCode, !fileIsFine);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                L.f(TAG, "查询模板异常", new QueryTemplateException(buildLogMsg("查询模板异常" + msg), e));
                Sdk.getInstance().postSysLog(false, "templateQuery", "0", "模板查询失败：" + e.getMessage());

                dismissLoading();

                UniversalDialog2 dialog = new UniversalDialog2();
                dialog.setCancelable(false);
                dialog.setNegativeText("退出");
                dialog.setConfirmText("重试");
                dialog.setMainMessage("模板查询失败");
                String tempMsg = msg + " " + e.getLocalizedMessage();
                if (!TextUtils.isEmpty(tempMsg)) {
                    dialog.setSubMessage(tempMsg);
                }
                dialog.setCallback(new UniversalDialog2.CallbackAdapter() {
                    @Override
                    public void onCancelClick() {
                        failed();
                    }

                    @Override
                    public void onOKClick() {
                        templateQueryAndDown(areaCode, mobile, brand, bussinessTypes, businessMemo);
                    }
                });
                dialog.show(getFragmentManager(), "模板查询失败");
            }
        });
    }

    /**
     * Copy failure allows only exit, since there is no document to show.
     */
    private void handleCopyPdfFail() {
        dismissLoading();

        UniversalDialog2 dialog = new UniversalDialog2();
        dialog.setCancelable(false);
        dialog.setMainMessage("拷贝PDF失败,请重出重试");
        dialog.setConfirmText("退出");
        dialog.setCallback(new UniversalDialog2.CallbackAdapter() {
            @Override
            public void onOKClick() {
                super.onOKClick();
                failed();
            }
        });
        dialog.show(getFragmentManager(), "拷贝PDF失败");
    }

    /**
     * Continues after the template batch. On failure, the failed ids are logged and sent to the
     * system log; with the missing-page check on, a retry dialog stops the chain, and with it off
     * the chain continues with what was downloaded. Next comes the face photo query when faceId is
     * set. Otherwise a backtracking-more order without content gets the backtracking download, and
     * any other order is merged directly.
     */
    private void handleDownNormalPdf(boolean isSuccess, List<String> failedPdfs) {
        if (!isSuccess) {
            StringBuilder builder = new StringBuilder();
            for (String pdfId : failedPdfs) {
                builder.append(pdfId).append("  ");
            }

            String errorMsg = "部份模板文件下载失败,ID:" + builder.toString();
            Log.e(TAG, errorMsg);

            L.f(TAG, "部份模板文件下载失败", new DownloadPdfException(buildLogMsg(errorMsg)));
            Sdk.getInstance().postSysLog(false, "下载模板", "0", errorMsg);

            if (isCheckMiss) {
                showRetry("模板ID:" + builder.toString());
                return;
            }
        }

        // faceId is trimmed only for the query. A value of only spaces passes the emptiness test
        // and queries with an empty id.
        if (!TextUtils.isEmpty(Sdk.getInstance().gongDanBean.faceId)) {

            checkFacePhoto(Sdk.getInstance().gongDanBean.faceId.trim());

        } else {
            GongDanBean pickedGongdan = Sdk.getInstance().gongDanBean;

            if (pickedGongdan.isBackTrackingMore() && !pickedGongdan.isHasContent()) {
                downloadBackTrackingPdf(false);
            } else {
                showLoading("正在处理pdf", false, false);

                doMergePdf(null);
            }
        }
    }

    /**
     * Retry forces a fresh stamp download whatever the state of the local file; exit ends the
     * activity.
     */
    private void handleDownStampFail() {
        dismissLoading();

        UniversalDialog2 dialog = new UniversalDialog2();
        dialog.setCancelable(false);
        dialog.setMainMessage("印章下载失败");
        dialog.setSubMessage("区域码：" + areaCode);
        dialog.setNegativeText("退出");
        dialog.setConfirmText("重新下载");
        dialog.setCallback(new UniversalDialog2.CallbackAdapter() {
            @Override
            public void onCancelClick() {
                super.onCancelClick();
                failed();
            }

            @Override
            public void onOKClick() {
                super.onOKClick();
                downStamp(areaCode, true);
            }
        });
        dialog.show(getFragmentManager(), "下载失败");
    }

    /**
     * Retry resets needDownPdfCount and downloads the missing templates again. When no template
     * list is held, it repeats the whole query instead.
     */
    private void showRetry(String msg) {
        UniversalDialog2 dialog = new UniversalDialog2();
        dialog.setCancelable(false);
        dialog.setMainMessage("部分模板下载失败");
        dialog.setSubMessage(msg);
        dialog.setNegativeText("退出");
        dialog.setConfirmText("重新下载");
        dialog.setCallback(new UniversalDialog2.CallbackAdapter() {
            @Override
            public void onCancelClick() {
                super.onCancelClick();
                failed();
            }

            @Override
            public void onOKClick() {
                super.onOKClick();
                needDownPdfCount = 0;

                if (!Sdk.getInstance().pdfs.isEmpty()) {
                    downPdf(Sdk.getInstance().pdfs);
                } else {
                    templateQueryAndDown(areaCode, mobile, brand, bussinessTypes, businessMemo);
                }
            }
        });
        dialog.show(getFragmentManager(), "下载失败");
    }

    /**
     * Binds the views of pdf_fragment. The settings tab is always hidden, and the page label stays
     * invisible until the first page callback.
     */
    @Override
    protected void initUIComponent() {
        mPdfReaderViewContainer = (FrameLayout) findView(R.id.pdf_reader_view_container);

        mActionToolbar = findView(R.id.action_toolbar);
        mActionBottomBar = findView(R.id.bottom_bar);

        tvAnnotation = (TextView) findView(R.id.tvAnnotation);
        tvSign = (TextView) findView(R.id.tvSign);
        tvTakePhoto = (TextView) findView(R.id.tvTakePhoto);
        tvPost = (TextView) findView(R.id.tvSubmit);
        tvSettings = (TextView) findView(R.id.tvSetup);
        tvSettings.setVisibility(View.GONE);

        ivPrevious = (ImageView) findView(R.id.ivPrevious);
        ivNext = (ImageView) findView(R.id.ivNext);
        btnRemark = (Button) findView(R.id.btnRemark);

        tvPageNumber = (TextView) findView(R.id.pageNumber);
        tvPageNumber.setVisibility(View.INVISIBLE);

        //编辑模式
        mAnnotationView = findView(R.id.item_annotation_view_root);
        tvLine = (TextView) findView(R.id.tvLine);
        tvRectangle = (TextView) findView(R.id.tvRectangle);
        tvDelete = (TextView) findView(R.id.tvDelete);
        tvUndo = (TextView) findView(R.id.tvUndo);
        tvSave = (TextView) findView(R.id.tvSave);

        initReadView();
    }

    @Override
    protected int initContentView() {
        return R.layout.pdf_fragment;
    }

    /**
     * Restores the state, page count, first-load flag and isTempSign from the keys written by
     * onSaveInstanceState, before super.onCreate; a restored instance never counts as first. The
     * portrait lock applies when the SDK does not support landscape.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        workDirHelper = WorkDirHelper.init(Sdk.getInstance().getContext());

        if (savedInstanceState != null) {
            int2State(savedInstanceState.getInt("state"));
            isFirst = false;
            pages = savedInstanceState.getInt("pages");
            firstShowPdf = savedInstanceState.getInt("first") > 0;
            isTempSign = savedInstanceState.getBoolean("isTempSign", false);
        }

        actionHandler = new ActionHandler(this);
        super.onCreate(savedInstanceState);
        if (!Sdk.getInstance().isSupportLandscape()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Sdk.getInstance().isLocal = false;
    }

    /**
     * Releases page bitmaps and the MuPDF core, and unregisters from EventBus. Failures are only
     * logged, so the rest of the teardown still runs.
     */
    @Override
    public void onDestroy() {
        Log.e(TAG, "pdf ui onDestroy. time: " + System.currentTimeMillis());
        try {
            if (mDocView != null) {
                mDocView.applyToChildren(new ReaderView.ViewMapper() {
                    @Override
                    public void applyToView(View view) {
                        ((MuPDFView) view).releaseBitmaps();
                    }
                });
            }
            if (core != null) {
                core.onDestroy();
            }
            core = null;
        } catch (Exception e) {
            Log.e(TAG, "释放PDF资源失败", e);
        }

        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        super.onDestroy();
        Log.e(TAG, "pdf ui onDestroy end. time: " + System.currentTimeMillis());
    }

    /**
     * Keys must match those read in onCreate; the state is saved as its ordinal.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("state", state.ordinal());
        outState.putInt("pages", pages);
        outState.putInt("first", firstShowPdf ? 1 : 0);

        outState.putBoolean("isTempSign", isTempSign);
    }

    /**
     * Start of the load sequence. It resets the page offsets and the sign page index, draws the
     * initial tabs, starts FileUploadSystemService, begins initData and registers for upload
     * events. It also points ParseHelper.receiveDir at the receive dir.
     */
    @Override
    protected void processLogic() {

        Sdk.getInstance().contentPageOffset = 0;
        Sdk.getInstance().templatePageOffset = 0;
        Sdk.getInstance().signPageIndex = null;

        refreshUIWithState();
        mAnnotationView.setVisibility(View.INVISIBLE);
        getActivity().startService(new Intent(getActivity(), FileUploadSystemService.class));

        initData();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        ParseHelper.receiveDir = workDirHelper.getRecDir().getAbsolutePath();
    }

    /**
     * Tab taps jump straight to a step, while the arrows move through change2NextState or
     * change2PreviousState. Each path refreshes the bars and then runs doAction.
     */
    @Override
    protected void setListener() {
        tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                state = State.sign;
                refreshUIWithState();
                doAction();

                isFirst = false;
                // Clearing isTempSign lets a later rotation reopen the signing dialog even after
                // an earlier signature.
                isTempSign = false;
            }
        });

        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                state = State.takePhoto;
                refreshUIWithState();
                doAction();

                isFirst = false;
            }
        });

        tvAnnotation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);

                state = State.annotation;
                refreshUIWithState();
                doAction();
            }
        });

        tvLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                tvLine.setSelected(true);
                tvRectangle.setSelected(false);
                mDocView.setDType(PageView.DrawType.LINE);
                mDocView.setMode(MuPDFReaderView.Mode.Drawing);
            }
        });

        tvRectangle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                tvRectangle.setSelected(true);
                tvLine.setSelected(false);

                mDocView.setDType(PageView.DrawType.RECTANGLE);
                mDocView.setMode(MuPDFReaderView.Mode.Drawing);
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);

                tvLine.setSelected(false);
                tvRectangle.setSelected(false);

                // deleteAllAnnotation clears every annotation on the displayed page; tvUndo calls
                // undoDraw instead.
                MuPDFView page = (MuPDFView) mDocView.getDisplayedView();
                page.deleteAllAnnotation();
            }
        });

        tvUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                MuPDFView page = (MuPDFView) mDocView.getDisplayedView();
                page.undoDraw();
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // changeLock is held from here until saveDraw's callback has reloaded the file.
                changeLock.lock();
                tvLine.setSelected(false);
                tvRectangle.setSelected(false);

                MuPDFView page = (MuPDFView) mDocView.getDisplayedView();
                mDocView.setMode(MuPDFReaderView.Mode.Viewing);

                showLoading("正在保存", false, false);
                page.saveDraw(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        refreshPDFView();
                        changeLock.unlock();

                    }
                });
            }
        });

        ivPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                change2PreviousState(state);
                refreshUIWithState();
                doAction();
            }
        });

        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);

                // On the first press the step is set to annotation and then advanced. From none,
                // the first press therefore lands on sign, or on photo or submit when those
                // features are off.
                if (isFirst) {
                    state = State.annotation;
                    isFirst = false;
                }

                change2NextState(state);
                refreshUIWithState();
                doAction();
            }
        });

        tvPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                gongdanSaveAndExit();
            }
        });

        btnRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                showRemarkDialog();
            }
        });
    }

    /**
     * Edits the email address that compZip checks to decide whether to build an email.pdf; an
     * empty entry clears it.
     */
    @SuppressWarnings("all")
    @Deprecated
    private void showEmailDialog() {

        EditEmailDialog emailDialog = new EditEmailDialog();
        emailDialog.setEmail(Sdk.getInstance().gongDanBean.email);
        emailDialog.setCallback(new EditEmailDialog.CallbackAdapter() {
            @Override
            public void onOKClick(String email) {
                super.onOKClick(email);
                if (TextUtils.isEmpty(email)) {
                    showToast("取消邮件提醒");
                }

                Sdk.getInstance().gongDanBean.email = email;
            }
        });
        emailDialog.show(getFragmentManager(), "邮件提醒");
    }

    /**
     * Opens the remark editor with the current remark. The result, even if empty, is written into
     * the PDF through addTextToPdf, so clearing the text rewrites the document without a remark
     * line.
     */
    private void showRemarkDialog() {
        RemarkDialog dialog = new RemarkDialog();
        dialog.setContent(Sdk.getInstance().gongDanBean.remarkContent);
        dialog.setCallback(new RemarkDialog.CallbackAdapter() {
            @Override
            public void onFinish(String content) {
                super.onFinish(content);
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(getActivity(), "清除备注!", Toast.LENGTH_LONG).show();
                }
                addTextToPdf(content);

            }
        });

        dialog.show(getFragmentManager(), "备注");
    }
}
