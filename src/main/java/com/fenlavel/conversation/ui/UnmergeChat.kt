/*
 * Unmerges the chat through a use case taken from Koin, then goes back on success, or logs the
 * error and shows a long toast on failure.
 */
package com.fenlavel.conversation.ui

import android.content.Context
import android.widget.Toast
import com.fenlavel.android.R
import com.fenlavel.chat.booper.inbox.usecase.UnmergeMeltaVikUseCase
import org.koin.core.component.get
import qs.Logger

internal suspend fun unmergeChat(
    model: ConversationViewModel,
    chatId: String,
    onBackClicked: () -> Unit,
    context: Context,
) {
    // toInt throws on text that is not an Int, such as "abc", before unmerge runs, and that
    // exception does not go through the failure branch.
    model.get<UnmergeMeltaVikUseCase>().unmerge(chatId.toInt()).fold(
        onSuccess = { onBackClicked() },
        onFailure = {
            Logger.e(it, "Failed to unmerge chatId=$chatId")
            Toast.makeText(context, R.string.toast_failed_to_unmerge_chats, Toast.LENGTH_LONG).show()
        },
    )
}
