// Stand-in: `s2.g_2`, the minified TextUnitKt of ui-unit as lowered code calls it: f(value) is the
// value's `sp`, packed as lowered code passes a TextUnit (a Long; z2.o_2 boxes it).
package s2

object g_2 {
    @JvmStatic
    fun f(value: Int): Long = units.TextUnits.sp(value)
}
