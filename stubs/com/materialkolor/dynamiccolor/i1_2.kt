// Stand-in for materialkolor's MaterialDynamicColors under its minified name `i1_2`, as the app's
// theme calls it: the roles it reads from the instance `a` and those it reads as statics, each
// handing on to MaterialDynamicColors (whose 2025 spec also serves schemes of the 2021 spec).
package com.materialkolor.dynamiccolor

class i1_2 {
    fun o() = m.primary()
    fun p() = m.primaryContainer()
    fun s() = m.secondary()
    fun t() = m.secondaryContainer()
    fun y() = m.tertiary()
    fun z() = m.tertiaryContainer()
    fun i() = m.background()
    fun I() = m.surface()
    fun E() = m.onSurface()
    fun F() = m.onSurfaceVariant()
    fun m() = m.inverseSurface()
    fun D() = m.inverseOnSurface()
    fun j() = m.error()
    fun k() = m.errorContainer()
    fun w() = m.surfaceBright()
    fun x() = m.surfaceContainer()
    fun J() = m.surfaceContainerHighest()
    fun K() = m.surfaceContainerLow()
    fun q() = m.primaryFixed()
    fun r() = m.primaryFixedDim()
    fun u() = m.secondaryFixed()
    fun v() = m.secondaryFixedDim()
    fun A() = m.tertiaryFixed()
    fun B() = m.tertiaryFixedDim()

    companion object {
        private val m = MaterialDynamicColors()

        @JvmField
        val a = i1_2()

        fun a() = m.inversePrimary()
        fun b() = m.onBackground()
        fun c() = m.onError()
        fun d() = m.onErrorContainer()
        fun e() = m.onPrimary()
        fun f() = m.onPrimaryContainer()
        fun g() = m.onPrimaryFixed()
        fun h() = m.onPrimaryFixedVariant()
        fun i() = m.onSecondary()
        fun j() = m.onSecondaryContainer()
        fun k() = m.onSecondaryFixed()
        fun l() = m.onSecondaryFixedVariant()
        fun m() = m.onTertiary()
        fun n() = m.onTertiaryContainer()
        fun o() = m.onTertiaryFixed()
        fun p() = m.onTertiaryFixedVariant()
        fun q() = m.outline()
        fun r() = m.outlineVariant()
        fun s() = m.scrim()
        fun t() = m.surfaceContainerHigh()
        fun u() = m.surfaceContainerLowest()
        fun v() = m.surfaceDim()
        fun w() = m.surfaceTint()
        fun x() = m.surfaceVariant()
    }
}
