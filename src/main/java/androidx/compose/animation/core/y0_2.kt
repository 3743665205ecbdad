/*
 * Runs one of several fixed actions picked by the integer kind, casting the stored target and the
 * argument to the types that action needs. Most kinds call a method on the target and return Unit.
 * The rest return a disposable handle, a Boolean or the target function's own result. The target's
 * type is never checked when the object is built, so a target and kind that don't match only fail
 * with ClassCastException once invoke reaches that branch. Kinds with no action throw
 * IllegalArgumentException.
 */
package androidx.compose.animation.core

import androidx.compose.ui.semantics.text
import androidx.compose.ui.layout.LayoutCoordinates

import app.inbox.InboxPreview

import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceViewModel
import androidx.compose.runtime.DisposableEffectResult
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.components.content.SpannedWrapper
import com.fenlavel.conversation.ui.components.message.ObscureMessageState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem
import com.fenlavel.inbox4.viewmodel.EditLabelEvent
import com.fenlavel.inbox4.viewmodel.MergeChatSuggestionsStore
import com.fenlavel.inbox4.viewmodel.InboxAction
import com.fenlavel.inbox4.viewmodel.ChatListViewModel
import com.fenlavel.media.sticker.StickerProvider

import kotlinx.coroutines.flow.update

public final class y0_2(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(t1: Any?): Any? {
        return when (kind) {
            8 -> {
                (target as VerifyThisDeviceViewModel).verifyScannedQrCode(t1 as ByteArray)
                Unit
            }
            9 -> {
                val provider = target as StickerProvider
                // The returned handle calls stop on the provider only when dispose is called, not
                // when this branch runs.
                object : DisposableEffectResult {
                    override fun dispose() = provider.stop()
                }
            }
            // Calls target as a function taking an Int and casts what it returns to
            // ConversationItem, which throws if it returns another type.
            11 -> {
                (target as (Int) -> Any?).invoke(t1 as Int) as ConversationItem
            }
            12 -> {
                (target as ObscureMessageState).contentHidden.value = false
                // The true result follows after contentHidden has been set to false.
                true
            }
            13 -> {
                val wrapper = target as SpannedWrapper
                val semantics = t1 as androidx.compose.ui.semantics.c0_2
                // Only the plain characters of the spanned text are copied, so span styling does
                // not reach the semantics text.
                semantics.text = androidx.compose.ui.text.AnnotatedString(wrapper.spanned.toString())
                Unit
            }
            15 -> {
                (target as MergeChatSuggestionsStore).dispatch(EditLabelEvent.UpdateName(t1 as String))
                Unit
            }
            16 -> {
                val state = target as androidx.compose.runtime.j1_2
                val coordinates = t1 as LayoutCoordinates
                // Takes the y coordinate of the window position of the layout's origin, rounded to
                // the nearest int.
                state.intValue = Math.round(coordinates.localToWindow(androidx.compose.ui.geometry.Offset.Zero).y)
                Unit
            }
            17 -> {
                (target as ChatListViewModel).onAction(InboxAction.AcceptInvite(t1 as InboxPreview))
                Unit
            }
            // The listed kinds and any other value both throw, and only their messages differ.
            10, 14, 18 -> throw IllegalArgumentException("y0_2: cases 10, 14, 18 are built by nothing (y0_2Unbuilt.kt)")
            else -> throw IllegalArgumentException("y0_2: kind $kind is a library lambda (y0_2Library.kt)")
        }
    }
}
