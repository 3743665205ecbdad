package com.fenlavel.conversation.ui.components.messagecomposer.poll

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.fenlavel.android.R
import com.fenlavel.conversation.ui.ConversationViewModel

// Title of the poll creation dialog
val PollCreationTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.poll_create_title),
        style = MaterialTheme.typography.titleLarge.copy(fontSize = 22.sp),
    )
}

// Icon of the poll dialog's close button
val PollCloseIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.Close, contentDescription = stringResource(R.string.close))
}

// Key of a poll option row in the options list
val PollOptionKey: (Int, ConversationViewModel.PollOption) -> Any = { _, row -> row.id }

/**
 * Uses the plain Text style from the theme, with no size override, unlike the poll title.
 */
val StickerPackShortcodeLabel: @Composable () -> Unit = {
    Text(text = stringResource(R.string.sticker_pack_shortcode_label))
}
