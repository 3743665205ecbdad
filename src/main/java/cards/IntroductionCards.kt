package cards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.runComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** The introduction card as the lowered settings lists call it (with the passed Composer). */
object IntroductionCards {
    @JvmStatic
    fun introductionCard(
        icon: ImageVector?,
        title: String,
        description: String,
        contentPadding: PaddingValues,
        borderColor: Long,
        onClick: () -> Unit,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = runComposable(composer, changed) {
        IntroductionCard(icon, title, description, contentPadding, Color(borderColor.toULong()), onClick)
    }
}

/**
 * A card introducing a settings page: an optional icon, the title over the description, outlined
 * in [borderColor]; a tap runs [onClick].
 */
@Composable
fun IntroductionCard(
    icon: ImageVector?,
    title: String,
    description: String,
    contentPadding: PaddingValues,
    borderColor: Color,
    onClick: () -> Unit,
) {
    OutlinedCard(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().padding(contentPadding),
        border = BorderStroke(1.dp, borderColor),
    ) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            if (icon != null) Icon(icon, contentDescription = null)
            Text(title, style = MaterialTheme.typography.titleMedium)
            Text(description, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
