package com.fenlavel.theme.boopertheme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** Background of the inbox swipe that archives a chat. */
@Composable
fun archiveColor(): Color = Color(0xFF2E9E5B)

/** Background of the inbox swipe that mutes or unmutes a chat. */
@Composable
fun muteColor(): Color = Color(0xFF7A5AF8)

/** Background of the inbox swipe that marks a chat read or unread. */
@Composable
fun markAsUnreadColor(): Color = MaterialTheme.colorScheme.primary

/** Background of the inbox swipe that moves a chat to or from low priority. */
@Composable
fun lowPriorityColor(): Color = Color(0xFFF08C00)

@Composable
fun surfaceDimColor(): Color = MaterialTheme.colorScheme.surfaceDim

/** The network badge on an inbox avatar: its fill, the ring around it and the icon on it. */
val inboxNetworkBadge: Color
    @Composable get() = MaterialTheme.colorScheme.surfaceContainer

val inboxNetworkBadgeStroke: Color
    @Composable get() = MaterialTheme.colorScheme.surface

val inboxNetworkIconTint: Color
    @Composable get() = MaterialTheme.colorScheme.onSurfaceVariant

/** This style with every value it leaves unspecified taken from the default style. */
fun TextStyle.withDefaults(): TextStyle = TextStyle.Default.merge(this)
