/*
 * Stand-in for AndroidX AppCompat's SwitchCompat, which is not served here: the platform Switch,
 * so it checks, unchecks and draws as a real switch.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class SwitchCompat extends Switch {

    public SwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
