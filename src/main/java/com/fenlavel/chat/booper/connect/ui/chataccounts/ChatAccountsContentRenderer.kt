/*
 * A three-argument function object taking padding, a Composer and an Int of flags that draws one
 * of two screen bodies. Kind 0 comes from the ten-argument account constructor and forwards every
 * captured value, together with the three arguments, to drawAccountDetailsContent. Kind 1 comes
 * from the message-grid constructor. It first updates the flags for the padding, then wraps a
 * MessageGridContent built from its captured refs, states, flow, chat info, content, actions and
 * dismiss callback, and passes that wrapped content on. The two constructors fill the shared slots
 * with different types, so each slot means something different per kind.
 */
package com.fenlavel.chat.booper.connect.ui.chataccounts

import android.content.Context
import androidx.compose.foundation.layout.r2_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.jh_2
import androidx.compose.runtime.internal.k_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.chats.ChatMetaInfo
import com.fenlavel.chat.booper.connect.model.CNDBottomSheetViewModel
import com.fenlavel.chat.booper.connect.viewmodel.AccountScreenNavState
import com.fenlavel.chat.booper.connect.viewmodel.ConnectSheetState
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel
import com.fenlavel.conversation.ui.MessageActions
import com.fenlavel.conversation.ui.components.lightbox.MessageGridContent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.StateFlow

class ChatAccountsContentRenderer : Function3<Any?, Any?, Any?, Any?> {
    @JvmField
    val switching_field: Int
    /**
     * These generic slots are untyped. Their contents differ by constructor, for example first
     * holds a Ref.ObjectRef for kind 1 but a ConnectSheetState for kind 0.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?
    @JvmField
    val fourth: Any?
    @JvmField
    val fifth: Any?
    @JvmField
    val sixth: Any?
    @JvmField
    val callback: Function1<Any?, Any?>
    /**
     * Written by both constructors. Kind 1 hands it on as the first state of MessageGridContent,
     * and kind 0 passes it to drawAccountDetailsContent after callback.
     */
    @JvmField
    val firstState: MutableState<Any?>
    @JvmField
    val seventh: Any?
    @JvmField
    val secondState: MutableState<Any?>

    /**
     * Always yields kind 1. The two refs, flow, chat info, content, actions and dismiss callback
     * go into the generic slots, while the two states and callback get typed fields.
     */
    constructor(objectRef: Ref.ObjectRef<Any?>, state: MutableState<Any?>, state2: MutableState<Any?>, objectRef2: Ref.ObjectRef<Any?>, callback: Function1<Any?, Any?>, flow: StateFlow<Any?>, chatMetaInfo: ChatMetaInfo, content: Function2<Any?, Any?, Any?>, messageActions: MessageActions, onDismiss: Function0<Any?>) {
        this.switching_field = 1
        this.first = objectRef
        this.firstState = state
        this.secondState = state2
        this.second = objectRef2
        this.callback = callback
        this.third = flow
        this.fourth = chatMetaInfo
        this.fifth = content
        this.sixth = messageActions
        this.seventh = onDismiss
    }

    /**
     * Always yields kind 0. seventh holds the second State, which invoke casts back out before the
     * call.
     */
    constructor(connectSheetState: ConnectSheetState, cNDBottomSheetViewModel: CNDBottomSheetViewModel, connectViewModel: ConnectViewModel, context: Context, accountDetails: AccountScreenNavState.AccountDetails, s3_2Var: State<Any?>, callback: Function1<Any?, Any?>, state: MutableState<Any?>, s3_2Var2: State<Any?>, state2: MutableState<Any?>) {
        this.switching_field = 0
        this.first = connectSheetState
        this.second = cNDBottomSheetViewModel
        this.third = connectViewModel
        this.fourth = context
        this.fifth = accountDetails
        this.sixth = s3_2Var
        this.callback = callback
        this.firstState = state
        this.seventh = s3_2Var2
        this.secondState = state2
    }

    /**
     * Kind 0 is matched exactly. Every other value, not just 1, takes the message-grid branch.
     */
    override fun invoke(obj: Any?, obj2: Any?, obj3: Any?): Any? {
        return when (this.switching_field) {
            0 -> {
                val connectSheetState = this.first as ConnectSheetState
                val cNDBottomSheetViewModel = this.second as CNDBottomSheetViewModel
                val connectViewModel = this.third as ConnectViewModel
                val context = this.fourth as Context
                val accountDetails = this.fifth as AccountScreenNavState.AccountDetails
                val s3_2Var = this.sixth as State<Any?>
                val s3_2Var2 = this.seventh as State<Any?>
                val paddingValues = obj as PaddingValues
                val composer = obj2 as Composer
                val intValue = obj3 as Int
                // The incoming flags are passed on unchanged. Any flag handling for this branch is
                // left to drawAccountDetailsContent.
                drawAccountDetailsContent(connectSheetState, cNDBottomSheetViewModel, connectViewModel, context, accountDetails, s3_2Var, this.callback, this.firstState, s3_2Var2, this.secondState, paddingValues, composer, intValue)
            }
            else -> {
                val objectRef = this.first as Ref.ObjectRef<Any?>
                val objectRef2 = this.second as Ref.ObjectRef<Any?>
                val flow = this.third as StateFlow<Any?>
                val chatMetaInfo = this.fourth as ChatMetaInfo
                val content = this.fifth as Function2<Any?, Any?, Any?>
                val messageActions = this.sixth as MessageActions
                val onDismiss = this.seventh as Function0<Any?>
                val paddingValues = obj as PaddingValues
                val composer = obj2 as Composer
                // A var, because the padding check below may add bits before the flags are tested.
                var intValue = obj3 as Int
                // Records whether the padding changed, then skips the group when nothing needs recomposing
                if ((intValue and 6) == 0) {
                    // Runs only when bits 1 and 2 are both clear. For example, flags 0 become 4
                    // when composer.O returns true for the padding, or 2 when it returns false.
                    intValue = intValue or (if (composer.O(paddingValues)) 4 else 2)
                }
                // The mask 0x13 keeps bits 0, 1 and 4. For example, flags 2 mask to 2, which
                // differs from 18 and passes true, while flags 18 mask to exactly 18 and pass
                // false.
                if (composer.s(intValue and 1, (intValue and 0x13) != 18)) {
                    // MessageGridContent receives firstState and secondState between the two refs,
                    // in the same order the kind 1 constructor stored them.
                    jh_2.a(r2_2.e(Modifier.a_2.c, paddingValues), null, 0L, 0L, 0.0f, 0.0f, null, k_2.c(1622310029, MessageGridContent(objectRef, this.firstState, this.secondState, objectRef2, this.callback, flow, chatMetaInfo, content, messageActions, onDismiss), composer), composer, 12582912, 126)
                } else {
                    composer.H()
                }
                Unit
            }
        }
    }
}
