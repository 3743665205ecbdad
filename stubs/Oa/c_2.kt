// Stand-in: `Oa.c_2`, ui-unit's TextUnitKt as the older lowered code calls it: F(value) is the
// value's `sp`, packed as lowered code passes a TextUnit (units.TextUnits.sp).
package Oa

object c_2 {
    @JvmStatic
    fun F(value: Int): Long = units.TextUnits.sp(value)
}
