/*
 * Runs PreloadCvvmAsync under withContext with CoroutineScopes.scope, passing every constructor
 * argument through unchanged.
 */
package com.fenlavel.chat.booper.shared

import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.conversation.ui.ChatPreloadMeta
import com.fenlavel.conversation.ui.ConversationOpenParameters
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.media.IncomingShareData
import kotlinx.coroutines.withContext

internal class PreloadCvvmLauncher(
    private val openParameters: ConversationOpenParameters,
    private val shareData: IncomingShareData?,
    private val viewModel: SharedViewModel,
    private val chatId: String,
    private val onPreloadResult: ((ChatPreloadMeta?) -> Unit)?
) {
    suspend fun run(): ConversationViewModel? =
        withContext(CoroutineScopes.scope) {
            PreloadCvvmAsync(
                openParameters = openParameters,
                shareData = shareData,
                viewModel = viewModel,
                chatId = chatId,
                onPreloadResult = onPreloadResult
            ).run()
        }
}
