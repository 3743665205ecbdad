/*
 * Holds four callbacks chosen by c. Each reads its inputs from d, f and g and takes one argument.
 * Case 0 turns a list into a new text field value through v_2.c. It pushes that value to the
 * connected input session, if there is one, and then to the change listener. Case 1 opens a chat
 * with a remote user. Case 2 runs on each frame of a decay animation and moves a search bar's
 * scroll offset. Every other value scrolls a thread to the composer's target and returns an
 * OnDisposeResult.
 */
package androidx.compose.foundation.text

import androidx.compose.animation.core.g_2
import androidx.compose.material3.adaptive.v_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.m0_2
import androidx.compose.ui.text.input.i0_2
import com.fenlavel.chat.booper.inbox.view.InboxSearchHandler
import com.fenlavel.chat.booper.inbox.view.openRemoteUserChat
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.ui.compose.components.EnterAlwaysSearchBarScrollBehavior
import com.fenlavel.conversation.ui.ConversationScrollTarget
import com.fenlavel.conversation.ui.OnDisposeResult
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ThreadConversationItemsStateHolder
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.scrollToTarget
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState
import com.fenlavel.inbox.model.RemoteUser
import kotlin.jvm.internal.Ref

/**
 * The constructor order is d, c, f, g, which differs from the order the branches list their
 * inputs.
 */
class m2_2(@JvmField val d: Any?, @JvmField val c: Int, @JvmField val f: Any?, @JvmField val g: Any?) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (c) {
            0 -> {
                val textFieldValueState = d as v_2
                val onValueChangeState = f as Function1<Any?, Any?>
                val connectedInputSessionRef = g as Ref.ObjectRef<i0_2?>

                p0 as List<*>
                // The ref is read on each call, so a session set or cleared later is seen. A null
                // session is skipped.
                val connectedInputSession = connectedInputSessionRef.element
                val textFieldValue = textFieldValueState.c(p0)
                connectedInputSession?.a(null, textFieldValue)
                onValueChangeState.invoke(textFieldValue)

                return Unit
            }
            1 -> {
                val inboxMode = d as MutableState<*>
                val onSelectChatCallback = f as Function3<*, *, *>
                val inboxSearchHandler = g as InboxSearchHandler

                val remoteUser = p0 as RemoteUser
                // inboxMode.value is cast to a non-null InboxMode, so a null or other value
                // throws.
                openRemoteUserChat(remoteUser, inboxMode.value as InboxMode, onSelectChatCallback, inboxSearchHandler)

                return Unit
            }
            2 -> {
                val prevValueRef = d as Ref.FloatRef
                val scrollBehavior = f as EnterAlwaysSearchBarScrollBehavior
                val previousVelocityRef = g as Ref.FloatRef

                val animateDecaySpec = p0 as g_2<*, *>
                val animationStateValue = animateDecaySpec.e
                // The animation's change since the previous frame. For example, a previous value
                // of 10 and a current value of 14 give a delta of 4.
                val delta = (animationStateValue.value as Number).toFloat() - prevValueRef.element

                val initialOffset = scrollBehavior.offset.g()
                scrollBehavior.updateOffset(initialOffset + delta)

                // How far the offset actually moved. If it moved only 1 of the 4, then |4 - 1| = 3
                // is over 0.5, so the check below calls a().
                val offsetDelta = Math.abs(initialOffset - scrollBehavior.offset.g())

                // The current value is stored for the next frame's delta. The velocity stays in
                // its ref after the animation ends.
                prevValueRef.element = (animationStateValue.value as Number).toFloat()
                previousVelocityRef.element = (animateDecaySpec.b() as Number).toFloat()

                // Stop the decay once the offset can no longer follow the animation.
                if (Math.abs(delta - offsetDelta) > 0.5f) animateDecaySpec.a()

                return Unit
            }
            else -> {
                val messageListController = d as ThreadConversationItemsStateHolder
                val messageData = f as MessageComposerState
                val dispatchedRootEvent = g as kotlin.reflect.g_2<*>?

                p0 as m0_2
                // Only the Targeted state is accepted. Any other MessageComposerState throws here.
                val targeted = messageData as MessageComposerState.Targeted
                scrollToTarget(messageListController, ConversationScrollTarget.Event(targeted.targetId(), targeted.targetPosition(), null))

                return OnDisposeResult(dispatchedRootEvent)
            }
        }
    }
}
