package com.app.jaf;

/** The framework's own resources, by role: view ids and tag keys, layouts, strings, drawables. */
public final class Resources2 {
    private Resources2() {
    }

    public static final class Ids {
        /** Tag key: time of a view's last accepted click. */
        public static final int jaf_tag_click = R.id.jaf_tag_click;
        /** Tag key: time of a row's last accepted click. */
        public static final int jaf_tag_recycle_click = R.id.jaf_tag_recycle_click;
        public static final int layout_alter_dialog_edit = R.id.layout_alter_dialog_edit;
        public static final int layout_alter_dialog_left = R.id.layout_alter_dialog_left;
        public static final int layout_alter_dialog_line = R.id.layout_alter_dialog_line;
        public static final int layout_alter_dialog_msg = R.id.layout_alter_dialog_msg;
        public static final int layout_alter_dialog_right = R.id.layout_alter_dialog_right;
        public static final int ly_content = R.id.ly_content;

        private Ids() {
        }
    }

    public static final class Layouts {
        public static final int jaf_layout_alter_dialog = R.layout.jaf_layout_alter_dialog;
        public static final int jaf_layout_image_dialog = R.layout.jaf_layout_image_dialog;

        private Layouts() {
        }
    }

    public static final class ResourceIds {
        public static final int jaf_wait_dialog_title = R.string.jaf_wait_dialog_title;

        private ResourceIds() {
        }
    }

    public static final class drawable {
        public static final int jaf_ic_loading_error = R.drawable.jaf_ic_loading_error;

        private drawable() {
        }
    }
}
