/*
 * Builds a long-duration, centered toast whose view is a white-text TextView on a translucent
 * rounded background, and overrides setText so it writes into that view.
 */
package widget.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import util.DrawableFactory;

public final class CustomToast extends Toast
{
	private CustomToast(Context context)
	{
		super(context);
	}
	
	/**
	 * Rounds to the nearest pixel: at density 1.5, 10 dp gives 15.5 and is cast to 15.
	 */
	private static int dpToPx(Context context, int dp)
	{
		return (int) (context.getResources().getDisplayMetrics().density * dp + .5f);
	}

	public static Toast makeBubble(Context context, CharSequence text)
	{
		Toast toast = new CustomToast(context);
		toast.setDuration(Toast.LENGTH_LONG);

		TextView view = new TextView(context);
		view.setHeight(dpToPx(context, 60));
		view.setText(text);
		view.setTextColor(Color.WHITE);
		view.setTextSize(15);
		view.setGravity(Gravity.CENTER);
		view.setPadding(dpToPx(context, 10), 0, dpToPx(context, 10), 0);

		// "#aa000000" is ARGB black with partial alpha.
		Drawable shape = DrawableFactory.createRoundedShape("#aa000000", new float[] { 5, 5, 5, 5, 5, 5, 5, 5 });
		view.setBackgroundDrawable(shape);

		toast.setView(view);
		toast.setGravity(Gravity.CENTER, 0, 0);
		return toast;
	}

	@Override
	public final void setText(CharSequence text)
	{
		// Writes into the custom view directly; does nothing when there is no view or the view is
		// not a TextView.
		if (getView() != null)
		{
			try
			{
				((TextView) getView()).setText(text);
			}
			catch (ClassCastException ex)
			{
				// 自定义视图不是 TextView 时忽略
			}
		}
	}
}
