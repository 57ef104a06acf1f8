/*
 * Holds int identifiers for app resources, grouped into nested classes by kind: layouts,
 * animations, state drawables, view IDs, plain drawables, colors and styles. Each value is a
 * static final int set from a literal, so it is a compile-time constant that javac copies into
 * every class that reads it. A changed value reaches those callers only after they are recompiled.
 * Within each nested class all values share the same upper 16 bits. The same name can appear in
 * more than one class with a different value, so callers must qualify each name with its class.
 */
package app.resource;

public final class AppResources {
	/**
	 * Layout identifiers in the 0x7f04 range. recharge_operate_layout here is 0x7f0402ca, while
	 * Id.recharge_operate_layout is 0x7f100b57, so the two are not interchangeable.
	 */
	public static final class Layout2{
		public static final int recharge_operate_layout = 0x7f0402ca;
		public static final int recharge_query_layout = 0x7f0402cb;
		public static final int select_type_item = 0x7f0402d1;
		public static final int select_type_popup = 0x7f0402d2;
		public static final int select_type_time_popup = 0x7f0402d3;
	}
	/**
	 * Animation identifiers in the 0x7f05 range. They are not listed in numeric order:
	 * fade_in_center, 0x7f05001e, comes after push_right_out, 0x7f050032.
	 */
	public static final class Anim{
		public static final int push_left_in = 0x7f05002f;
		public static final int push_left_out = 0x7f050030;
		public static final int push_right_in = 0x7f050031;
		public static final int push_right_out = 0x7f050032;
		public static final int fade_in_center = 0x7f05001e;
		public static final int fade_out_center = 0x7f05001f;
		public static final int pop_enter_anim = 0x7f050029;
		public static final int pop_exit_anim = 0x7f05002a;
	}
	/**
	 * Drawable identifiers in the 0x7f02 range, kept apart from the 0x7f03 values in Drawable2.
	 * type_pop_dialog_bg is 0x7f020414 here but 0x7f030065 there.
	 */
	public static final class StateDrawable{
		public static final int check_state = 0x7f020131;
		public static final int down = 0x7f020171;
		public static final int cancel_state = 0x7f02012f;
		public static final int confirm_cancel_state = 0x7f020163;
		public static final int correct_confirm_state = 0x7f020165;
		public static final int correct_state = 0x7f020166;
		public static final int confirm_state = 0x7f020164;
		public static final int take_photo_bg = 0x7f02040d;
		public static final int submit_state = 0x7f0203f7;
		public static final int btn_correct_state = 0x7f02010c;
		public static final int sure_btn_bg = 0x7f0203fc;
		public static final int recharge_state = 0x7f0203b9;
		public static final int search_edt_back = 0x7f0203bf;
		public static final int type_pop_dialog_bg = 0x7f020414;
	}
	/**
	 * View identifiers in the 0x7f10 range. back here is 0x7f100b56, which is distinct from
	 * Drawable2.back, 0x7f030002.
	 */
	public static final class Id{
		public static final int root_layout = 0x7f10020d;
		public static final int title = 0x7f10002c;
		/** 取消 */
		public static final int btn_cancel = 0x7f1001dd;
		public static final int line = 0x7f100980;
		/** 充值操作布局*/
		public static final int recharge_operate_layout = 0x7f100b57;
		/** 返回*/
		public static final int back = 0x7f100b56;
		/** 刷新布局 */
		public static final int swipeRefreshLayout = 0x7f100b58;
		public static final int img_search = 0x7f100b59;
		/** 输入框 */
		public static final int edt_search = 0x7f100b5a;
		/** 清空图片 */
		public static final int img_clear = 0x7f100b5b;
		public static final int time = 0x7f100b29;
		public static final int time_img = 0x7f100b5c;
		/** 类型 */
		public static final int type = 0x7f100b5d;
		/** 类型图片 */
		public static final int type_img = 0x7f100b5e;
		/** 状态 */
		public static final int state = 0x7f100b5f;
		public static final int state_img = 0x7f100b60;
		public static final int recharge_layout = 0x7f100b61;
		public static final int tager = 0x7f100b62;
		public static final int pop_layout = 0x7f100b6a;
		public static final int type_one = 0x7f100b6b;
		public static final int type_second = 0x7f100b6c;
		public static final int type_third = 0x7f100b6d;
		public static final int layout = 0x7f100b6e;
		public static final int mListView = 0x7f100b6f;
		public static final int startLayout = 0x7f100b70;
		public static final int startTime = 0x7f100b71;
		public static final int endLayout = 0x7f100b72;
		public static final int endTime = 0x7f100b73;
		public static final int sureBtn = 0x7f100b74;
	}
	/**
	 * A second drawable group in the 0x7f03 range. Several names ending in an underscore have a
	 * matching _down name, such as check_ at 0x7f03000c and check_down at 0x7f03000d.
	 */
	public static final class Drawable2{
		public static final int ic_launcher = 0x7f03002b;
		public static final int ic_launcher_round = 0x7f03002c;
		public static final int check_ = 0x7f03000c;
		public static final int check_down = 0x7f03000d;
		public static final int back = 0x7f030002;
		public static final int actionbar = 0x7f030000;
		public static final int correct_ = 0x7f030010;
		public static final int correct_confirm_ = 0x7f030013;
		public static final int correct_confirm_down = 0x7f030014;
		public static final int correct_down = 0x7f030015;
		public static final int hot_search_icon = 0x7f03001b;
		public static final int btn_correct_ = 0x7f030009;
		public static final int btn_correct_down = 0x7f03000a;
		public static final int correct_cancel_ = 0x7f030011;
		public static final int correct_cancel_down = 0x7f030012;
		public static final int list_up = 0x7f030044;
		public static final int search_cancel = 0x7f030059;
		public static final int recharge_ = 0x7f030051;
		public static final int recharge__cancel_ = 0x7f030052;
		public static final int recharge__cancel_down = 0x7f030053;
		public static final int recharge__confirm_ = 0x7f030054;
		public static final int recharge__confirm_down = 0x7f030055;
		public static final int recharge_down = 0x7f030056;
		public static final int recharge_fail = 0x7f030057;
		public static final int recharge_success = 0x7f030058;
		public static final int list_down = 0x7f030043;
		public static final int tv_recharge_selecr = 0x7f030064;
		public static final int tv_recharge_ = 0x7f030063;
		public static final int type_pop_dialog_bg = 0x7f030065;
	}
	/**
	 * Color identifiers in the 0x7f0e range. The four swiperefresh values are consecutive, running
	 * from 0x7f0e00ed to 0x7f0e00f0.
	 */
	public static final class Color2{
		public static final int colorPrimary = 0x7f0e003e;
		public static final int colorPrimaryDark = 0x7f0e003f;
		public static final int colorAccent = 0x7f0e003d;
		/** 刷新颜色 */
		public static final int swiperefresh_color1 = 0x7f0e00ed;
		public static final int swiperefresh_color2 = 0x7f0e00ee;
		public static final int swiperefresh_color3 = 0x7f0e00ef;
		public static final int swiperefresh_color4 = 0x7f0e00f0;
	}
	/**
	 * Style identifiers in the 0x7f0b range.
	 */
	public static final class Style{
		public static final int transdialogstyle = 0x7f0b0283;
		public static final int Animation = 0x7f0b00a9;
		public static final int PopupAnimation = 0x7f0b00f5;
		public static final int take_photo_anim = 0x7f0b0281;
	}
}
