/*
 * Holds one shared constant, a cursor width of 2.0f.
 */
package androidx.compose.foundation.text

object TextConstants {
    @JvmField
    val cursorWidth = 2.0f
}
