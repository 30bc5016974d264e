/*
 * Stand-in for AndroidX AppCompat's AppCompatActivity, which is not served here: a plain Activity
 * whose registerForActivityResult starts the activity for a result and hands that result to the
 * callback.
 */
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Extends plain Activity, ignores the contract argument and numbers request codes from one, unlike
 * AndroidX, whose AppCompatActivity extends FragmentActivity and routes results through
 * ActivityResultRegistry.
 */
public class AppCompatActivity extends Activity {

    private final SparseArray<ActivityResultCallback<ActivityResult>> mResultCallbacks = new SparseArray<>();

    public ActivityResultLauncher<Intent> registerForActivityResult(
            ActivityResultContracts.StartActivityForResult contract,
            ActivityResultCallback<ActivityResult> callback) {
        final int requestCode = mResultCallbacks.size() + 1;
        mResultCallbacks.put(requestCode, callback);
        return new ActivityResultLauncher<Intent>() {
            @Override
            public void launch(Intent input) {
                startActivityForResult(input, requestCode);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultCallback<ActivityResult> callback = mResultCallbacks.get(requestCode);
        if (callback != null) callback.onActivityResult(new ActivityResult(resultCode, data));
    }
}
