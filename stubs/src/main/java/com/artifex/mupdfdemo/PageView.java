// Stand-in for the MuPDF viewer library (com.artifex.mupdfdemo, native, not served): a page view; the app uses only its drawing kinds.
package com.artifex.mupdfdemo;

public class PageView {
    public enum DrawType {
        LINE, RECTANGLE
    }
}
