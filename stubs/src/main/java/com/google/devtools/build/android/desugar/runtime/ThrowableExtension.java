// Stand-in for the desugar runtime's ThrowableExtension (Bazel's Android desugar, not served):
// the one member the code calls.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
