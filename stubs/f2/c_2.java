// Stand-in: the minified runtime helper holder f2.c_2 that the app's lowered Compose code calls
// (served by androidx.compose.runtime): F() is invalidApplier(). Java, so that callers in both
// languages reach it.
package f2;

public final class c_2 {
    private c_2() {}

    /** Fails: the node's applier is not the one the composable was written for. */
    public static void F() {
        androidx.compose.runtime.ComposablesKt.invalidApplier();
    }
}
