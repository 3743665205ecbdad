package com.fenlavel.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember

/**
 * Remembers what [calculation] gives, and runs it again every [expiryMs] and whenever one of
 * [keys] changes, so values that depend on the clock (relative times, expiries) stay current.
 */
@Composable
fun <T> rememberInvalidating(expiryMs: Long, vararg keys: Any?, calculation: () -> T): T {
    val invalidationCounter = remember { mutableIntStateOf(0) }
    LaunchedEffect(expiryMs) { invalidatePeriodically(expiryMs, invalidationCounter) }
    return remember(invalidationCounter.intValue, *keys) { calculation() }
}
