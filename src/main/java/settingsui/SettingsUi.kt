package settingsui

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.settings.components.SwitchListItem

/** A switch row drawn on [backgroundColor] and clipped to [shape] (one card of grouped rows). */
@Composable
fun SwitchPreference(
    backgroundColor: Color,
    shape: Shape = RectangleShape,
    title: @Composable () -> Unit,
    description: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Box(Modifier.fillMaxWidth().clip(shape).background(backgroundColor)) {
        SwitchListItem(
            title = title,
            supporting = description,
            enabled = enabled,
            checked = checked,
            onCheckedChange = onCheckedChange,
        )
    }
}

/** One choice of [SelectCards]: the stored [value] and its label. */
data class SelectOption(val value: Int, @StringRes val labelRes: Int)

/**
 * A titled row of cards, one per option, each showing [preview] of its value over its label; the
 * card of [selectedValue] is outlined, and a tap reports the card's value.
 */
@Composable
fun SelectCards(
    title: @Composable () -> Unit,
    preview: @Composable (Int) -> Unit,
    backgroundColor: Color,
    shape: Shape = RectangleShape,
    selectedValue: Int,
    options: List<SelectOption>,
    onSelect: (Int) -> Unit,
) {
    Column(
        Modifier.fillMaxWidth().clip(shape).background(backgroundColor).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        title()
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            options.forEach { option ->
                val selected = option.value == selectedValue
                val cardShape = RoundedCornerShape(12.dp)
                Column(
                    Modifier
                        .weight(1f)
                        .clip(cardShape)
                        .border(
                            if (selected) 2.dp else 1.dp,
                            if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant,
                            cardShape,
                        )
                        .clickable { onSelect(option.value) }
                        .padding(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    preview(option.value)
                    Text(stringResource(option.labelRes), style = MaterialTheme.typography.labelMedium)
                }
            }
        }
    }
}
