package com.mitetro.zhhw;

/**
 * Resource arrays under a second name: Styleable holds the same arrays as R.styleable.
 */
public final class Res {

    public static final class Styleable {
        /**
         * Index 0 is the icon drawable, index 1 the label text.
         */
        public static final int[] ContactItemView = R.styleable.ContactItemView;
    }
}
