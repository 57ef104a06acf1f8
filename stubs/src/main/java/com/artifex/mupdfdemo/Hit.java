// Stand-in for the MuPDF viewer library (com.artifex.mupdfdemo, native, not served): what a tap hit.
package com.artifex.mupdfdemo;

public enum Hit {
    Nothing, Widget, Annotation
}
