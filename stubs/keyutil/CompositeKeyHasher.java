// Stand-in: one of the names under which the app's lowered Compose code reaches Compose runtime
// helpers (served by androidx.compose.runtime); each member hands on to the runtime's own. Java,
// so that callers in both languages reach the runtime's published helpers.
package keyutil;

public final class CompositeKeyHasher {
    private CompositeKeyHasher() {}

    /** The hash of the composer's current position (currentCompositeKeyHash). */
    public static int currentKeyHash(androidx.compose.runtime.Composer composer) {
        return androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
    }

    public static int currentCompositeKeyHash(androidx.compose.runtime.Composer composer) {
        return currentKeyHash(composer);
    }

    public static int compositeKeyHash(androidx.compose.runtime.Composer composer) {
        return currentKeyHash(composer);
    }

    public static int currentHash(androidx.compose.runtime.Composer composer) {
        return currentKeyHash(composer);
    }

    public static int hash(androidx.compose.runtime.Composer composer) {
        return currentKeyHash(composer);
    }

    /** Fails: the node's applier is not the one the composable was written for. */
    public static void invalidApplier() {
        androidx.compose.runtime.ComposablesKt.invalidApplier();
    }

    public static void reportInvalidApplier() {
        invalidApplier();
    }

    public static void throwMissingApplier() {
        invalidApplier();
    }

    public static void failInvalidApplier() {
        invalidApplier();
    }
}
