/*
 * Holds named int values grouped into nested static final classes named for colors, drawables,
 * strings, dimensions, layouts, ids, raw entries and styles, with no methods and no mutable state.
 * Callers read a value by its qualified name, such as R2.Id.btn_end_call, and no call order is
 * required. Most fields get their value in the declaration and so are compile-time constants that
 * the compiler copies into every class reading them. Every group also has at least one field
 * declared blank and assigned in that group's static block, and those fields are read at run time.
 * This split decides where a field may appear, since only declaration-initialized ones are legal
 * as switch case labels or annotation values.
 */
package net.lanvevan.videocall;

/**
 * R2 acts only as a namespace. It declares no fields or methods of its own, and its nested classes
 * are static, so they are used without any R2 instance and each one initializes independently of
 * R2 and of the others. Every nested class is final, so its member set is fixed here, and adding a
 * value means adding a field to the matching group rather than subclassing it.
 */
public final class R2 {
    /**
     * Groups the color-named values. A field initialized in its declaration is a constant
     * variable: a class that reads Color2.black is compiled with the number 2131623977 in place of
     * the field reference. Changing a number here therefore does not reach such a reader until
     * that reader is itself recompiled.
     */
    public static final class Color2 {
        /**
         * Fields declared this way may appear in case labels. For example, case
         * R2.Color2.abc_background_cache_hint_selector_material_dark: compiles because its value,
         * 2131624217, is known at compile time. Reading such a field never causes Color2 to be
         * initialized.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 2131624217;
        public static final int abc_background_cache_hint_selector_material_light = 2131624218;
        public static final int abc_btn_colored_borderless_text_material = 2131624219;
        public static final int abc_btn_colored_text_material = 2131624220;
        public static final int abc_color_highlight_material = 2131624221;
        public static final int abc_hint_foreground_material_dark = 2131624222;
        public static final int abc_hint_foreground_material_light = 2131624223;
        /**
         * Declarations are listed by name, not by value. This one holds 2131623937, well below its
         * neighbours at 2131624223 and 2131624224. Code must not assume that a later field carries
         * a larger number, or that the values form a contiguous run.
         */
        public static final int abc_input_method_navigation_guard = 2131623937;
        public static final int abc_primary_text_disable_only_material_dark = 2131624224;
        public static final int abc_primary_text_disable_only_material_light = 2131624225;
        public static final int abc_primary_text_material_dark = 2131624226;
        public static final int abc_primary_text_material_light = 2131624227;
        public static final int abc_search_url_text = 2131624228;
        public static final int abc_search_url_text_normal = 2131623938;
        public static final int abc_search_url_text_pressed = 2131623939;
        public static final int abc_search_url_text_selected = 2131623940;
        public static final int abc_secondary_text_material_dark = 2131624229;
        public static final int abc_secondary_text_material_light = 2131624230;
        public static final int abc_tint_btn_checkable = 2131624231;
        public static final int abc_tint_default = 2131624232;
        public static final int abc_tint_edittext = 2131624233;
        public static final int abc_tint_seek_thumb = 2131624234;
        public static final int abc_tint_spinner = 2131624235;
        public static final int abc_tint_switch_track = 2131624236;
        public static final int accent_material_dark = 2131623941;
        public static final int accent_material_light = 2131623942;
        public static final int background = 2131623968;
        public static final int background_floating_material_dark = 2131623969;
        public static final int background_floating_material_light = 2131623970;
        public static final int background_material_dark = 2131623971;
        public static final int background_material_light = 2131623972;
        public static final int background_two = 2131623973;
        public static final int bg_color = 2131623974;
        public static final int black = 2131623977;
        public static final int bright_foreground_disabled_material_dark = 2131623980;
        public static final int bright_foreground_disabled_material_light = 2131623981;
        public static final int bright_foreground_inverse_material_dark = 2131623982;
        public static final int bright_foreground_inverse_material_light = 2131623983;
        public static final int bright_foreground_material_dark = 2131623984;
        public static final int bright_foreground_material_light = 2131623985;
        public static final int button_material_dark = 2131623987;
        public static final int button_material_light = 2131623988;
        public static final int chat_item_time = 2131623996;
        public static final int colorAccent = 2131623997;
        public static final int colorPrimary = 2131623998;
        public static final int colorPrimaryDark = 2131623999;
        public static final int color_00 = 2131624000;
        public static final int color_262626 = 2131624009;
        public static final int color_262626_70 = 2131624010;
        public static final int color_2a2a2a = 2131624011;
        public static final int color_dialog_title = 2131624027;
        public static final int color_end_call = 2131624034;
        public static final int color_gray = 2131624045;
        public static final int color_main = 2131624046;
        public static final int color_main_gray = 2131624047;
        public static final int color_status = 2131624048;
        public static final int color_title = 2131624049;
        public static final int color_white = 2131624050;
        public static final int dim_foreground_disabled_material_dark = 2131624067;
        public static final int dim_foreground_disabled_material_light = 2131624068;
        public static final int dim_foreground_material_dark = 2131624069;
        public static final int dim_foreground_material_light = 2131624070;
        public static final int foreground_material_dark = 2131624082;
        public static final int foreground_material_light = 2131624083;
        public static final int gray = 2131624084;
        public static final int gray_text = 2131624086;
        public static final int highlighted_text_material_dark = 2131624088;
        public static final int highlighted_text_material_light = 2131624089;
        public static final int lightBlue = 2131624107;
        public static final int lignt_blue = 2131624108;
        /**
         * Declared blank and given its value only in the static block below, which makes it an
         * ordinary static final rather than a constant variable. Readers load it from Color2 at
         * run time, so a change to its assignment reaches them without recompiling them. However,
         * case R2.Color2.list_split_line: is rejected because the label is not a constant
         * expression.
         */
        public static final int list_split_line;
        public static final int material_blue_grey_800 = 2131624119;
        public static final int material_blue_grey_900 = 2131624120;
        public static final int material_blue_grey_950 = 2131624121;
        public static final int material_deep_teal_200 = 2131624122;
        public static final int material_deep_teal_500 = 2131624123;
        public static final int material_grey_100 = 2131624124;
        public static final int material_grey_300 = 2131624125;
        public static final int material_grey_50 = 2131624126;
        public static final int material_grey_600 = 2131624127;
        public static final int material_grey_800 = 2131624128;
        public static final int material_grey_850 = 2131624129;
        public static final int material_grey_900 = 2131624130;
        public static final int md_grey_300 = 2131624131;
        /**
         * Holds 2131623936, lower than any other value in Color2, yet it sits among the names
         * beginning with n. This is another case where a field's position in the list tells
         * nothing about its number.
         */
        public static final int notification_action_color_filter = 2131623936;
        public static final int notification_icon_bg_color = 2131624137;
        public static final int notification_material_background_media_default_color = 2131624138;
        public static final int primary_dark_material_dark = 2131624144;
        public static final int primary_dark_material_light = 2131624145;
        public static final int primary_material_dark = 2131624146;
        public static final int primary_material_light = 2131624147;
        public static final int primary_text_default_material_dark = 2131624148;
        public static final int primary_text_default_material_light = 2131624149;
        public static final int primary_text_disabled_material_dark = 2131624150;
        public static final int primary_text_disabled_material_light = 2131624151;
        public static final int ripple_material_dark = 2131624153;
        public static final int ripple_material_light = 2131624154;
        public static final int secondary_text_default_material_dark = 2131624162;
        public static final int secondary_text_default_material_light = 2131624163;
        public static final int secondary_text_disabled_material_dark = 2131624164;
        public static final int secondary_text_disabled_material_light = 2131624165;
        public static final int select_blue = 2131624168;
        public static final int status_color = 2131624172;
        public static final int switch_thumb_disabled_material_dark = 2131624177;
        public static final int switch_thumb_disabled_material_light = 2131624178;
        /**
         * Jumps to 2131624257, while the entries on either side hold 2131624178 and 2131624179.
         * Java does not require these fields to hold distinct values, so nothing at compile time
         * would flag two names sharing one number.
         */
        public static final int switch_thumb_material_dark = 2131624257;
        public static final int switch_thumb_material_light = 2131624258;
        public static final int switch_thumb_normal_material_dark = 2131624179;
        public static final int switch_thumb_normal_material_light = 2131624180;
        public static final int text_color_black = 2131624187;
        public static final int text_color_dark_black = 2131624188;
        public static final int transparency = 2131624197;
        /**
         * white is the last entry, at 2131624215, which is numerically below the first entry's
         * 2131624217. The range of this group's values is therefore not bounded by its first and
         * last declarations.
         */
        public static final int white = 2131624215;

        static {
            // Runs once, during Color2's initialization, which the JVM performs under a lock
            // before any other thread can read list_split_line. Java's definite-assignment rule
            // demands exactly one assignment: deleting this line or adding a second assignment
            // stops compilation. Code placed above this line that read the qualified name
            // Color2.list_split_line would still compile and would see 0, because qualified access
            // escapes that check. Any such code must come after the assignment.
            list_split_line = 2131624112;
        }
    }

    /**
     * Groups the drawable-named values in the same two forms as Color2: most are constant
     * variables, and ic_launcher is assigned in the static block. The groups are separate classes,
     * so the same name can carry different numbers in different groups. A name is only unambiguous
     * together with its group.
     */
    public static final class Drawable2 {
        /**
         * A leading underscore is legal in a Java identifier, so _app_icon is an ordinary field
         * name. Reflective lookups such as getField("_app_icon") must include the underscore,
         * because field names match only exactly.
         */
        public static final int _app_icon = 2130837504;
        public static final int abc_ab_share_pack_mtrl_alpha = 2130837515;
        public static final int abc_action_bar_item_background_material = 2130837516;
        public static final int abc_btn_borderless_material = 2130837517;
        public static final int abc_btn_check_material = 2130837518;
        public static final int abc_btn_check_to_on_mtrl_000 = 2130837519;
        public static final int abc_btn_check_to_on_mtrl_015 = 2130837520;
        public static final int abc_btn_colored_material = 2130837521;
        public static final int abc_btn_default_mtrl_shape = 2130837522;
        public static final int abc_btn_radio_material = 2130837523;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2130837524;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2130837525;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837526;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837527;
        public static final int abc_cab_background_internal_bg = 2130837528;
        public static final int abc_cab_background_top_material = 2130837529;
        public static final int abc_cab_background_top_mtrl_alpha = 2130837530;
        public static final int abc_control_background_material = 2130837531;
        public static final int abc_dialog_material_background = 2130837532;
        public static final int abc_edit_text_material = 2130837533;
        public static final int abc_ic_ab_back_material = 2130837534;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2130837535;
        public static final int abc_ic_clear_material = 2130837536;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837537;
        public static final int abc_ic_go_search_api_material = 2130837538;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837539;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2130837540;
        public static final int abc_ic_menu_overflow_material = 2130837541;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837542;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837543;
        public static final int abc_ic_menu_share_mtrl_alpha = 2130837544;
        public static final int abc_ic_search_api_material = 2130837545;
        public static final int abc_ic_star_black_16dp = 2130837546;
        public static final int abc_ic_star_black_36dp = 2130837547;
        public static final int abc_ic_star_black_48dp = 2130837548;
        public static final int abc_ic_star_half_black_16dp = 2130837549;
        public static final int abc_ic_star_half_black_36dp = 2130837550;
        public static final int abc_ic_star_half_black_48dp = 2130837551;
        public static final int abc_ic_voice_search_api_material = 2130837552;
        public static final int abc_item_background_holo_dark = 2130837553;
        public static final int abc_item_background_holo_light = 2130837554;
        public static final int abc_list_divider_mtrl_alpha = 2130837555;
        public static final int abc_list_focused_holo = 2130837556;
        public static final int abc_list_longpressed_holo = 2130837557;
        public static final int abc_list_pressed_holo_dark = 2130837558;
        public static final int abc_list_pressed_holo_light = 2130837559;
        public static final int abc_list_selector_background_transition_holo_dark = 2130837560;
        public static final int abc_list_selector_background_transition_holo_light = 2130837561;
        public static final int abc_list_selector_disabled_holo_dark = 2130837562;
        public static final int abc_list_selector_disabled_holo_light = 2130837563;
        public static final int abc_list_selector_holo_dark = 2130837564;
        public static final int abc_list_selector_holo_light = 2130837565;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837566;
        public static final int abc_popup_background_mtrl_mult = 2130837567;
        public static final int abc_ratingbar_indicator_material = 2130837568;
        public static final int abc_ratingbar_material = 2130837569;
        public static final int abc_ratingbar_small_material = 2130837570;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2130837571;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2130837572;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2130837573;
        public static final int abc_scrubber_primary_mtrl_alpha = 2130837574;
        public static final int abc_scrubber_track_mtrl_alpha = 2130837575;
        public static final int abc_seekbar_thumb_material = 2130837576;
        public static final int abc_seekbar_tick_mark_material = 2130837577;
        public static final int abc_seekbar_track_material = 2130837578;
        public static final int abc_spinner_mtrl_am_alpha = 2130837579;
        public static final int abc_spinner_textfield_background_material = 2130837580;
        public static final int abc_switch_thumb_material = 2130837581;
        public static final int abc_switch_track_mtrl_alpha = 2130837582;
        public static final int abc_tab_indicator_material = 2130837583;
        public static final int abc_tab_indicator_mtrl_alpha = 2130837584;
        public static final int abc_text_cursor_material = 2130837585;
        public static final int abc_text_select_handle_left_mtrl_dark = 2130837586;
        public static final int abc_text_select_handle_left_mtrl_light = 2130837587;
        public static final int abc_text_select_handle_middle_mtrl_dark = 2130837588;
        public static final int abc_text_select_handle_middle_mtrl_light = 2130837589;
        public static final int abc_text_select_handle_right_mtrl_dark = 2130837590;
        public static final int abc_text_select_handle_right_mtrl_light = 2130837591;
        public static final int abc_textfield_activated_mtrl_alpha = 2130837592;
        public static final int abc_textfield_default_mtrl_alpha = 2130837593;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2130837594;
        public static final int abc_textfield_search_default_mtrl_alpha = 2130837595;
        public static final int abc_textfield_search_material = 2130837596;
        public static final int abc_vector_test = 2130837597;
        /**
         * bg_dialog holds 2130837661, a jump of 64 above abc_vector_test's 2130837597 just before
         * it, so neighbouring declarations can be far apart in value.
         */
        public static final int bg_dialog = 2130837661;
        public static final int bg_transparency_to_grey = 2130837749;
        public static final int button_cacel = 2130837800;
        public static final int button_end_call = 2130837801;
        public static final int ic_customer_service = 2130838005;
        /**
         * Blank final assigned in the static block, so unlike its neighbours it is read from
         * Drawable2 at run time and cannot label a switch case. The first such read initializes
         * Drawable2 and leaves Color2 and the other groups untouched.
         */
        public static final int ic_launcher;
        public static final int ic_local_normal = 2130838083;
        public static final int ic_switch_camera = 2130838262;
        public static final int notification_action_background = 2130838425;
        /**
         * A field named notification_bg also exists in Layout2, holding 2131969261 there against
         * 2130838426 here. A file that static-imports both groups' members on demand still
         * compiles until it uses the bare name notification_bg; that reference is then ambiguous
         * and rejected. R2.Drawable2.notification_bg and R2.Layout2.notification_bg always
         * resolve.
         */
        public static final int notification_bg = 2130838426;
        public static final int notification_bg3 = 2130838427;
        public static final int notification_bg_low = 2130838428;
        public static final int notification_bg_low_normal = 2130838429;
        public static final int notification_bg_low_pressed = 2130838430;
        public static final int notification_bg_normal = 2130838431;
        public static final int notification_bg_normal_pressed = 2130838432;
        public static final int notification_icon_background = 2130838433;
        /**
         * Holds 2130838559, above the next entry's 2130838434 and close to view_shape's
         * 2130838552, so numbers here do not rise with the name's place in the list.
         */
        public static final int notification_template_icon_bg = 2130838559;
        public static final int notification_template_icon_low_bg = 2130838560;
        public static final int notification_tile_bg = 2130838434;
        public static final int notify_panel_notification_icon_bg = 2130838435;
        /**
         * view_shape closes the declarations at 2130838552, below notification_template_icon_bg's
         * 2130838559 and notification_template_icon_low_bg's 2130838560, so the last-declared
         * field is not the largest.
         */
        public static final int view_shape = 2130838552;

        static {
            // Runs only during Drawable2's initialization. Reading a constant such as
            // Drawable2.view_shape does not trigger this block, because reads of constant
            // variables never initialize a class, but the first read of ic_launcher does. The
            // value 2130838079 lies between ic_customer_service's 2130838005 and ic_local_normal's
            // 2130838083.
            ic_launcher = 2130838079;
        }
    }

    /**
     * This nested class is named String. Anywhere inside R2's body, including the other nested
     * classes, the simple name String means R2.String, so a declaration of text type there must
     * spell java.lang.String in full. Outside, "import net.lanvevan.videocall.R2.String;" makes
     * String mean this class in the whole importing file. "import net.lanvevan.videocall.R2.*;"
     * collides with the implicit java.lang import, so every plain use of String in that file
     * becomes ambiguous and fails to compile.
     */
    public static final class String {
        /**
         * Every field in this group is an int, so text built from one carries digits, not words.
         * For example, "" + R2.String.abc_action_bar_home_description evaluates to "2131296256".
         * Passing one of these fields where a java.lang.String parameter is expected does not
         * compile.
         */
        public static final int abc_action_bar_home_description = 2131296256;
        public static final int abc_action_bar_up_description = 2131296257;
        public static final int abc_action_menu_overflow_description = 2131296258;
        public static final int abc_action_mode_done = 2131296259;
        public static final int abc_activity_chooser_view_see_all = 2131296260;
        public static final int abc_activitychooserview_choose_application = 2131296261;
        public static final int abc_capital_off = 2131296262;
        public static final int abc_capital_on = 2131296263;
        /**
         * The twelve font-family names hold 2131296290 through 2131296301 in one unbroken run,
         * above abc_search_hint's 2131296264, which follows them in the list. Name order and value
         * order diverge here too.
         */
        public static final int abc_font_family_body_1_material = 2131296290;
        public static final int abc_font_family_body_2_material = 2131296291;
        public static final int abc_font_family_button_material = 2131296292;
        public static final int abc_font_family_caption_material = 2131296293;
        public static final int abc_font_family_display_1_material = 2131296294;
        public static final int abc_font_family_display_2_material = 2131296295;
        public static final int abc_font_family_display_3_material = 2131296296;
        public static final int abc_font_family_display_4_material = 2131296297;
        public static final int abc_font_family_headline_material = 2131296298;
        public static final int abc_font_family_menu_material = 2131296299;
        public static final int abc_font_family_subhead_material = 2131296300;
        public static final int abc_font_family_title_material = 2131296301;
        public static final int abc_search_hint = 2131296264;
        public static final int abc_searchview_description_clear = 2131296265;
        public static final int abc_searchview_description_query = 2131296266;
        public static final int abc_searchview_description_search = 2131296267;
        public static final int abc_searchview_description_submit = 2131296268;
        public static final int abc_searchview_description_voice = 2131296269;
        public static final int abc_shareactionprovider_share_with = 2131296270;
        public static final int abc_shareactionprovider_share_with_application = 2131296271;
        public static final int abc_toolbar_collapse_description = 2131296272;
        /**
         * A constant variable like the other declaration-initialized fields, holding only the int
         * 2131296308, which is copied into readers at compile time.
         */
        public static final int agora_app_id = 2131296308;
        /**
         * Blank final, set to 2131296322 in the static block. Because it is not a compile-time
         * constant, an expression such as R2.String.app_name + 1 is evaluated at run time rather
         * than folded into a single number by the compiler.
         */
        public static final int app_name;
        public static final int network_fail = 2131297206;
        /**
         * The second blank final of this group, assigned 2131297218 in the static block. It
         * differs by 12 from network_fail's constant 2131297206, yet only this one is read at run
         * time.
         */
        public static final int number_tips;
        public static final int search_menu_title = 2131296273;
        public static final int status_bar_notification_info_overflow = 2131296274;

        static {
            // Runs when this nested class is first initialized, for example by the first read of
            // app_name or number_tips. Class initialization happens at most once per class loader,
            // so later reads skip this block entirely.
            app_name = 2131296322;
            // The order of these two assignments is free: neither reads the other, so swapping
            // them leaves both values unchanged.
            number_tips = 2131297218;
        }
    }

    /**
     * Groups the dimension-named values. The class is spelled Dimen, without the 2 used by Color2,
     * Drawable2 and Layout2, so references must match that spelling exactly. The
     * declaration-initialized fields are constant variables, and local_video_view_height and
     * local_video_view_width are assigned in the static block.
     */
    public static final class Dimen {
        public static final int abc_action_bar_content_inset_material = 2131361806;
        public static final int abc_action_bar_content_inset_with_nav = 2131361807;
        public static final int abc_action_bar_default_height_material = 2131361795;
        public static final int abc_action_bar_default_padding_end_material = 2131361808;
        public static final int abc_action_bar_default_padding_start_material = 2131361809;
        public static final int abc_action_bar_elevation_material = 2131361830;
        public static final int abc_action_bar_icon_vertical_padding_material = 2131361831;
        public static final int abc_action_bar_overflow_padding_end_material = 2131361832;
        public static final int abc_action_bar_overflow_padding_start_material = 2131361833;
        public static final int abc_action_bar_progress_bar_size = 2131361796;
        public static final int abc_action_bar_stacked_max_height = 2131361834;
        public static final int abc_action_bar_stacked_tab_max_width = 2131361835;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 2131361836;
        public static final int abc_action_bar_subtitle_top_margin_material = 2131361837;
        public static final int abc_action_button_min_height_material = 2131361838;
        public static final int abc_action_button_min_width_material = 2131361839;
        public static final int abc_action_button_min_width_overflow_material = 2131361840;
        /**
         * Holds 2131361792, the lowest number in this group. The two blank fields assigned below
         * take the next two values, 2131361793 and 2131361794, even though their declarations sit
         * far down the list.
         */
        public static final int abc_alert_dialog_button_bar_height = 2131361792;
        public static final int abc_button_inset_horizontal_material = 2131361841;
        public static final int abc_button_inset_vertical_material = 2131361842;
        public static final int abc_button_padding_horizontal_material = 2131361843;
        public static final int abc_button_padding_vertical_material = 2131361844;
        public static final int abc_cascading_menus_min_smallest_width = 2131361845;
        public static final int abc_config_prefDialogWidth = 2131361799;
        public static final int abc_control_corner_material = 2131361846;
        public static final int abc_control_inset_material = 2131361847;
        public static final int abc_control_padding_material = 2131361848;
        public static final int abc_dialog_fixed_height_major = 2131361800;
        public static final int abc_dialog_fixed_height_minor = 2131361801;
        public static final int abc_dialog_fixed_width_major = 2131361802;
        public static final int abc_dialog_fixed_width_minor = 2131361803;
        public static final int abc_dialog_list_padding_bottom_no_buttons = 2131361849;
        public static final int abc_dialog_list_padding_top_no_title = 2131361850;
        public static final int abc_dialog_min_width_major = 2131361804;
        public static final int abc_dialog_min_width_minor = 2131361805;
        public static final int abc_dialog_padding_material = 2131361851;
        public static final int abc_dialog_padding_top_material = 2131361852;
        public static final int abc_dialog_title_divider_material = 2131361853;
        public static final int abc_disabled_alpha_material_dark = 2131361854;
        public static final int abc_disabled_alpha_material_light = 2131361855;
        public static final int abc_dropdownitem_icon_width = 2131361856;
        public static final int abc_dropdownitem_text_padding_left = 2131361857;
        public static final int abc_dropdownitem_text_padding_right = 2131361858;
        public static final int abc_edit_text_inset_bottom_material = 2131361859;
        public static final int abc_edit_text_inset_horizontal_material = 2131361860;
        public static final int abc_edit_text_inset_top_material = 2131361861;
        public static final int abc_floating_window_z = 2131361862;
        public static final int abc_list_item_padding_horizontal_material = 2131361863;
        public static final int abc_panel_menu_list_width = 2131361864;
        public static final int abc_progress_bar_height_material = 2131361865;
        public static final int abc_search_view_preferred_height = 2131361866;
        public static final int abc_search_view_preferred_width = 2131361867;
        public static final int abc_seekbar_track_background_height_material = 2131361868;
        public static final int abc_seekbar_track_progress_height_material = 2131361869;
        public static final int abc_select_dialog_padding_start_material = 2131361870;
        public static final int abc_switch_padding = 2131361819;
        public static final int abc_text_size_body_1_material = 2131361871;
        public static final int abc_text_size_body_2_material = 2131361872;
        public static final int abc_text_size_button_material = 2131361873;
        public static final int abc_text_size_caption_material = 2131361874;
        public static final int abc_text_size_display_1_material = 2131361875;
        public static final int abc_text_size_display_2_material = 2131361876;
        public static final int abc_text_size_display_3_material = 2131361877;
        public static final int abc_text_size_display_4_material = 2131361878;
        public static final int abc_text_size_headline_material = 2131361879;
        public static final int abc_text_size_large_material = 2131361880;
        public static final int abc_text_size_medium_material = 2131361881;
        public static final int abc_text_size_menu_header_material = 2131361882;
        public static final int abc_text_size_menu_material = 2131361883;
        public static final int abc_text_size_small_material = 2131361884;
        public static final int abc_text_size_subhead_material = 2131361885;
        public static final int abc_text_size_subtitle_material_toolbar = 2131361797;
        public static final int abc_text_size_title_material = 2131361886;
        public static final int abc_text_size_title_material_toolbar = 2131361798;
        public static final int activity_horizontal_margin = 2131361824;
        public static final int activity_vertical_margin = 2131361887;
        public static final int bottom_btn_height = 2131361825;
        public static final int bottom_btn_margin_bottom = 2131361916;
        public static final int bottom_btn_width = 2131361826;
        public static final int btn_end_call_size = 2131361917;
        public static final int dialog_button_height = 2131361827;
        public static final int dialog_button_top = 2131361959;
        public static final int dialog_button_width = 2131361828;
        public static final int dialog_text_top = 2131361960;
        public static final int disabled_alpha_material_dark = 2131361961;
        public static final int disabled_alpha_material_light = 2131361962;
        public static final int highlight_alpha_material_colored = 2131361998;
        public static final int highlight_alpha_material_dark = 2131361999;
        public static final int highlight_alpha_material_light = 2131362000;
        public static final int hint_alpha_material_dark = 2131362001;
        public static final int hint_alpha_material_light = 2131362002;
        public static final int hint_pressed_alpha_material_dark = 2131362003;
        public static final int hint_pressed_alpha_material_light = 2131362004;
        /**
         * Not a constant variable: its value, 2131361793, is set in the static block, so a reader
         * fetches it from Dimen at run time. The first such read initializes Dimen.
         */
        public static final int local_video_view_height;
        /**
         * Paired with local_video_view_height above. Both are assigned in one static block, so the
         * first read of either one makes both available.
         */
        public static final int local_video_view_width;
        public static final int notification_action_icon_size = 2131362024;
        public static final int notification_action_text_size = 2131362025;
        public static final int notification_big_circle_margin = 2131362026;
        public static final int notification_content_margin_start = 2131361821;
        public static final int notification_large_icon_height = 2131362027;
        public static final int notification_large_icon_width = 2131362028;
        public static final int notification_main_column_padding_top = 2131361822;
        public static final int notification_media_narrow_margin = 2131361823;
        public static final int notification_right_icon_size = 2131362029;
        public static final int notification_right_side_padding_top = 2131361818;
        public static final int notification_small_icon_background_padding = 2131362030;
        public static final int notification_small_icon_size_as_large = 2131362031;
        public static final int notification_subtext_size = 2131362032;
        public static final int notification_top_pad = 2131362033;
        public static final int notification_top_pad_large_text = 2131362034;
        /**
         * tip_iv_size ends the list at 2131361829, the top of a run from 2131361824 to 2131361829.
         * That run also includes activity_horizontal_margin, bottom_btn_height, bottom_btn_width,
         * dialog_button_height and dialog_button_width.
         */
        public static final int tip_iv_size = 2131361829;

        static {
            // Runs the two assignments in order during Dimen's initialization. Both fields are
            // final, so any assignment to them anywhere outside this static block, even inside
            // Dimen, is a compile error.
            local_video_view_height = 2131361793;
            local_video_view_width = 2131361794;
        }
    }

    /**
     * Groups the layout-named values. Five names here are blank finals assigned in the static
     * block, more than in any other group except Id. The remaining declaration-initialized entries
     * can serve as case labels.
     */
    public static final class Layout2 {
        public static final int abc_action_bar_title_item = 2130968591;
        public static final int abc_action_bar_up_container = 2130968592;
        public static final int abc_action_menu_item_layout = 2130968593;
        public static final int abc_action_menu_layout = 2130968594;
        public static final int abc_action_mode_bar = 2130968595;
        public static final int abc_action_mode_close_item_material = 2130968596;
        public static final int abc_activity_chooser_view = 2130968597;
        public static final int abc_activity_chooser_view_list_item = 2130968598;
        public static final int abc_alert_dialog_button_bar_material = 2130968599;
        public static final int abc_alert_dialog_material = 2130968600;
        public static final int abc_alert_dialog_title_material = 2130968601;
        public static final int abc_dialog_title_material = 2130968602;
        public static final int abc_expanded_menu_layout = 2130968603;
        public static final int abc_list_menu_item_checkbox = 2130968604;
        public static final int abc_list_menu_item_icon = 2130968605;
        public static final int abc_list_menu_item_layout = 2130968606;
        public static final int abc_list_menu_item_radio = 2130968607;
        public static final int abc_popup_menu_header_item_layout = 2130968608;
        public static final int abc_popup_menu_item_layout = 2130968609;
        public static final int abc_screen_content_include = 2130968610;
        public static final int abc_screen_simple = 2130968611;
        public static final int abc_screen_simple_overlay_action_mode = 2130968612;
        public static final int abc_screen_toolbar = 2130968613;
        public static final int abc_search_dropdown_item_icons_2line = 2130968614;
        public static final int abc_search_view = 2130968615;
        public static final int abc_select_dialog_material = 2130968616;
        /**
         * Assigned 2130968665 in the static block. A switch over a layout number can test the abc_
         * entries above as case labels, but it must compare this one with an if statement, because
         * this field is not a constant expression.
         */
        public static final int activity_video_chat;
        /**
         * Blank final like activity_video_chat, with its value 2130968698 set in the static block.
         * It is read from Layout2 each time code refers to it, since the compiler does not copy it
         * into callers.
         */
        public static final int common_dialog_layout;
        /**
         * Assigned 2130969234 in the static block. Reflection sees it as a public static final int
         * like every other field here, so reflective lookups cannot tell the two forms apart.
         */
        public static final int layout_notification_resident;
        public static final int notification;
        public static final int notification_action = 2130969259;
        public static final int notification_action_tombstone = 2130969260;
        /**
         * The Layout2 counterpart of Drawable2.notification_bg, with its own value 2131969261 set
         * in the static block. The two fields share only the name.
         */
        public static final int notification_bg;
        public static final int notification_media_action = 2130969262;
        public static final int notification_media_cancel_action = 2130969263;
        public static final int notification_template_big_media = 2130969264;
        public static final int notification_template_big_media_custom = 2130969265;
        public static final int notification_template_big_media_narrow = 2130969266;
        public static final int notification_template_big_media_narrow_custom = 2130969267;
        public static final int notification_template_custom_big = 2130969268;
        public static final int notification_template_icon_group = 2130969269;
        public static final int notification_template_lines_media = 2130969270;
        public static final int notification_template_media = 2130969271;
        public static final int notification_template_media_custom = 2130969272;
        public static final int notification_template_part_chronometer = 2130969273;
        public static final int notification_template_part_time = 2130969274;
        public static final int select_dialog_item_material = 2130969294;
        public static final int select_dialog_multichoice_material = 2130969295;
        public static final int select_dialog_singlechoice_material = 2130969296;
        /**
         * Last Layout2 declaration, at 2130969312. Reading it never initializes Layout2, whereas
         * reading notification_bg or any other blank final of this group does.
         */
        public static final int support_simple_spinner_dropdown_item = 2130969312;

        static {
            // Assigns all five blank finals of Layout2, each exactly once. A new blank final added
            // to the declarations must also get its single assignment here, or compilation fails
            // because the final is left unassigned.
            activity_video_chat = 2130968665;
            common_dialog_layout = 2130968698;
            layout_notification_resident = 2130969234;
            notification = 2130969258;
            notification_bg = 2130969261;
        }
    }

    /**
     * Groups the id-named values. It holds the largest set of blank finals, all assigned in its
     * static block. Many of its names, such as positive, negtive, message and title, therefore
     * cannot be case labels, while neighbours like btn_end_call and switch_camera_iv can.
     */
    public static final class Id {
        public static final int action0 = 2131757858;
        public static final int action_bar = 2131755284;
        public static final int action_bar_activity_content = 2131755008;
        public static final int action_bar_container = 2131755283;
        public static final int action_bar_root = 2131755279;
        public static final int action_bar_spinner = 2131755009;
        public static final int action_bar_subtitle = 2131755252;
        public static final int action_bar_title = 2131755251;
        public static final int action_container = 2131757854;
        public static final int action_context_bar = 2131755285;
        public static final int action_divider = 2131757861;
        public static final int action_image = 2131757855;
        public static final int action_menu_divider = 2131755010;
        public static final int action_menu_presenter = 2131755011;
        public static final int action_mode_bar = 2131755281;
        public static final int action_mode_bar_stub = 2131755280;
        public static final int action_mode_close_button = 2131755253;
        public static final int action_sheet_container = 2131755012;
        public static final int action_text = 2131757856;
        public static final int actions = 2131757869;
        public static final int activity_chooser_view_content = 2131755254;
        /**
         * Holds 2131755585. The next values, 2131755586 through 2131755593, go to
         * remote_video_view_container, local_video_view_container,
         * activity_video_chat_waitting_tips_view, tip_iv, tips_tv, number_tips_tv, btn_end_call
         * and switch_camera_iv. That run mixes constants and blank finals.
         */
        public static final int activity_video_chat_view = 2131755585;
        /**
         * Blank final set to 2131755588 in the static block, between local_video_view_container at
         * 2131755587 and tip_iv at 2131755589.
         */
        public static final int activity_video_chat_waitting_tips_view;
        public static final int add = 2131755095;
        public static final int alertTitle = 2131755272;
        public static final int always = 2131755151;
        public static final int beginning = 2131755127;
        /**
         * Blank final holding 2131755013, just above action_sheet_container's constant 2131755012,
         * although the two are far apart in the list.
         */
        public static final int bgadapter_cache;
        public static final int bottom = 2131755060;
        /**
         * A constant variable, so btn_end_call is usable in case labels and annotation values. The
         * blank-final ids in the same numeric run, such as tips_tv and number_tips_tv, are not
         * usable there.
         */
        public static final int btn_end_call = 2131755592;
        public static final int buttonPanel = 2131755260;
        public static final int cancel_action = 2131755804;
        public static final int checkbox = 2131755275;
        public static final int chronometer = 2131757866;
        public static final int collapseActionView = 2131755152;
        public static final int contentPanel = 2131755263;
        public static final int custom = 2131755269;
        public static final int customPanel = 2131755268;
        public static final int decor_content_parent = 2131755282;
        public static final int default_activity_button = 2131755257;
        /**
         * Assigned 2131757711 in the static block, one above notification_icon's 2131757710. Both
         * are read at run time.
         */
        public static final int describe;
        public static final int disableHome = 2131755084;
        public static final int edit_query = 2131755286;
        public static final int end = 2131755061;
        public static final int end_padder = 2131757871;
        public static final int expand_activities_button = 2131755255;
        public static final int expanded_menu = 2131755274;
        public static final int home = 2131755016;
        public static final int homeAsUp = 2131755085;
        public static final int icon = 2131755259;
        public static final int iconIM;
        public static final int icon_group = 2131757870;
        public static final int ifRoom = 2131755153;
        public static final int image = 2131755256;
        public static final int info = 2131755695;
        public static final int line;
        public static final int line1 = 2131755037;
        public static final int line3 = 2131755038;
        public static final int listMode = 2131755081;
        public static final int list_item = 2131755258;
        public static final int local_video_view_container;
        public static final int media_actions = 2131757860;
        /**
         * menu1, menuIM1 and menuText1 take 2131757845, 2131757846 and 2131757847, and the 2 and 3
         * sets continue from 2131757848 to 2131757853. With menuL at 2131757844, all ten values
         * are distinct, and all ten are blank finals assigned in the static block.
         */
        public static final int menu1;
        public static final int menu2;
        public static final int menu3;
        public static final int menuIM1;
        public static final int menuIM2;
        public static final int menuIM3;
        public static final int menuL;
        public static final int menuText1;
        public static final int menuText2;
        public static final int menuText3;
        public static final int message;
        public static final int messageTV;
        public static final int middle = 2131755128;
        public static final int multiply = 2131755096;
        /**
         * negtive and negtive_ll hold 2131755722 and 2131755721, positive and positive_ll hold
         * 2131755720 and 2131755719, and message sits just below at 2131755718. All five are
         * assigned in the static block, so none can label a switch case.
         */
        public static final int negtive;
        public static final int negtive_ll;
        public static final int never = 2131755154;
        public static final int none = 2131755079;
        public static final int normal = 2131755082;
        public static final int notification_background = 2131757867;
        public static final int notification_icon;
        public static final int notification_main_column = 2131757863;
        public static final int notification_main_column_container = 2131757862;
        public static final int number_tips_tv;
        public static final int parentPanel = 2131755262;
        public static final int positive;
        public static final int positive_ll;
        public static final int progress_circular = 2131755041;
        public static final int progress_horizontal = 2131755042;
        public static final int radio = 2131755277;
        /**
         * Blank final set to 2131755586. The first read of it, or of any other blank final in Id,
         * initializes Id and runs the whole static block at once.
         */
        public static final int remote_video_view_container;
        public static final int right_icon = 2131757868;
        public static final int right_side = 2131757864;
        /**
         * rootView receives 2131757857 from the static block, one below action0's constant
         * 2131757858.
         */
        public static final int rootView;
        public static final int screen = 2131755097;
        public static final int scrollIndicatorDown = 2131755267;
        public static final int scrollIndicatorUp = 2131755264;
        public static final int scrollView = 2131755194;
        public static final int search_badge = 2131755288;
        public static final int search_bar = 2131755287;
        public static final int search_button = 2131755289;
        public static final int search_close_btn = 2131755294;
        public static final int search_edit_frame = 2131755290;
        public static final int search_go_btn = 2131755296;
        public static final int search_mag_icon = 2131755291;
        public static final int search_plate = 2131755292;
        public static final int search_src_text = 2131755293;
        public static final int search_voice_btn = 2131755297;
        public static final int select_dialog_listview = 2131755298;
        public static final int shortcut = 2131755276;
        public static final int showCustom = 2131755086;
        public static final int showHome = 2131755087;
        public static final int showTitle = 2131755088;
        public static final int spacer = 2131755261;
        public static final int split_action_bar = 2131755046;
        public static final int src_atop = 2131755098;
        public static final int src_in = 2131755099;
        public static final int src_over = 2131755100;
        public static final int status_bar_latest_event_content = 2131757859;
        public static final int submenuarrow = 2131755278;
        public static final int submit_area = 2131755295;
        /**
         * Constant 2131755593, the top of the run from 2131755585 to 2131755593 that starts at
         * activity_video_chat_view.
         */
        public static final int switch_camera_iv = 2131755593;
        public static final int tabMode = 2131755083;
        public static final int text = 2131755048;
        public static final int text2 = 2131755049;
        public static final int textSpacerNoButtons = 2131755266;
        public static final int textSpacerNoTitle = 2131755265;
        public static final int time = 2131757865;
        public static final int timeTV;
        public static final int tip_iv = 2131755589;
        public static final int tips_tv;
        /**
         * Id.title is a blank final holding 2131755052, assigned in the static block. It is a
         * separate field from titleTV and title_template, because Java field names match only
         * exactly.
         */
        public static final int title;
        public static final int titleDividerNoCustom = 2131755273;
        public static final int titleTV;
        public static final int title_template = 2131755271;
        public static final int top = 2131755065;
        public static final int topPanel = 2131755270;
        public static final int up = 2131755058;
        public static final int useLogo = 2131755089;
        public static final int withText = 2131755155;
        /**
         * Last Id declaration, holding 2131755102. Like the other constants it is usable before Id
         * has been initialized, whereas the blank finals declared above get their values only when
         * the static block runs.
         */
        public static final int wrap_content = 2131755102;

        static {
            // Runs once during Id's initialization and assigns every blank final declared above,
            // each exactly once, in alphabetical rather than numeric order. The order does not
            // matter here, because no assignment reads another field.
            activity_video_chat_waitting_tips_view = 2131755588;
            bgadapter_cache = 2131755013;
            describe = 2131757711;
            iconIM = 2131757840;
            line = 2131757440;
            local_video_view_container = 2131755587;
            menu1 = 2131757845;
            menu2 = 2131757848;
            menu3 = 2131757851;
            menuIM1 = 2131757846;
            menuIM2 = 2131757849;
            menuIM3 = 2131757852;
            menuL = 2131757844;
            menuText1 = 2131757847;
            menuText2 = 2131757850;
            menuText3 = 2131757853;
            message = 2131755718;
            messageTV = 2131757843;
            negtive = 2131755722;
            negtive_ll = 2131755721;
            notification_icon = 2131757710;
            number_tips_tv = 2131755591;
            positive = 2131755720;
            positive_ll = 2131755719;
            remote_video_view_container = 2131755586;
            rootView = 2131757857;
            // iconIM, titleTV, timeTV and messageTV take 2131757840, 2131757841, 2131757842 and
            // 2131757843. The alphabetical order of the assignments here therefore differs from
            // the numeric order within this small set.
            timeTV = 2131757842;
            tips_tv = 2131755590;
            title = 2131755052;
            titleTV = 2131757841;
        }
    }

    /**
     * Groups the raw-named values. Unlike every other group it has no declaration-initialized
     * field: both abcrpq and zst are blank finals, so no member of Raw is a constant variable, and
     * every read goes through the class at run time.
     */
    public static final class Raw {
        public static final int abcrpq;
        public static final int zst;

        static {
            // Gives abcrpq 2131230720 and zst 2131230740 on Raw's first initialization. Raw has no
            // constant variables, so even the earliest reference to either name causes this block
            // to run.
            abcrpq = 2131230720;
            zst = 2131230740;
        }
    }

    /**
     * Groups the style-named values. All of them are constant variables except CustomDialog, the
     * single blank final, which is assigned in the static block at the end of the group.
     */
    public static final class Style {
        /**
         * Each entry is an independent int. Names that share a prefix, such as
         * AlertDialog_AppCompat and AlertDialog_AppCompat_Light, are not linked by Java in any
         * way, and their values 2131427494 and 2131427495 merely happen to be adjacent.
         */
        public static final int AlertDialog_AppCompat = 2131427494;
        public static final int AlertDialog_AppCompat_Light = 2131427495;
        public static final int Animation_AppCompat_Dialog = 2131427498;
        public static final int Animation_AppCompat_DropDownUp = 2131427499;
        public static final int AppTheme = 2131427503;
        public static final int Base_AlertDialog_AppCompat = 2131427508;
        public static final int Base_AlertDialog_AppCompat_Light = 2131427509;
        public static final int Base_Animation_AppCompat_Dialog = 2131427510;
        public static final int Base_Animation_AppCompat_DropDownUp = 2131427511;
        /**
         * Base_DialogWindowTitleBackground_AppCompat precedes Base_DialogWindowTitle_AppCompat, as
         * in a sort by character codes, where an uppercase B sorts before the underscore. Its
         * value, 2131427515, is nonetheless one above the next entry's 2131427514.
         */
        public static final int Base_DialogWindowTitleBackground_AppCompat = 2131427515;
        public static final int Base_DialogWindowTitle_AppCompat = 2131427514;
        public static final int Base_TextAppearance_AppCompat = 2131427388;
        public static final int Base_TextAppearance_AppCompat_Body1 = 2131427389;
        public static final int Base_TextAppearance_AppCompat_Body2 = 2131427390;
        public static final int Base_TextAppearance_AppCompat_Button = 2131427368;
        public static final int Base_TextAppearance_AppCompat_Caption = 2131427391;
        public static final int Base_TextAppearance_AppCompat_Display1 = 2131427392;
        public static final int Base_TextAppearance_AppCompat_Display2 = 2131427393;
        public static final int Base_TextAppearance_AppCompat_Display3 = 2131427394;
        public static final int Base_TextAppearance_AppCompat_Display4 = 2131427395;
        public static final int Base_TextAppearance_AppCompat_Headline = 2131427396;
        public static final int Base_TextAppearance_AppCompat_Inverse = 2131427340;
        public static final int Base_TextAppearance_AppCompat_Large = 2131427397;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131427341;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131427398;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131427399;
        public static final int Base_TextAppearance_AppCompat_Medium = 2131427400;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131427342;
        public static final int Base_TextAppearance_AppCompat_Menu = 2131427401;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 2131427516;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131427402;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131427403;
        public static final int Base_TextAppearance_AppCompat_Small = 2131427404;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131427343;
        public static final int Base_TextAppearance_AppCompat_Subhead = 2131427405;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131427344;
        public static final int Base_TextAppearance_AppCompat_Title = 2131427406;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131427345;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131427477;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131427407;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131427408;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131427409;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131427410;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131427411;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131427412;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131427413;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131427485;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131427486;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131427478;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131427518;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131427414;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131427415;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131427416;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131427417;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131427418;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131427519;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131427419;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131427420;
        public static final int Base_ThemeOverlay_AppCompat = 2131427524;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131427525;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 2131427526;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131427527;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131427352;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131427353;
        public static final int Base_ThemeOverlay_AppCompat_Light = 2131427528;
        public static final int Base_Theme_AppCompat = 2131427421;
        public static final int Base_Theme_AppCompat_CompactMenu = 2131427520;
        public static final int Base_Theme_AppCompat_Dialog = 2131427346;
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131427330;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 2131427347;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131427521;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131427348;
        public static final int Base_Theme_AppCompat_Light = 2131427422;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131427522;
        public static final int Base_Theme_AppCompat_Light_Dialog = 2131427349;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131427331;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131427350;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131427523;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131427351;
        public static final int Base_V11_ThemeOverlay_AppCompat_Dialog = 2131427356;
        public static final int Base_V11_Theme_AppCompat_Dialog = 2131427354;
        public static final int Base_V11_Theme_AppCompat_Light_Dialog = 2131427355;
        public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 2131427364;
        public static final int Base_V12_Widget_AppCompat_EditText = 2131427365;
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131427427;
        public static final int Base_V21_Theme_AppCompat = 2131427423;
        public static final int Base_V21_Theme_AppCompat_Dialog = 2131427424;
        public static final int Base_V21_Theme_AppCompat_Light = 2131427425;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131427426;
        public static final int Base_V22_Theme_AppCompat = 2131427475;
        public static final int Base_V22_Theme_AppCompat_Light = 2131427476;
        public static final int Base_V23_Theme_AppCompat = 2131427479;
        public static final int Base_V23_Theme_AppCompat_Light = 2131427480;
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131427534;
        public static final int Base_V7_Theme_AppCompat = 2131427530;
        public static final int Base_V7_Theme_AppCompat_Dialog = 2131427531;
        public static final int Base_V7_Theme_AppCompat_Light = 2131427532;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131427533;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131427535;
        public static final int Base_V7_Widget_AppCompat_EditText = 2131427536;
        public static final int Base_Widget_AppCompat_ActionBar = 2131427538;
        public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131427539;
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131427540;
        public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131427429;
        public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131427430;
        public static final int Base_Widget_AppCompat_ActionButton = 2131427431;
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131427432;
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131427433;
        public static final int Base_Widget_AppCompat_ActionMode = 2131427541;
        public static final int Base_Widget_AppCompat_ActivityChooserView = 2131427542;
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131427366;
        public static final int Base_Widget_AppCompat_Button = 2131427434;
        public static final int Base_Widget_AppCompat_ButtonBar = 2131427438;
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131427544;
        public static final int Base_Widget_AppCompat_Button_Borderless = 2131427435;
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131427436;
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131427543;
        public static final int Base_Widget_AppCompat_Button_Colored = 2131427481;
        public static final int Base_Widget_AppCompat_Button_Small = 2131427437;
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131427439;
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131427440;
        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131427545;
        /**
         * Holds 2131427328, the lowest number in this group, while its _Common variant two lines
         * down holds 2131427546. A shared name prefix implies no closeness in value.
         */
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131427328;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131427546;
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131427441;
        public static final int Base_Widget_AppCompat_EditText = 2131427367;
        public static final int Base_Widget_AppCompat_ImageButton = 2131427442;
        public static final int Base_Widget_AppCompat_Light_ActionBar = 2131427547;
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131427548;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131427549;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131427443;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131427444;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131427445;
        public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131427446;
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131427447;
        public static final int Base_Widget_AppCompat_ListMenuView = 2131427550;
        public static final int Base_Widget_AppCompat_ListPopupWindow = 2131427448;
        public static final int Base_Widget_AppCompat_ListView = 2131427449;
        public static final int Base_Widget_AppCompat_ListView_DropDown = 2131427450;
        public static final int Base_Widget_AppCompat_ListView_Menu = 2131427451;
        public static final int Base_Widget_AppCompat_PopupMenu = 2131427452;
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131427453;
        public static final int Base_Widget_AppCompat_PopupWindow = 2131427551;
        public static final int Base_Widget_AppCompat_ProgressBar = 2131427357;
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131427358;
        public static final int Base_Widget_AppCompat_RatingBar = 2131427454;
        public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131427482;
        public static final int Base_Widget_AppCompat_RatingBar_Small = 2131427483;
        public static final int Base_Widget_AppCompat_SearchView = 2131427552;
        public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131427553;
        public static final int Base_Widget_AppCompat_SeekBar = 2131427455;
        public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2131427554;
        public static final int Base_Widget_AppCompat_Spinner = 2131427456;
        public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131427332;
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131427457;
        public static final int Base_Widget_AppCompat_Toolbar = 2131427493;
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131427458;
        /**
         * The only blank final in Style, set to 2131427559 in the static block. So case
         * R2.Style.CustomDialog: does not compile, while case R2.Style.FullScreenVideoTheme: does.
         */
        public static final int CustomDialog;
        /**
         * A constant variable holding 2131427563, four above CustomDialog's 2131427559. The
         * compiler inlines this field into readers, but not CustomDialog.
         */
        public static final int FullScreenVideoTheme = 2131427563;
        public static final int Platform_AppCompat = 2131427359;
        public static final int Platform_AppCompat_Light = 2131427360;
        public static final int Platform_ThemeOverlay_AppCompat = 2131427460;
        public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131427461;
        public static final int Platform_ThemeOverlay_AppCompat_Light = 2131427462;
        public static final int Platform_V11_AppCompat = 2131427361;
        public static final int Platform_V11_AppCompat_Light = 2131427362;
        public static final int Platform_V14_AppCompat = 2131427369;
        public static final int Platform_V14_AppCompat_Light = 2131427370;
        public static final int Platform_V21_AppCompat = 2131427463;
        public static final int Platform_V21_AppCompat_Light = 2131427464;
        public static final int Platform_V25_AppCompat = 2131427487;
        public static final int Platform_V25_AppCompat_Light = 2131427488;
        public static final int Platform_Widget_AppCompat_Spinner = 2131427363;
        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131427372;
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131427373;
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131427374;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131427375;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131427376;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131427377;
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131427383;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131427378;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131427379;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131427380;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131427381;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131427382;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131427384;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131427385;
        public static final int TextAppearance_AppCompat = 2131427577;
        public static final int TextAppearance_AppCompat_Body1 = 2131427578;
        public static final int TextAppearance_AppCompat_Body2 = 2131427579;
        public static final int TextAppearance_AppCompat_Button = 2131427580;
        public static final int TextAppearance_AppCompat_Caption = 2131427581;
        public static final int TextAppearance_AppCompat_Display1 = 2131427582;
        public static final int TextAppearance_AppCompat_Display2 = 2131427583;
        public static final int TextAppearance_AppCompat_Display3 = 2131427584;
        public static final int TextAppearance_AppCompat_Display4 = 2131427585;
        public static final int TextAppearance_AppCompat_Headline = 2131427586;
        public static final int TextAppearance_AppCompat_Inverse = 2131427587;
        public static final int TextAppearance_AppCompat_Large = 2131427588;
        public static final int TextAppearance_AppCompat_Large_Inverse = 2131427589;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131427590;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131427591;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131427592;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131427593;
        public static final int TextAppearance_AppCompat_Medium = 2131427594;
        public static final int TextAppearance_AppCompat_Medium_Inverse = 2131427595;
        public static final int TextAppearance_AppCompat_Menu = 2131427596;
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131427597;
        public static final int TextAppearance_AppCompat_SearchResult_Title = 2131427598;
        public static final int TextAppearance_AppCompat_Small = 2131427599;
        public static final int TextAppearance_AppCompat_Small_Inverse = 2131427600;
        public static final int TextAppearance_AppCompat_Subhead = 2131427601;
        public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131427602;
        public static final int TextAppearance_AppCompat_Title = 2131427603;
        public static final int TextAppearance_AppCompat_Title_Inverse = 2131427604;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131427605;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131427606;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131427607;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131427608;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131427609;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131427610;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131427611;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131427612;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131427613;
        public static final int TextAppearance_AppCompat_Widget_Button = 2131427614;
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131427615;
        public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2131427616;
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131427617;
        public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131427618;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131427619;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131427620;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131427621;
        public static final int TextAppearance_AppCompat_Widget_Switch = 2131427622;
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131427623;
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131427636;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131427637;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131427638;
        public static final int ThemeOverlay_AppCompat = 2131427659;
        public static final int ThemeOverlay_AppCompat_ActionBar = 2131427660;
        public static final int ThemeOverlay_AppCompat_Dark = 2131427661;
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131427662;
        public static final int ThemeOverlay_AppCompat_Dialog = 2131427663;
        public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131427664;
        public static final int ThemeOverlay_AppCompat_Light = 2131427665;
        public static final int Theme_AppCompat = 2131427639;
        public static final int Theme_AppCompat_CompactMenu = 2131427640;
        public static final int Theme_AppCompat_DayNight = 2131427333;
        public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131427334;
        public static final int Theme_AppCompat_DayNight_Dialog = 2131427335;
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131427338;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131427336;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131427337;
        public static final int Theme_AppCompat_DayNight_NoActionBar = 2131427339;
        public static final int Theme_AppCompat_Dialog = 2131427641;
        public static final int Theme_AppCompat_DialogWhenLarge = 2131427644;
        public static final int Theme_AppCompat_Dialog_Alert = 2131427642;
        public static final int Theme_AppCompat_Dialog_MinWidth = 2131427643;
        public static final int Theme_AppCompat_Light = 2131427645;
        public static final int Theme_AppCompat_Light_DarkActionBar = 2131427646;
        public static final int Theme_AppCompat_Light_Dialog = 2131427647;
        public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131427650;
        public static final int Theme_AppCompat_Light_Dialog_Alert = 2131427648;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131427649;
        public static final int Theme_AppCompat_Light_NoActionBar = 2131427651;
        public static final int Theme_AppCompat_NoActionBar = 2131427652;
        /**
         * The Widget_AppCompat_ entries from here on hold 2131427667 and up, above the Theme_
         * entries before them. The Theme_AppCompat_DayNight entries, at 2131427333 to 2131427339,
         * are far below Theme_AppCompat's 2131427639, so values within one name prefix need not be
         * contiguous either.
         */
        public static final int Widget_AppCompat_ActionBar = 2131427667;
        public static final int Widget_AppCompat_ActionBar_Solid = 2131427668;
        public static final int Widget_AppCompat_ActionBar_TabBar = 2131427669;
        public static final int Widget_AppCompat_ActionBar_TabText = 2131427670;
        public static final int Widget_AppCompat_ActionBar_TabView = 2131427671;
        public static final int Widget_AppCompat_ActionButton = 2131427672;
        public static final int Widget_AppCompat_ActionButton_CloseMode = 2131427673;
        public static final int Widget_AppCompat_ActionButton_Overflow = 2131427674;
        public static final int Widget_AppCompat_ActionMode = 2131427675;
        public static final int Widget_AppCompat_ActivityChooserView = 2131427676;
        public static final int Widget_AppCompat_AutoCompleteTextView = 2131427677;
        public static final int Widget_AppCompat_Button = 2131427678;
        public static final int Widget_AppCompat_ButtonBar = 2131427684;
        public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131427685;
        public static final int Widget_AppCompat_Button_Borderless = 2131427679;
        public static final int Widget_AppCompat_Button_Borderless_Colored = 2131427680;
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131427681;
        public static final int Widget_AppCompat_Button_Colored = 2131427682;
        public static final int Widget_AppCompat_Button_Small = 2131427683;
        public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131427686;
        public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131427687;
        public static final int Widget_AppCompat_CompoundButton_Switch = 2131427688;
        public static final int Widget_AppCompat_DrawerArrowToggle = 2131427689;
        public static final int Widget_AppCompat_DropDownItem_Spinner = 2131427690;
        public static final int Widget_AppCompat_EditText = 2131427691;
        public static final int Widget_AppCompat_ImageButton = 2131427692;
        public static final int Widget_AppCompat_Light_ActionBar = 2131427693;
        public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131427694;
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131427695;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131427696;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131427697;
        public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131427698;
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131427699;
        public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131427700;
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131427701;
        public static final int Widget_AppCompat_Light_ActionButton = 2131427702;
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131427703;
        public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131427704;
        public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131427705;
        public static final int Widget_AppCompat_Light_ActivityChooserView = 2131427706;
        public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131427707;
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131427708;
        public static final int Widget_AppCompat_Light_ListPopupWindow = 2131427709;
        public static final int Widget_AppCompat_Light_ListView_DropDown = 2131427710;
        public static final int Widget_AppCompat_Light_PopupMenu = 2131427711;
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131427712;
        public static final int Widget_AppCompat_Light_SearchView = 2131427713;
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131427714;
        public static final int Widget_AppCompat_ListMenuView = 2131427715;
        public static final int Widget_AppCompat_ListPopupWindow = 2131427716;
        public static final int Widget_AppCompat_ListView = 2131427717;
        public static final int Widget_AppCompat_ListView_DropDown = 2131427718;
        public static final int Widget_AppCompat_ListView_Menu = 2131427719;
        public static final int Widget_AppCompat_PopupMenu = 2131427720;
        public static final int Widget_AppCompat_PopupMenu_Overflow = 2131427721;
        public static final int Widget_AppCompat_PopupWindow = 2131427722;
        public static final int Widget_AppCompat_ProgressBar = 2131427723;
        public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131427724;
        public static final int Widget_AppCompat_RatingBar = 2131427725;
        public static final int Widget_AppCompat_RatingBar_Indicator = 2131427726;
        public static final int Widget_AppCompat_RatingBar_Small = 2131427727;
        public static final int Widget_AppCompat_SearchView = 2131427728;
        public static final int Widget_AppCompat_SearchView_ActionBar = 2131427729;
        public static final int Widget_AppCompat_SeekBar = 2131427730;
        public static final int Widget_AppCompat_SeekBar_Discrete = 2131427731;
        public static final int Widget_AppCompat_Spinner = 2131427732;
        public static final int Widget_AppCompat_Spinner_DropDown = 2131427733;
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131427734;
        public static final int Widget_AppCompat_Spinner_Underlined = 2131427735;
        public static final int Widget_AppCompat_TextView_SpinnerItem = 2131427736;
        public static final int Widget_AppCompat_Toolbar = 2131427737;
        /**
         * Last field of the group and of R2. Widget_AppCompat_Toolbar_Button_Navigation holds
         * 2131427738, while its Base_ counterpart earlier in the list holds 2131427458.
         */
        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131427738;

        static {
            // Runs once on Style's first initialization and assigns CustomDialog exactly once.
            // Reading any other Style field does not trigger it, because those reads are resolved
            // to constants at compile time.
            CustomDialog = 2131427559;
        }
    }
}
