// Stand-in: Compose ui's KeyEvent (served; a value class over the Android KeyEvent) under the name
// the app's merged selection key handler (androidx.compose.foundation.text.n2_2) casts to.
package keys

typealias KeyEventHolder = androidx.compose.ui.input.key.KeyEvent

/** The Android KeyEvent it wraps (nativeKeyEvent). */
val KeyEventHolder.event: android.view.KeyEvent get() = nativeKeyEvent
