/*
 * A date-picker dialog: a MaterialCalendarView in month mode starts on today, and picking a date
 * dismisses the dialog and passes the date to a Parcelable callback. The callback is stored in the
 * arguments by setOnDateSelectedListener and read back by getExtraParams during onCreate, so it
 * must be set before the dialog is created.
 */
package com.evledex.dzfs.ui.view;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.evledex.dzfs.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.Calendar;
import java.util.Date;

public class CalendarDialog extends BaseDialogFragment {

	MaterialCalendarView calenderView;
	DateSelectedCallbackAdapter listener;

	@Override
	protected void getExtraParams() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			listener = bundle.getParcelable("callback");
		}
	}

	@Override
	protected void initComponents(View rootView) {
		calenderView = (MaterialCalendarView) rootView.findViewById(R.id.calendarView);
		// Only the first day of the week is read from this calendar, and it comes from the default
		// locale; the added year does not change it.
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.YEAR, 1);

		Date nowDate = new Date();
		calenderView.state().edit()
				.setFirstDayOfWeek(calendar.getFirstDayOfWeek())
				.setCalendarDisplayMode(CalendarMode.MONTHS)
				.commit();
		calenderView.setSelectedDate(nowDate);

	}

	/**
	 * Runs after the base has wired components and listeners; besides the window background, it
	 * dims the content behind the dialog to 0.3.
	 */
	@Override public void onActivityCreated(Bundle savedInstanceState) {
		//设置背景透明度
		super.onActivityCreated(savedInstanceState);
		Dialog dialog = getDialog();
		if (dialog != null) {
			Window window = dialog.getWindow();
			window.setBackgroundDrawableResource(android.R.color.transparent);
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			layoutParams.dimAmount = 0.3f;
			window.setAttributes(layoutParams);
		}
	}

	/**
	 * super runs getExtraParams first, then the title bar is removed.
	 */
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);
	}

	/**
	 * Overrides the base without calling super, so this dialog does not register with EventBus;
	 * with a null parent, the layout root's size attributes are not applied.
	 */
	@Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContentView = inflater.inflate(R.layout.calendar_dialog, null);
		return mContentView;
	}

	@Override
	protected void setListener() {
		super.setListener();
		// Any date change dismisses the dialog before the callback runs; with no callback, the
		// dialog only closes.
		calenderView.setOnDateChangedListener(new OnDateSelectedListener() {
			@Override
			public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
				dismiss();
				if (listener != null) {
					listener.onSelected(date.getDate());
				}
			}
		});
	}


	public interface IOnDateSelectedListener {
		void onSelected(Date date);
	}

	/**
	 * Merges into the existing arguments; it must run before onCreate reads them.
	 */
	public void setOnDateSelectedListener(DateSelectedCallbackAdapter adapter) {
		Bundle bundle = getArguments();
		if (bundle == null) {
			bundle = new Bundle();
		}
		bundle.putParcelable("callback", adapter);
		setArguments(bundle);
	}

	/**
	 * Callers subclass this and override onSelected. Nothing is written to the parcel, and
	 * createFromParcel builds this base class, so an adapter rebuilt from a parcel has an empty
	 * onSelected.
	 */
	public static class DateSelectedCallbackAdapter implements Parcelable, IOnDateSelectedListener {
		public DateSelectedCallbackAdapter() {
		}

		protected DateSelectedCallbackAdapter(Parcel in) {
		}

		@Override
		public void onSelected(Date date) {

		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {

		}

		public static final Creator<DateSelectedCallbackAdapter> CREATOR = new Creator<DateSelectedCallbackAdapter>() {
			@Override
			public DateSelectedCallbackAdapter createFromParcel(Parcel in) {
				return new DateSelectedCallbackAdapter(in);
			}

			@Override
			public DateSelectedCallbackAdapter[] newArray(int size) {
				return new DateSelectedCallbackAdapter[size];
			}
		};
	}
}
