// The label editor's color and icon pickers, as EditLabelDetailsScreen calls them (written from
// that caller): the colors as two rows of (index, color), the icons by their ids (app.palette's
// IconNames) in rows of six; a tap picks the index or the id.

package labelpicker

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.palette.IconNames
import com.fenlavel.inbox4.ui.components.SwipeActionIcons
import symbols.iconBrushes

/** The label colors' brushes (symbols.iconBrushes, which a label's colorIndex picks from) with their indices, in two rows. */
val labelColorRows: List<List<IndexedValue<Brush>>> = iconBrushes.withIndex().toList().chunked(iconBrushes.size / 2)

/** The label icons' ids in rows of six. */
val labelIconRows: List<List<String>> = IconNames.iconNames.keys.toList().chunked(6)

/** One row of colors: each a circle, ringed while it is [selectedIndex]; a tap hands on its index. */
@Composable
fun LabelColorRow(
    colors: List<IndexedValue<Brush>>,
    modifier: Modifier,
    selectedIndex: Int?,
    onSelect: (Int) -> Unit,
) {
    Row(modifier, horizontalArrangement = Arrangement.SpaceEvenly) {
        for ((index, color) in colors) {
            val ring = if (index == selectedIndex) MaterialTheme.colorScheme.onSurface else Color.Transparent
            Box(
                Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .border(3.dp, ring, CircleShape)
                    .background(color, CircleShape)
                    .clickable { onSelect(index) },
            )
        }
    }
}

/** One row of icons: each drawn by its id, highlighted while it is [selectedIcon]; a tap hands on its id. */
@Composable
fun LabelIconRow(
    icons: List<String>,
    modifier: Modifier,
    selectedIcon: String,
    onSelect: (String) -> Unit,
) {
    Row(modifier, horizontalArrangement = Arrangement.SpaceEvenly) {
        for (id in icons) {
            val selected = id == selectedIcon
            Box(
                Modifier
                    .size(44.dp)
                    .clip(CircleShape)
                    .background(if (selected) MaterialTheme.colorScheme.primaryContainer else Color.Transparent, CircleShape)
                    .clickable { onSelect(id) },
                contentAlignment = Alignment.Center,
            ) {
                SwipeActionIcons.SwipeLabelText(iconId = id, name = IconNames.iconNames[id], size = 24f, tint = MaterialTheme.colorScheme.onSurface)
            }
        }
    }
}
