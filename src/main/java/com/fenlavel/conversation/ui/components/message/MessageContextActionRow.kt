package com.fenlavel.conversation.ui.components.message

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A context menu row with a written label: the label, then the icon. */
@Composable
fun MessageContextActionRow(icon: Painter, label: String, onClick: () -> Unit) {
    Row(
        Modifier.height(48.dp).fillMaxWidth().clickable(onClick = onClick).padding(start = 24.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        Spacer(Modifier.width(48.dp))
        Icon(icon, contentDescription = null, modifier = Modifier.size(24.dp))
    }
}

/** A context menu row labelled by a string resource, its icon inset by [iconPadding]. */
@Composable
fun MessageContextActionRowRes(icon: Painter, @StringRes labelRes: Int, iconPadding: Dp, onClick: () -> Unit) {
    ActionRowRes(icon = icon, text = labelRes, weight = iconPadding.value, onClick = onClick)
}
