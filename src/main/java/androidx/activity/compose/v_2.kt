package androidx.activity.compose

import androidx.compose.runtime.MutableState

class v_2<I, O>(
    @JvmField val a: a_2<I>,
    @JvmField val b: MutableState<*>,
) : f.ResultLauncher<I>() {

  /**
   * Forwards launch calls to the launcher held in a.a, and throws IllegalStateException while that
   * launcher is still null.
   */
  override fun launch(input: I) {
    val launcher =
        a.a ?: throw IllegalStateException("Launcher has not been initialized")
    launcher.launch(input)
  }
}
