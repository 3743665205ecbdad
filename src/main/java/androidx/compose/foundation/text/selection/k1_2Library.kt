package androidx.compose.foundation.text.selection

import androidx.compose.ui.platform.lowered.InspectableValueKt

// Library branch of the R8-merged holder k1_2, kept out of the build (excluded.txt): case 0 is a copy
// of foundation's SelectionManager magnifier modifier, which the served foundation holds; k1_2.kt
// keeps the app's cases.
class k1_2Library(captured: Any?, variant: Int) : Function3<Any?, Any?, Any?, Any?> {
    @JvmField
    val c: Int = variant
    @JvmField
    val d: Any? = captured
    override fun invoke(o: Any?, o2: Any?, o3: Any?): Any? {
        val empty = androidx.compose.runtime.Composer.a_2.a
        when (c) {
            0 -> {
                val manager = d as SelectionManager
                val modifier = o as Modifier
                val composer = o2 as androidx.compose.runtime.Composer
                // Group closed by the J() just before the return.
                composer.P(-1914520728)
                val density = composer.Q(CompositionLocalsKt.h) as androidx.compose.ui.unit.Density
                var sizeSlot = composer.B()
                // Created once and kept across recompositions. It starts at z2.l_2(0L).
                if (sizeSlot === empty) {
                    sizeSlot = androidx.compose.runtime.o_2.k(z2.l_2(0L))
                    composer.t(sizeSlot)
                }
                val magnifierSize = sizeSlot as androidx.compose.runtime.MutableState<*>
                val managerChanged = composer.D(manager)
                var centerSlot = composer.B()
                // Rebuilt whenever manager changes, so the center provider never keeps an earlier
                // manager. magnifierSize is passed to both this provider and the size callback
                // below.
                if (managerChanged || centerSlot === empty) {
                    centerSlot = l1_2(manager, magnifierSize)
                    composer.t(centerSlot)
                }
                val centerProvider = centerSlot as Function0<*>
                val densityChanged = composer.O(density)
                var sizeCallbackSlot = composer.B()
                // Rebuilt when the density changes, because the callback captures density.
                if (densityChanged || sizeCallbackSlot === empty) {
                    sizeCallbackSlot = m1_2(density, magnifierSize)
                    composer.t(sizeCallbackSlot)
                }
                val sizeCallback = sizeCallbackSlot as Function1<*, *>
                val springSpec: androidx.compose.animation.core.l_2<*> = a1_2.a
                val factory = y0_2(centerProvider, sizeCallback)
                val result = ComposedModifierKt.a(modifier, InspectableValueKt.a, factory)
                composer.J()
                return result
            }
        }
        throw IllegalArgumentException("k1_2Library: case $c")
    }
}
