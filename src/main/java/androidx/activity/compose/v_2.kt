package androidx.activity.compose

import androidx.compose.runtime.l1_2

class v_2<I, O>(
    @JvmField val a: a_2<I>,
    @JvmField val b: l1_2<*>,
) : f.ResultLauncher<I>() {

  override fun launch(input: I) {
    val launcher =
        a.a ?: throw IllegalStateException("Launcher has not been initialized")
    launcher.launch(input)
  }
}
