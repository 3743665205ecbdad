package androidx.compose.foundation.lazy.layout

// Library branch of the R8-merged holder y1_2, kept out of the build (excluded.txt): case 0 is a copy
// of runtime-saveable's SaveableStateHolder entry disposal (z1_2, a copy of SaveableStateHolderImpl,
// stays out), which the served runtime-saveable holds; y1_2.kt keeps the app's case.
class y1_2Library(
    @JvmField val b: Any?,
    @JvmField val a: Int,
    @JvmField val c: Any?,
) : androidx.compose.runtime.DisposableEffectResult {
    override fun dispose() {
        when (a) {
            0 -> {
                (b as z1_2).f.k(c)
                return
            }
        }
    }
}
