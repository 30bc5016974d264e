/*
 * Stand-in for AndroidX Activity's ActivityResultLauncher, which is not served here: what
 * AppCompatActivity.registerForActivityResult hands back.
 */
package androidx.activity.result;

/**
 * Only launch(input); AndroidX's launcher also has unregister and getContract.
 */
public abstract class ActivityResultLauncher<I> {

    public abstract void launch(I input);
}
