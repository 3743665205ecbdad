// Stand-in: one of the names under which the app's lowered Compose code reaches Compose runtime
// helpers (served by androidx.compose.runtime); each member hands on to the runtime's own. Java,
// so that callers in both languages reach the runtime's published helpers.
package io.sentry.config;

public final class ChangedFlags {
    private ChangedFlags() {}

    /** The changed flags a restarted composable passes on (updateChangedFlags). */
    public static int updateChangedFlags(int flags) {
        return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static int update(int flags) {
        return updateChangedFlags(flags);
    }
}
