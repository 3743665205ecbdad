/*
 * Draws a row of rounded, clickable icon tiles and reports the tapped icon id. IconChoiceRow makes
 * one IconChoice per id string, marks every entry equal to selectedIcon as selected, and hands
 * that string to onClick. Each tile animates its border between the theme's primary color and
 * transparent and draws the icon through SwipeActionIcons.SwipeLabelText.
 */
package app.ui.picker

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.fenlavel.inbox4.ui.components.SwipeActionIcons

/** Rounded icon tile; the selected one gets an animated primary-colored border. */
@Composable
fun IconChoice(
    iconId: String,
    modifier: Modifier = Modifier,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val borderColor = animateColorAsState(
        if (selected) MaterialTheme.colorScheme.primary else Color.Transparent
    ).value
    // The same shape clips the touch area and draws the border, so the click ripple follows the
    // rounded corners.
    val shape = RoundedCornerShape(18.dp)
    Box(
        modifier = modifier.clip(shape).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The tile has no background of its own, so a transparent border leaves an unselected tile
        // showing only the centered icon.
        Box(
            modifier =
                Modifier.size(57.dp).border(3.dp, borderColor, shape),
            contentAlignment = Alignment.Center
        ) {
            // Passing a null name and size 24f asks for just the icon at that size, tinted
            // onSurface whether or not it is selected.
            SwipeActionIcons.SwipeLabelText(
                iconId = iconId,
                name = null,
                size = 24f,
                tint = MaterialTheme.colorScheme.onSurface
            )
        }
    }
}

/**
 * Row of icon tiles spread edge to edge. A null selectedIcon highlights none, and repeated ids in
 * items are highlighted together.
 */
@Composable
fun IconChoiceRow(
    items: List<String>,
    modifier: Modifier = Modifier,
    selectedIcon: String?,
    onClick: (String) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The loop variable named index holds the icon id string itself, not a position.
        for (index in items) {
            IconChoice(
                iconId = index,
                selected = selectedIcon == index,
                onClick = { onClick(index) }
            )
        }
    }
}
