/*
 * Holds fixed int constants in nested classes grouped by resource kind, named for the colors,
 * dimensions, drawables, view ids, layouts and animations of alert and action-sheet views. The
 * values are literal numbers, not lookups, and since they are static final int constants Java
 * copies them into each class that uses them at compile time, so a changed value here only takes
 * effect once those classes are recompiled. In every nested class the names are listed
 * alphabetically, and the values form one unbroken run with no number repeated.
 */
package com.draronor.res;

public final class AlertViewRes {
	 
	/**
	 * 13 constants whose values run from 2131623951 to 2131623963 in the same order as the names.
	 */
	public static final class ColorRes {

		public static final int alertview_bgColor_actionsheet_cancel_nor = 2131623951;
		public static final int alertview_bgColor_alert_button_press = 2131623952;
		public static final int alertview_bgColor_alertview_alert = 2131623953;
		public static final int alertview_bgColor_alertview_alert_start = 2131623954;
		public static final int alertview_bgColor_divier = 2131623955;
		public static final int alertview_bgColor_overlay = 2131623956;
		public static final int alertview_textColor_actionsheet_msg = 2131623957;
		/**<p>Type: int</p> 标题颜色*/
		public static final int alertview_textColor_actionsheet_title = 2131623958;
		public static final int alertview_textColor_alert_button_cancel = 2131623959;
		public static final int alertview_textColor_alert_button_destructive = 2131623960;
		public static final int alertview_textColor_alert_button_others = 2131623961;
		public static final int alertview_textColor_alert_msg = 2131623962;
		public static final int alertview_textColor_alert_title = 2131623963;
	}

	/**
	 * 14 constants whose values run from 2131361902 to 2131361915 in name order.
	 */
	public static final class DimenRes {

		public static final int alertview_height_actionsheet_title = 2131361902;
		public static final int alertview_height_alert_button = 2131361903;
		public static final int alertview_height_alert_title = 2131361904;
		public static final int alertview_marginBottom_actionsheet_msg = 2131361905;
		public static final int alertview_marginBottom_alert_msg = 2131361906;
		public static final int alertview_margin_actionsheet_left_right = 2131361907;
		public static final int alertview_margin_alert_left_right = 2131361908;
		public static final int alertview_radius_alertview = 2131361909;
		public static final int alertview_size_divier = 2131361910;
		public static final int alertview_textSize_actionsheet_msg = 2131361911;
		public static final int alertview_textSize_actionsheet_title = 2131361912;
		public static final int alertview_textSize_alert_button = 2131361913;
		public static final int alertview_textSize_alert_msg = 2131361914;
		public static final int alertview_textSize_alert_title = 2131361915;
	}

	/**
	 * 10 constants whose values run from 2130837606 to 2130837615 in name order.
	 */
	public static final class DrawableRes2 {

		public static final int alertview_bg_actionsheet_cancel = 2130837606;
		public static final int alertview_bg_actionsheet_header = 2130837607;
		public static final int alertview_bg_alert_edit = 2130837608;
		public static final int alertview_bg_alertbutton_bottom = 2130837609;
		public static final int alertview_bg_alertbutton_left = 2130837610;
		public static final int alertview_bg_alertbutton_none = 2130837611;
		public static final int alertview_bg_alertbutton_right = 2130837612;
		public static final int alertview_bg_alertview_alert = 2130837613;
		public static final int alertview_icon_clear = 2130837614;
		public static final int alertview_icon_error_log = 2130837615;
	}
	
	/**
	 * 16 constants that use each number from 2131755614 to 2131755629 once, but not in name order,
	 * so the position of a name in this list says nothing about its value.
	 */
	public static final class IdRes2 {

		public static final int alertButtonListView = 2131755621;
		public static final int content_container = 2131755620;
		public static final int etAlert = 2131755626;
		public static final int gvAlert = 2131755629;
		public static final int ivAlertClean = 2131755627;
		public static final int ivAlertError = 2131755617;
		public static final int loAlertButtons = 2131755625;
		public static final int loAlertHeader = 2131755614;
		public static final int outmost_container = 2131755619;
		public static final int tvAlert = 2131755618;
		public static final int tvAlertCancel = 2131755622;
		/**<p>Type: int</p> alert_msg */
		public static final int tvAlertMsg = 2131755616;
		/**<p>Type: int</p> 标题*/
		public static final int tvAlertTitle = 2131755615;
		public static final int tvAlertUnit = 2131755628;
		public static final int viewStubHorizontal = 2131755623;
		public static final int viewStubVertical = 2131755624;
	}

	/**
	 * 10 constants whose values run from 2130968677 to 2130968686 in name order.
	 */
	public static final class LayoutRes2 {

		public static final int alertview_include_alertheader = 2130968677;
		public static final int alertview_item_alertbutton = 2130968678;
		public static final int alertview_item_alertgrid = 2130968679;
		public static final int alertview_layout_alertview = 2130968680;
		public static final int alertview_layout_alertview_actionsheet = 2130968681;
		public static final int alertview_layout_alertview_alert = 2130968682;
		public static final int alertview_layout_alertview_alert_horizontal = 2130968683;
		public static final int alertview_layout_alertview_alert_vertical = 2130968684;
		public static final int alertview_layout_alertview_edit = 2130968685;
		public static final int alertview_layout_alertview_share = 2130968686;
	}

	/**
	 * 4 constants whose values run from 2131034124 to 2131034127 in name order.
	 */
	public static final class AnimRes {

		public static final int alertview_fade_in_center = 2131034124;
		public static final int alertview_fade_out_center = 2131034125;
		public static final int alertview_slide_in_bottom = 2131034126;
		public static final int alertview_slide_out_bottom = 2131034127;
	}
}
