package androidx.compose.animation.core

import androidx.compose.ui.semantics.text
import androidx.compose.ui.layout.LayoutCoordinates

import app.inbox.InboxPreview

import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceViewModel
import androidx.compose.runtime.DisposableEffectResult
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.components.content.SpannedWrapper
import com.fenlavel.conversation.ui.components.lightbox.DisposeHandler
import com.fenlavel.conversation.ui.components.fsv.LightboxNavigationViewModel
import com.fenlavel.conversation.ui.components.message.ObscureMessageState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem
import com.fenlavel.inbox4.viewmodel.EditLabelEvent
import com.fenlavel.inbox4.viewmodel.MergeChatSuggestionsStore
import com.fenlavel.inbox4.viewmodel.InboxAction
import com.fenlavel.inbox4.viewmodel.ChatListViewModel
import com.fenlavel.media.sticker.StickerProvider
import com.fenlavel.ui.drag.GridDragDropState

import kotlinx.coroutines.flow.update

// App cases of the R8-merged holder y0_2 that nothing in the build or the start constructs, kept out
// of the build (excluded.txt): case 14 (built only by GlanceContentFunction3, out of both) updates a
// ConversationViewModel.uiState's isExpanded that the tree's ConversationViewModel lacks; case 18
// (built by nothing) drags a ui.drag.GridDragDropState, which no file holds; case 10 (built by
// nothing) disposes the lightbox navigation view model, which nothing else of the start reaches.
// y0_2.kt keeps the other
// cases.
public final class y0_2Unbuilt(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(t1: Any?): Any? {
        return when (kind) {
            10 -> {
                DisposeHandler(target as LightboxNavigationViewModel)
            }
            14 -> {
                val viewModel = target as ConversationViewModel
                val booleanValue = t1 as Boolean
                viewModel.uiState.update { it.copy(isExpanded = booleanValue) }
                Unit
            }
            18 -> {
                (target as GridDragDropState).onDrag(t1 as androidx.compose.ui.geometry.Offset)
                Unit
            }
        }
    }
}
