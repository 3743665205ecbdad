// Stand-in: `units.TextUnits`, the name the app gives Compose ui-unit's TextUnitKt (sp of an Int)
// as lowered code calls it: the TextUnit comes back packed as lowered code passes it (type Sp in
// bits 32-39, the float value in the low 32 bits).
package units

object TextUnits {
    @JvmStatic
    fun sp(value: Int): Long = 0x100000000L or (value.toFloat().toRawBits().toLong() and 0xFFFFFFFFL)
}
