/*
 * Renders the chat accounts section from the header, the current title text and two view-model
 * callbacks.
 */
package com.fenlavel.conversation.ui.components.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import chatinfo.ChatHeader
import com.fenlavel.conversation.ui.components.details.viewmodel.MergedChatInfoViewModel

@Composable
fun LazyItemScope.ChatTitleLambda(
    header: ChatHeader,
    viewModel: MergedChatInfoViewModel,
    title: State<String>,
) {
    // Reading title.value here recomposes this item on each title change; remember(viewModel)
    // keeps the same bound method references while the view model stays the same.
    ChatAccountsSection(
        header,
        title.value,
        remember(viewModel) { viewModel::onEditClick },
        remember(viewModel) { viewModel::onNameChange },
    )
}
