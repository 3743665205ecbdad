package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.avatars.Avatar
import com.fenlavel.avatars.AvatarTypes
import com.fenlavel.database.persistent.bridges.BridgeUserProfile

/**
 * The accounts a merged chat can send from (by account id, with each one's profile): a row per
 * account with its avatar and name, the selected one checked. A tap selects the account and
 * closes the switcher.
 */
@Composable
fun AccountSwitcher(
    profiles: Map<String?, BridgeUserProfile>,
    onSelect: (String?) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier?,
    selectedAccountId: String?,
) {
    Surface(
        modifier = (modifier ?: Modifier).fillMaxWidth().padding(16.dp),
        shape = RoundedCornerShape(16.dp),
        tonalElevation = 3.dp,
    ) {
        Column(Modifier.padding(vertical = 8.dp)) {
            for ((accountId, profile) in profiles) {
                val name = profile.displayName ?: profile.phoneNumber ?: profile.email ?: accountId.orEmpty()
                Row(
                    Modifier.fillMaxWidth()
                        .clickable {
                            onSelect(accountId)
                            onDismiss()
                        }
                        .background(if (accountId == selectedAccountId) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surface)
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    Avatar(avatar = AvatarTypes.fromNameAndUrl(name, profile.avatar), size = 32.dp)
                    Text(name, modifier = Modifier.weight(1f))
                    if (accountId == selectedAccountId) {
                        Icon(Icons.Default.Check, contentDescription = null)
                    }
                }
            }
        }
    }
}
