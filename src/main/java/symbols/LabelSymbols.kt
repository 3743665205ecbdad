package symbols

import androidx.compose.ui.graphics.Brush
import app.palette.IconNames
import app.palette.PaletteColors

/** The label icons' Material Symbols ligatures by icon id: app.palette's IconNames table. */
val icons: Map<String, String>
    get() = IconNames.iconNames

/** The label colours' brushes by colour index: app.palette's PaletteColors.palettes, twelve two-colour gradients. */
val iconBrushes: List<Brush> = PaletteColors.palettes.asList()
