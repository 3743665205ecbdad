/*
 * Emits one radio-marked menu entry per map entry, in the map's iteration order, with the label
 * shown through BackgroundImageSettingContent; the entry whose key equals selectedKey is marked.
 */
package app.settings.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import com.fenlavel.chat.booper.settings.appearance.BackgroundImageSettingContent

@Composable
internal fun ColumnScope.MapDropdownItems(
    entries: Map<Int, String>,
    selectedKey: Int,
    onDismiss: () -> Unit,
    onSelect: (Int) -> Unit,
) {
    entries.forEach { (key, label) ->
        val isSelected = key == selectedKey
        // No enabled argument is given, so every entry can be tapped; a tap closes the menu first,
        // then reports the key.
        DropdownMenuItem(
            text = { BackgroundImageSettingContent(isSelected, label) },
            onClick = {
                onDismiss()
                onSelect(key)
            },
            leadingIcon = { RadioButton(selected = isSelected, onClick = null) },
        )
    }
}
