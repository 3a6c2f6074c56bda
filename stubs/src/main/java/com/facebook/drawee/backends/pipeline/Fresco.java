/** Stand-in for Fresco's com.facebook.drawee.backends.pipeline.Fresco (Fresco ships as .aar with native code). */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

/** Fresco's entry point; the stand-in SimpleDraweeView needs no image pipeline set up. */
public final class Fresco {

    private Fresco() {
    }

    /**
     * Does nothing here. Fresco sets up its image pipeline.
     */
    public static void initialize(Context context) {
    }
}
