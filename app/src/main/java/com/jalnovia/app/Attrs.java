package com.jalnovia.app;

/**
 * Attribute sets of the app's own views, in the index order their code reads them.
 */
public class Attrs {

    public static class Styleable {

        /**
         * SmsView: 0 background drawable, 1 countdown seconds, 2 text colour list.
         */
        public static final int[] _SmsView = {R.attr.smsBackground, R.attr.countdownSeconds, R.attr.smsTextColor};
    }
}
