/*
 * Builds a fixed array of vertical two-color gradient brushes, one per pair of Long values passed
 * through d0_2.l and then e0_2 by createPalette.
 */
package app.palette

import androidx.activity.compose.d0_2
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.e0_2

object PaletteColors {

    /** A linear gradient from color1 at offset (50, 0) to color2 at (50, 100). */
    fun createPalette(color1: Long, color2: Long): Brush {
        // The offsets are absolute pixels, so the blend spans only y 0 to 100; with the default
        // clamp tile mode, everything below that stays color2.
        return Brush.linearGradient(listOf(e0_2(color1), e0_2(color2)), Offset(50.0f, 0.0f), Offset(50.0f, 100.0f))
    }

    /**
     * Twelve entries, built once on first access to the object, so valid indexes are 0 to 11.
     */
    val palettes: Array<Brush> = arrayOf(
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
