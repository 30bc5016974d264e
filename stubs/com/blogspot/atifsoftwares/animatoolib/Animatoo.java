/*
 * Stand-in for the Animatoo transition library, which is not served here: animateSplit plays the
 * platform's fade transition for the activity being opened or closed.
 */
package com.blogspot.atifsoftwares.animatoolib;

import android.app.Activity;
import android.content.Context;

public class Animatoo {

    public static void animateSplit(Context context) {
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
