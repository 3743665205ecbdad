package androidx.compose.foundation.text

/** A measure policy whose layout takes the maximum width and height of the constraints. */
object ConstantMeasurePolicy : androidx.compose.ui.layout.MeasurePolicy {
    /**
     * Created once with argument 4 and shared by every measure call.
     */
    @JvmField
    val placement = androidx.compose.animation.core.n2_2(4)

    /**
     * The measurables are never measured or placed; only the constraints decide the result.
     */
    override fun measure_3p2s80s(
        measureScope: androidx.compose.ui.layout.o0_2,
        measurables: List<androidx.compose.ui.layout.l0_2>,
        constraints: Long
    ): androidx.compose.ui.layout.n0_2 {
        // The size is taken from the maximum constraints.
        return androidx.compose.ui.layout.o0_2.n1(
            measureScope,
            z2.a_2.h(constraints),
            z2.a_2.g(constraints),
            placement
        )
    }
}
