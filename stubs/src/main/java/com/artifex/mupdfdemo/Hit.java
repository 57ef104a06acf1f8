// Stand-in for the MuPDF viewer (com.artifex.mupdfdemo, not served: a native renderer): what a tap on a page hit.
package com.artifex.mupdfdemo;

public enum Hit { Nothing, Annotation }
