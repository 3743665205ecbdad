package app.crash

/**
 * Whether replays are on.
 *
 * @see CrashLoggingEnvironment.replayMode
 */
sealed class ReplayMode {
    /**
     * A class rather than an object, so each Off() is a distinct instance and equality is by
     * identity.
     */
    class Off : ReplayMode()

    object On : ReplayMode()
}
