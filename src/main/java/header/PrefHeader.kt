package header

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import com.fenlavel.chat.booper.settings.components.ListItemContent
import com.fenlavel.datastore.titleWithOptionalSwitch

/**
 * The title row over a preference's options: [label], marked when [active] (the preference holds
 * a value of its own in the current scope), on [color] (transparent when unspecified).
 */
@Composable
fun PrefHeader(label: String, active: Boolean, color: Color) {
    ListItemContent(
        headlineContent = { titleWithOptionalSwitch(label, active) },
        color = if (color.isSpecified) color else Color.Transparent,
    )
}
