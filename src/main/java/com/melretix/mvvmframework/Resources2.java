package com.melretix.mvvmframework;

import com.melretix.moderncountry.celebritycountry.R;

/**
 * The app resources the framework uses.
 */
public final class Resources2 {
    public static final class Anim {
        public static final int slide_in_right = R.anim.slide_in_right;
        public static final int slide_out_left = R.anim.slide_out_left;
        public static final int slide_in_left = R.anim.slide_in_left;
        public static final int slide_out_right = R.anim.slide_out_right;
    }
}
