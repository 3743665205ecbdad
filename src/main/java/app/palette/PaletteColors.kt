package app.palette

import androidx.activity.compose.d0_2
import androidx.compose.ui.graphics.e0_2
import androidx.compose.ui.graphics.v0_2
import androidx.compose.ui.graphics.y_2
import yi.d_2

object PaletteColors {

    /**
     * Each offset puts the float bits of x in the high 32 bits and y in the low 32. Masking with
     * 4294967295L stops a negative low half from sign-extending over x.
     */
    fun createPalette(color1: Long, color2: Long): v0_2 {
        // Gradient from offset (50, 0) to (50, 100); each offset packs two float bit patterns into one Long.
        return v0_2(
            d_2.E(
                arrayOf(
                    e0_2(color1),
                    e0_2(color2)
                )
            ), null, (java.lang.Float.floatToRawIntBits(50.0f)
                .toLong() shl 32) or (java.lang.Float.floatToRawIntBits(0.0f).toLong() and 4294967295L),
            (java.lang.Float.floatToRawIntBits(50.0f)
                .toLong() shl 32) or (java.lang.Float.floatToRawIntBits(100.0f).toLong() and 4294967295L),
            0,
        )

    }

    /**
     * Twelve entries, each built from two colors. The literals exceed Int range, so they must be
     * Long.
     */
    val palettes: Array<y_2> = arrayOf(
        createPalette(d0_2.l(4286472690), d0_2.l(4283839710)),
        createPalette(d0_2.l(4289171967), d0_2.l(4286408661)),
        createPalette(d0_2.l(4294471643), d0_2.l(4292359114)),
        createPalette(d0_2.l(4293890974), d0_2.l(4292833148)),
        createPalette(d0_2.l(4294919768), d0_2.l(4293795636)),
        createPalette(d0_2.l(4294599987), d0_2.l(4292758297)),
        createPalette(d0_2.l(4294960384), d0_2.l(4292451328)),
        createPalette(d0_2.l(4290050884), d0_2.l(4285246742)),
        createPalette(d0_2.l(4285523330), d0_2.l(4282754644)),
        createPalette(d0_2.l(4282566328), d0_2.l(4280520836)),
        createPalette(d0_2.l(4280922337), d0_2.l(4278878636)),
        createPalette(d0_2.l(4283794428), d0_2.l(4280177889)),
    )
}
