package com.fenlavel.chat.booper.connect.ui.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.chat.booper.connect.model.Network
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItem

/** A section header of the network list: its title, and its icon as a button (the section's info). */
@Composable
fun NetworkListSectionHeader(
    modifier: Modifier = Modifier,
    title: String,
    titleColor: Color,
    icon: @Composable () -> Unit,
    onClick: () -> Unit,
) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(title, modifier = Modifier.weight(1f), color = titleColor, style = MaterialTheme.typography.titleSmall)
        IconButton(onClick = onClick) {
            icon()
        }
    }
}

/**
 * A network of the list: its icon and name, its corners set by its place in its group; a click
 * hands the network on while the row is enabled. A gated network shows its accounts in use.
 */
@Composable
fun NetworkListItem(
    item: NetworkItem,
    isFirstOfGroup: Boolean = false,
    isLastOfGroup: Boolean = false,
    showEndIcon: Boolean,
    renderInsertBackground: Boolean,
    onNetworkClicked: (Network) -> Unit,
    enabled: Boolean,
    maxAccountsAllowed: Int? = null,
) {
    val contentColor = MaterialTheme.colorScheme.onSurface.copy(alpha = if (enabled) 1f else 0.38f)
    Surface(
        onClick = { onNetworkClicked(item.network) },
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        shape = NetworkListItemDefaults.getItemShape(true, isFirstOfGroup, isLastOfGroup),
        color = if (renderInsertBackground) MaterialTheme.colorScheme.surfaceContainerLow else MaterialTheme.colorScheme.surfaceContainer,
        contentColor = contentColor,
    ) {
        Row(
            modifier = Modifier.height(56.dp).padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(item.icon),
                contentDescription = null,
                modifier = Modifier.size(32.dp).clip(NetworkListItemDefaults.IconShape),
                alpha = if (enabled) 1f else 0.38f,
            )
            Text(item.title, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
            maxAccountsAllowed?.let {
                Text(stringResource(R.string.billing_feature_max_accounts_without_total, it), style = MaterialTheme.typography.labelMedium)
            }
            if (showEndIcon) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
            }
        }
    }
}
