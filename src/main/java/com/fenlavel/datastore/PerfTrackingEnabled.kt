package com.fenlavel.datastore

// Performance tracking is only enabled when both flags are set.
internal fun perfTrackingEnabled(experimentsUnlocked: Boolean, perfTracingEnabled: Boolean): Boolean =
	experimentsUnlocked && perfTracingEnabled
