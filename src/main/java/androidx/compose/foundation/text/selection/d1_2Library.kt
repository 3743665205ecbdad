package androidx.compose.foundation.text.selection

import androidx.compose.material3.g6_2
import androidx.compose.ui.focus.FocusState
import navevents.NavigationEventInfo

// Library branches of the R8-merged holder d1_2, kept out of the build (excluded.txt): cases 0, 1,
// 2 are copies of foundation's SelectionManager focus callback, a material3 date picker state
// setter and navigationevent-compose's handler info state, which the served artifacts hold;
// d1_2.kt keeps the app's cases.
public class d1_2Library(
    public val captured: Any,
    public val branch: Int,
) : (Any?) -> Any? {

  override fun invoke(value: Any?): Any? {
    return when (branch) {
      0 -> {
        val captured0 = captured as SelectionManager
        val isFocused0 = (value as FocusState).hasFocus
        // j() runs only on a focused-to-unfocused change. The old j_2 value must be read before it
        // is overwritten below, or that change could never be seen.
        if (!isFocused0 && (captured0.j_2.value as Boolean)) {
          captured0.j()
        }
        captured0.j_2.value = isFocused0
        Unit
      }

      1 -> {
        val captured1 = captured as g6_2
        // A null value is passed through unchanged.
        captured1.c(value as Long?)
        Unit
      }

      2 -> {
        val captured2 = captured as androidx.navigationevent.compose.g_2
        val capturedCallback = value as NavigationEventInfo
        // Only the latest NavigationEventInfo is kept, and each call replaces the previous one.
        captured2.a.value = capturedCallback
        Unit
      }

      else -> throw IllegalArgumentException("d1_2Library: case $branch is an app case (d1_2.kt)")
    }
  }
}
