package androidx.compose.material3.adaptive

/**
 * A marker interface.
 */
interface s
