<<<<<<< HEAD
// Stand-in for the MuPDF viewer library (com.artifex.mupdfdemo, native, not served): what a tap hit.
package com.artifex.mupdfdemo;

public enum Hit {
    Nothing, Widget, Annotation
}
=======
// Stand-in for the MuPDF viewer (com.artifex.mupdfdemo, not served: a native renderer): what a tap on a page hit.
package com.artifex.mupdfdemo;

public enum Hit { Nothing, Annotation }
>>>>>>> stubs
