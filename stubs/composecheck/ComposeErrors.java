// Stand-in: one of the names under which the app's lowered Compose code reaches Compose runtime
// helpers (served by androidx.compose.runtime); each member hands on to the runtime's own. Java,
// so that callers in both languages reach the runtime's published helpers.
package composecheck;

public final class ComposeErrors {
    private ComposeErrors() {}

    /** Fails: the node's applier is not the one the composable was written for. */
    public static void invalidApplier() {
        androidx.compose.runtime.ComposablesKt.invalidApplier();
    }

    public static void throwInvalidApplier() {
        invalidApplier();
    }

    /** Room's "?,?,..." placeholders for an IN list of count values. */
    public static void appendPlaceholders(StringBuilder builder, int count) {
        androidx.room.util.StringUtil.appendPlaceholders(builder, count);
    }
}
