/*
 * A dialog for entering or clearing a reminder email address. Setters store the title, email,
 * button texts and a Parcelable callback in the arguments. getExtraParams reads them during
 * onCreate, initComponents applies them to the inflated views, and setListener sends each button
 * to the callback before dismissing. Back and outside touches do not close the dialog, so the
 * buttons are the only way out, and the callback is also kept in the saved instance state.
 */
package com.evledex.dzfs.ui.view;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.evledex.dzfs.R;
import com.taltavik.agent.android.instrumentation.EventTrace;

public class EditEmailDialog extends BaseDialogFragment {
	private static final String CALLBACK = "callback";
	private Button mBtnCancel, mBtnOK;
	private TextView mTvTitle;
	private EditText mEdtEmail;
	private CallbackAdapter mCallback;
	private String mTitle;
	private String mConfirmText;
	private String mNegativeText;
	private String mEmail;

	/**
	 * Reuses the existing arguments so successive setters add keys instead of replacing earlier
	 * ones.
	 */
	private Bundle buildBundle() {
		Bundle mBundle = getArguments();
		if (mBundle == null) {
			mBundle = new Bundle();
		}
		return mBundle;
	}

	@Override
	protected void getExtraParams() {
		Bundle mBundle = getArguments();
		if (mBundle != null) {
			// Defaults are the title 邮件提醒 and an empty email; button texts stay null unless given,
			// which keeps the layout's own labels.
			mTitle = mBundle.getString("title", "邮件提醒");
			mEmail = mBundle.getString("email", "");
			if (mBundle.getString("ConfirmText")!=null) {
				mConfirmText = mBundle.getString("ConfirmText");
			}
			if (mBundle.getString("NegativeText")!=null) {
				mNegativeText = mBundle.getString("NegativeText");
			}
			try{
				// The instanceof check keeps a different Parcelable under the same key from being
				// cast; read errors are printed and leave mCallback null.
				Parcelable callback = mBundle.getParcelable(CALLBACK);
				if (callback != null && callback instanceof CallbackAdapter) {
				    mCallback = (CallbackAdapter) callback;
				}
			}catch (Exception e){
				ThrowableExtension.printStackTrace(e);
			}
		}
	}

	@Override
	protected void initComponents(View contentView) {
		mTvTitle = (TextView) contentView.findViewById(R.id.edit_email_tvTitle);
		// An empty title keeps the layout's own text.
		if(!TextUtils.isEmpty(mTitle)){
			mTvTitle.setText(mTitle);
		}

		mEdtEmail = (EditText) contentView.findViewById(R.id.edit_email_edtEmail);
		mEdtEmail.setText(mEmail);
		// The watcher is added after setText, so the initial value does not trigger the toast.
		mEdtEmail.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				 // Fires on every edit that leaves only whitespace, such as deleting the last
				 // character of "a@b" or typing a lone space. The toast tells the user that
				 // confirming an empty field cancels the reminder.
				 if (mEdtEmail.getText().toString().trim().length() == 0) {
			        Toast mToast = Toast.makeText(getContext(), "按“确定”取消邮件提醒",Toast.LENGTH_LONG);
			        mToast.setGravity(Gravity.CENTER, 0, 0);
			        mToast.show();
			    }
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		mBtnCancel = (Button) contentView.findViewById(R.id.edit_mail_btnCancel);
		mBtnOK = (Button) contentView.findViewById(R.id.edit_mail_btnOK);
		if(!TextUtils.isEmpty(mConfirmText)){
			mBtnOK.setText(mConfirmText);
		}
		if(!TextUtils.isEmpty(mNegativeText)){
			mBtnCancel.setText(mNegativeText);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Dialog dialog = getDialog();
		if (dialog != null) {
			// Neither back nor an outside touch closes the dialog; only the two buttons do.
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			Window window = dialog.getWindow();
			window.setBackgroundDrawableResource(android.R.color.transparent);
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			layoutParams.dimAmount = 0.3f;
			window.setAttributes(layoutParams);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A saved callback replaces the one that super.onCreate already read from the arguments
		// through getExtraParams.
		if (savedInstanceState != null) {
			mCallback = savedInstanceState.getParcelable(CALLBACK);
		}
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Overrides the base without calling super, so there is no EventBus registration, and it
		// inflates its own layout.
		mContentView = inflater.inflate(R.layout.edit_email_dialog, container, false);
		return mContentView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the callback so that onCreate can restore it after recreation.
		if (mCallback != null) {
			outState.putParcelable(CALLBACK, mCallback);
		}
	}

	public void setCallback(CallbackAdapter callback) {
		Bundle bundle = buildBundle();
		bundle.putParcelable(CALLBACK, callback);
		setArguments(bundle);
	}

	public void setConfirmText(String confirmText) {
		Bundle bundle = buildBundle();
		bundle.putString("ConfirmText", confirmText);
		setArguments(bundle);
	}

	public void setEmail(String email) {
		Bundle bundle = buildBundle();
		// Null is stored as an empty string.
		bundle.putString("email", TextUtils.isEmpty(email)?"":email);
		setArguments(bundle);
	}

	@Override
	protected void setListener() {
		// Both handlers notify the callback before dismissing the dialog.
		mBtnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTrace.onClickEvent(v);
				if (mCallback != null && mCallback instanceof EditEmailDialog.Callback) {
					mCallback.onCancelClick();
				}
				dismiss();
			}
		});

		mBtnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTrace.onClickEvent(v);
				if (mCallback != null && mCallback instanceof EditEmailDialog.Callback) {
					// The trimmed text is passed on and may be empty, which is the case the toast
					// describes as cancelling the reminder.
					String email = mEdtEmail.getText().toString().trim();
					mCallback.onOKClick(email);
				}
				dismiss();
			}
		});
	}

	public void setNegativeText(String text) {
		Bundle bundle = buildBundle();
		bundle.putString("NegativeText", text);
		setArguments(bundle);
	}

	public void setTitle(String title) {
		Bundle bundle = buildBundle();
		bundle.putString("title", title);
		setArguments(bundle);
	}

	public interface Callback {
		void onCancelClick();

		void onOKClick(String email);
	}

	/**
	 * A no-op base for callers to subclass. writeToParcel stores nothing and createFromParcel
	 * returns this base class, so a callback rebuilt from a parcel does nothing on either button.
	 */
	public static class CallbackAdapter implements Parcelable, EditEmailDialog.Callback {
		@Override
        public void onCancelClick() {
        }

		@Override
        public void onOKClick(String email) {
        }

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {

		}

		public static final Creator<CallbackAdapter> CREATOR = new Creator<CallbackAdapter>() {
			@Override
			public CallbackAdapter createFromParcel(Parcel in) {
				return new CallbackAdapter();
			}

			@Override
			public CallbackAdapter[] newArray(int size) {
				return new CallbackAdapter[size];
			}
		};
	}
}
