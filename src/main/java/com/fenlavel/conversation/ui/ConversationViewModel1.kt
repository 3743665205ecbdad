package com.fenlavel.conversation.ui

import logging.Logger2

/**
 * Warms up the senders, wrapping the call in a PerformanceTracker sub-span when
 * tracking is enabled and a launch span is active. Once no warm-up is pending
 * and the view model is initialized, the launch spans are ended.
 */
internal suspend fun ConversationViewModel.warmUpTextInputStateHolders() {
    // Counted before the try so the decrement in finally always pairs with it, even when warm-up
    // throws.
    pendingCount.incrementAndGet()
    try {
        // Perf-track: time the sender sub-warmup.
        val perf = perfTracker
        val spanId = launchSpanId
        val start = System.currentTimeMillis()
        if (perf.isEnabled() && spanId != null) {
            val subToken = perf.startSubSpan(spanId, "warmUpSenders", "CV")
            try {
                this.warmUpSenders()
                perf.endSubSpan(subToken, 200, null)
            } catch (t: Throwable) {
                // Closes the sub-span on failure too, then rethrows so the caller still sees the
                // error.
                perf.endSubSpan(subToken, 200, t)
                throw t
            }
        } else {
            this.warmUpSenders()
        }
        val elapsed = System.currentTimeMillis() - start
        if (elapsed > 50L) {
            Logger2.tag("PerfTrack")
            Logger2.debug("CV / $spanId / warmUpSenders took $elapsed ms")
        }
    } finally {
        // Only the last pending warm-up ends the launch spans, and only once the view model is
        // initialized.
        if (pendingCount.decrementAndGet() == 0 && isInitialized.get()) {
            endLaunchSpans()
        }
    }
}
