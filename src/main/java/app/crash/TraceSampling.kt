package app.crash

/**
 * Sample rates for performance tracing.
 *
 * @see CrashLoggingEnvironment.traceSampling
 */
sealed class TraceSampling {
    object Disabled : TraceSampling()

    /**
     * The defaults sample 1 in 1,000 transactions (0.001) and 1 in 100 profiles (0.01).
     */
    data class Enabled(
        /**
         * Fraction of transactions to sample, between 0 and 1.
         */
        val sampleRate: Double = 0.001,
        /**
         * Fraction of profiles to sample, between 0 and 1.
         */
        val profilesSampleRate: Double = 0.01,
    ) : TraceSampling()
}
