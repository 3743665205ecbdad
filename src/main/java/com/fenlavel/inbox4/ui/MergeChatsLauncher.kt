/*
 * Acts as the callback that starts a chat merge from a list of FC chats.
 */
package com.fenlavel.inbox4.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.inbox4.viewmodel.InboxViewModel3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MergeChatsLauncher(
    private val scope: CoroutineScope,
    private val loading: MutableState<Boolean>,
    private val viewModel: InboxViewModel3,
    private val context: Context,
    private val navigator: BeeperNavigationState,
) : (List<FcChat>) -> Unit {
    override fun invoke(suggestions: List<FcChat>) {
        // The loading flag drops to false at once, before the launched merge work starts or
        // finishes.
        loading.value = false
        // The merge call runs in scope, so it is cancelled along with that scope.
        scope.launch {
            viewModel.mergeChatsScreen(suggestions, context, navigator)
        }
    }
}
