package com.fenlavel.inbox4.ui.components

/** Which indicator icon to show. */
enum class InboxSpaceIndicatorIcon { ExclamationWarning, UnreadDot }
