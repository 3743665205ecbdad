package com.fenlavel.conversation.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenlavel.android.R

/**
 * The button labels of the message request banner (MessageRequestBannerContent): its outlined
 * primary button accepts the request, its filled secondary button declines it.
 */
object ConversationSingletons {
    @JvmField
    val primaryButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_accept)) }

    @JvmField
    val secondaryButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.message_request_decline)) }
}
