/*
 * Shows a PDF report inside a FrameLayout: it downloads the file into the order temp directory,
 * opens it with MuPDFCore and hosts its pages in a MuPDFReaderView. Callers set the source with
 * setPdfUrl or setOrderInfo, and getExtraParams copies those arguments into fields. processLogic
 * then shows either a download or an existing file. The download callback, a rotation and the
 * reuse branch all lead to refreshPDFView, which rebuilds both the core and the reader view and
 * returns to the saved page index. The core and the page bitmaps carry over between refreshes and
 * are released in onDestroy.
 */
package com.evledex.dzfs.ui.fragment;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.artifex.mupdfdemo.Hit;
import com.artifex.mupdfdemo.MuPDFCore;
import com.artifex.mupdfdemo.MuPDFPagePruneAdapter;
import com.artifex.mupdfdemo.MuPDFReaderView;
import com.artifex.mupdfdemo.MuPDFView;
import com.artifex.mupdfdemo.ReaderView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.evledex.dzfs.R;
import com.evledex.dzfs.Sdk;
import com.evledex.dzfs.base.BaseFragment;
import com.evledex.dzfs.common.WorkDirHelper;
import com.evledex.dzfs.common.http.OKHttpUtils;
import com.evledex.dzfs.common.http.ParamBuilder;
import com.evledex.dzfs.common.http.ProgressListener;
import com.evledex.dzfs.common.utils.CommonUtil;
import com.evledex.dzfs.common.utils.MD5;

import java.io.File;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * PDF报告加载
 */

public class PdfReportFragment extends BaseFragment {


	private static final String TAG = "PdfReportFragment";

	/**
	 * 是否可以复用
	 */
	private boolean isReuse = false;
	/**
	 * 当前页的index
	 */
	private int index = 0;

	/**
	 * Open document; null until openPdf succeeds, and set back to null in onDestroy.
	 */
	private MuPDFCore core;
	private FrameLayout rootView;
	private TextView tvPageNumber;
	private MuPDFReaderView mDocView;
	/**
	 * When non-empty, this names the cached file and makes downloadPdf build an order query URL
	 * that replaces pdfUrl.
	 */
	private String orderID;
	private String pdfUrl;
	/**
	 * Sent as the isupdate parameter: true gives "01", false gives "00".
	 */
	private boolean isBackTracking;
	/**
	 * Argument key shared by setPdfUrl and getExtraParams.
	 */
	private static final String PDF_URL = "pdf_url";


	/**
	 * 切换横竖屏是异步处理 需要一个锁
	 */
	private Lock changeLock = new ReentrantLock();

	/**
	 * True only for ORIENTATION_LANDSCAPE; portrait and undefined orientations both give false.
	 */
	private boolean checkOrientation() {
		int orientation = getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			return true;
		}
		return false;
	}

	private void downloadPdf() {
		String pdfParentDirPath = getPdfDir().getAbsolutePath();
		// The name is taken before pdfUrl may be overwritten below; with an order ID the name is
		// the ID itself, so the overwrite does not change it.
		final String pdfName = getPdfFileName();

		//兼容工单运行过程中 加载pdf报告
		if (!TextUtils.isEmpty(orderID)) {
			ParamBuilder builder = new ParamBuilder();
			builder.addParam("action", "orderquery")
					.addParam("gongDanId", orderID)
					.addParam("isupdate", isBackTracking ? "01" : "00")
					.addParam("version", Sdk.init(getContext()).getVersion() + "");

			// Example: order "A1" with isBackTracking false gives a GET URL on the gongdanservice
			// endpoint with gongDanId A1 and isupdate 00, replacing any URL passed in the
			// arguments.
			pdfUrl = builder
					.buildGetUrl(Sdk.getInstance().getRemoteServiceBaseUrl() + "gongdanservice");
		}

		OKHttpUtils.download(pdfUrl, pdfName, pdfParentDirPath, new ProgressListener() {
			@Override
			public void onComplete(boolean isSuccess, String path) {
				Log.e(TAG, "下载pdf结束回调成功？" + isSuccess + " pdfName: " + pdfName);
				dismissLoading();
				if (!isSuccess) {
					showToast("加载工单失败");
					// A failed download can leave a partial file at path; deleting it stops
					// pdfIsExists from treating that file as a ready report later.
					if (path != null) {
						File file = new File(path);
						if (file.exists()) {
							try {
								file.delete();
							} catch (Exception e) {
								ThrowableExtension.printStackTrace(e);
							}
						}
					}
				} else if (isAdded()) {
					// Not once the screen has gone (left or turned) while the file was downloading.
					refreshPDFView();
				}
			}

			@Override
			public void onPublishProgress(long progress, long max) {
			}
		});
	}


	private File getPdfDir() {

		return WorkDirHelper.init(getContext()).getOrderTempDir();
	}


	private String getPdfFileName() {
		// Example: with no order ID, the name is the MD5 of pdfUrl, so the same URL maps to the
		// same cached file; with an order ID the URL plays no part.
		return TextUtils.isEmpty(orderID) ? MD5.getMD5(pdfUrl) : orderID;
	}


	private void initReadView() {
		mDocView = new MuPDFReaderView(getActivity()) {
			@Override
			protected void onMoveToChild(int i) {
				// Page moves are ignored while no document is open, including after onDestroy has
				// nulled core.
				if (core == null)
					return;
				tvPageNumber.setVisibility(View.VISIBLE);
				// The page label is 1-based, so child 0 of a 5-page file reads "1 / 5"; the stored
				// index lets the next refresh reopen on this page.
				tvPageNumber.setText(String.format("%d / %d", i + 1, core.countPages()));
				PdfReportFragment.this.index = i;
				super.onMoveToChild(i);
			}

			@Override
			protected void onTapMainDocArea() {

			}

			@Override
			protected void onDocMotion() {
			}

			@Override
			protected void onHit(Hit item) {

			}
		};
	}

	private void openPdf() {
		try {
			// Any Throwable from the constructor is logged and swallowed, leaving core as it was;
			// refreshPDFView checks core for null to detect a failed first open.
			core = new MuPDFCore(getActivity(), getPdfDir().getAbsolutePath() + File.separator + getPdfFileName());
		} catch (Throwable e) {
			System.out.println(e);
			Log.e(TAG, "打开pdf失败 原因: " + e.getMessage());
		}
	}

	/**
	 * Creates the directory as a side effect; a zero-length file counts as missing.
	 */
	private boolean pdfIsExists() {
		File pdfDir = getPdfDir();
		if (!pdfDir.exists()) {
			pdfDir.mkdirs();
		}
		File file = new File(pdfDir, getPdfFileName());
		return file.exists() && file.length() > 0;
	}

	private void refreshPDFView() {
		//释放之前的资源
		if (mDocView != null) {
			// The old page views' bitmaps are freed first, because removeAllViews below drops
			// those views.
			mDocView.applyToChildren(new ReaderView.ViewMapper() {
				@Override
				public void applyToView(View view) {
					((MuPDFView) view).releaseBitmaps();
				}
			});
		}

		if (core == null)
			openPdf();
		else {
			// The previous native document is released before a new one is opened from the same
			// path.
			core.onDestroy();
			openPdf();
		}

		if (core == null) {
			showCannotOpenDialog();
		} else {
			rootView.removeAllViews();
			// A fresh reader view is built on each refresh because its adapter is bound to the
			// core just opened.
			initReadView();
			rootView.addView(mDocView);
			if (core != null) {

				int screenWidth = CommonUtil.getScreenWidth(getContext());
				int screenHeight = CommonUtil.getScreenHeight(getContext());

				// The adapter is sized to the current screen, which changes on rotation.
				MuPDFPagePruneAdapter adapter = new MuPDFPagePruneAdapter(getActivity(), core,
						screenWidth, screenHeight);
				mDocView.setAdapter(adapter);
				mDocView.resetupChildren();
				// Returns to the page recorded by onMoveToChild or by onConfigurationChanged.
				mDocView.setDisplayedViewIndex(index);
			} else {
				tvPageNumber.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void showCannotOpenDialog() {
		// The dialog cannot be cancelled, so the exit button, which finishes the host activity, is
		// the only way out.
		new AlertDialog.Builder(getActivity())
				.setTitle("提示")
				.setMessage("无法打开工单")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override public void onClick(DialogInterface dialogInterface, int i) {
						getActivity().finish();
					}
				}).setCancelable(false)
				.show();
	}


	@Override
	protected void getExtraParams() {
		// Missing keys leave pdfUrl and orderID null and isBackTracking false.
		Bundle bundle = getArguments();
		if (bundle != null) {
			pdfUrl = bundle.getString(PDF_URL);
			orderID = bundle.getString("orderID");
			isBackTracking = bundle.getBoolean("isBackTracking", false);
		}
	}

	@Override
	protected int initContentView() {
		return R.layout.fragment_pdf_report;
	}

	@Override
	protected void initUIComponent() {
		rootView = (FrameLayout) findView(R.id.pdf_report_rootView);
		tvPageNumber = (TextView) findView(R.id.tvPageNumber);
	}

	@Override public void onConfigurationChanged(Configuration newConfig) {
		//监听横竖屏变化 重新刷新PDF 延迟1s刷新界面
		super.onConfigurationChanged(newConfig);
		// Runs only when the report is on disk and a reader exists; the page index is read from
		// the old view before refreshPDFView replaces it.
		if (pdfIsExists() && mDocView != null) {
			// The lock is held until the delayed task ends; that task is posted to a view and so
			// runs on the main thread, the same thread that took the ReentrantLock, which is
			// required for unlock.
			changeLock.lock();
			index = mDocView.getDisplayedViewIndex();
			final boolean isLandscape = checkOrientation();
			refreshPDFView();
			mDocView.setIsLandscape(isLandscape);
			mDocView.refresh(false);
			// After one second the task re-reads the field, so it settles the new reader built by
			// the refresh.
			mDocView.postDelayed(new Runnable() {
				@Override public void run() {
					if (mDocView != null)
						mDocView.postSettle();
					changeLock.unlock();
				}
			}, 1000);
		}
	}

	@Override
	public void onDestroy() {
		// Bitmaps are released first and then the core; nulling core makes late page moves a
		// no-op.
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
		super.onDestroy();
	}

	@Override
	protected void processLogic() {
		// With reuse, a cached non-empty file is shown at once; without it, a download always
		// starts.
		if (isReuse) {
			if (!pdfIsExists()) {
				showLoading("加载中", true);
				downloadPdf();
			} else {
				refreshPDFView();
			}
		} else {
			showLoading("加载中", true);
			downloadPdf();
		}
	}

	@Override
	protected void setListener() {

	}

	public void setPdfUrl(String url) {
		// Merges into any existing arguments so setOrderInfo and setPdfUrl can both be applied, as
		// long as they run before getExtraParams reads them.
		Bundle bundle = getArguments();
		if (bundle == null) {
			bundle = new Bundle();
		}
		bundle.putString(PDF_URL, url);
		setArguments(bundle);
	}

	/**
	 * 用于工单运行过程中 加载pdf 报告
	 */
	public void setOrderInfo(String orderID, boolean isBackTracking) {
		Bundle bundle = getArguments();
		if (bundle == null) {
			bundle = new Bundle();
		}
		bundle.putString("orderID", orderID);
		bundle.putBoolean("isBackTracking", isBackTracking);
		setArguments(bundle);
	}
}
