/*
 * Holds one key with an optional long value that PreferenceDao reads and writes.
 */
package androidx.work.impl.model

internal data class Preference(
    val key: String,
    val value: Long?
)
