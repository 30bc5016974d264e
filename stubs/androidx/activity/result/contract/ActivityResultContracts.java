/*
 * Stand-in for AndroidX Activity's ActivityResultContracts, which is not served here: the one
 * contract the app registers, an Intent started for an ActivityResult.
 */
package androidx.activity.result.contract;

public final class ActivityResultContracts {

    private ActivityResultContracts() {
    }

    /**
     * Empty here, unlike AndroidX, whose contract builds the Intent and parses the result.
     */
    public static final class StartActivityForResult {
    }
}
