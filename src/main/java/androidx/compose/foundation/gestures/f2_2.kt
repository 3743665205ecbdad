/*
 * Declares one callback taking scale, offset and time, each with a default.
 */
package androidx.compose.foundation.gestures

interface f2_2 {
    fun a(scale: Float = 1f, offset: Float = 0f, timeMillis: Long = 0)
}
