package com.fenlavel.conversation.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenlavel.avatars.Avatar
import com.fenlavel.avatars.AvatarType
import networknames.networkDisplayName

/**
 * The conversation's top bar: back (when shown), the chat's avatar, title and subtitle, and the
 * chat info action (hidden while the chat is locked). A direct chat's avatar opens the partner's
 * profile; otherwise the avatar and the title open the chat info. A merged chat (several rooms)
 * names the network and account its messages go out through.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConversationTopBar(
    title: String,
    subtitle: String?,
    avatar: AvatarType,
    showDirectMessageInfo: Boolean,
    showBackButton: Boolean,
    showActions: Boolean,
    windowInsets: WindowInsets,
    outgoingAccountId: String?,
    bridgeName: String?,
    isMerged: Boolean,
    onOpenProfile: () -> Unit,
    onBack: () -> Unit,
    onOpenChatInfo: () -> Unit,
    extraSubtitle: @Composable () -> Unit,
) {
    TopAppBar(
        title = {
            Row(
                modifier = Modifier.clickable(enabled = showActions, onClick = onOpenChatInfo),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Avatar(
                    avatar = avatar,
                    size = 36.dp,
                    onClick = if (showDirectMessageInfo) onOpenProfile else onOpenChatInfo,
                )
                Spacer(Modifier.width(12.dp))
                Column {
                    Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    if (!subtitle.isNullOrEmpty()) {
                        Text(
                            subtitle,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    if (isMerged) {
                        val via = listOfNotNull(networkDisplayName(bridgeName), outgoingAccountId).joinToString(" · ")
                        if (via.isNotEmpty()) {
                            Text(via, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.labelSmall)
                        }
                    }
                    extraSubtitle()
                }
            }
        },
        navigationIcon = {
            if (showBackButton) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            }
        },
        actions = {
            if (showActions) {
                IconButton(onClick = onOpenChatInfo) {
                    Icon(Icons.Outlined.Info, contentDescription = null)
                }
            }
        },
        windowInsets = windowInsets,
    )
}
