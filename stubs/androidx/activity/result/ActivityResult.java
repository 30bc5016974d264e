/*
 * Stand-in for AndroidX Activity's ActivityResult, which is not served here: the result code and
 * data that a started activity returned.
 */
package androidx.activity.result;

import android.content.Intent;

/**
 * Unlike AndroidX's ActivityResult, this stub is not Parcelable.
 */
public final class ActivityResult {

    private final int mResultCode;
    private final Intent mData;

    public ActivityResult(int resultCode, Intent data) {
        mResultCode = resultCode;
        mData = data;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public Intent getData() {
        return mData;
    }
}
