/*
 * Provides the section headers and upgrade labels used in the chat accounts list. The two headers
 * are LazyItemScope extensions for use inside lazy list items. They share identical styling and
 * differ only in their string. The two upgrade functions are RowScope labels that render the same
 * text.
 */
package com.fenlavel.chat.booper.connect.ui.chataccounts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R

@Composable
internal fun LazyItemScope.ChatAccountsScreenThisDeviceHeader() {
    // The 16 dp top padding adds space above the header and the 8 dp start padding indents it.
    // Matching changes are needed in the other-devices header to keep the two alike.
    Text(
        text = stringResource(R.string.bridge_management_on_this_device),
        modifier = Modifier.padding(start = 8.dp, top = 16.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium,
    )
}

@Composable
internal fun LazyItemScope.ChatAccountsScreenOtherDevicesHeader() {
    Text(
        text = stringResource(R.string.bridge_management_on_other_devices),
        modifier = Modifier.padding(start = 8.dp, top = 16.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium,
    )
}

@Composable
internal fun RowScope.ChatAccountsScreenUpgradeButtonItem() {
    Text(stringResource(R.string.action_upgrade))
}

/**
 * Its output is identical to ChatAccountsScreenUpgradeButtonItem, so either can be used in a
 * button.
 */
@Composable
internal fun RowScope.ChatAccountsScreenUpgradeButton() {
    Text(stringResource(R.string.action_upgrade))
}
