/*
 * Composes the body of a box-with-constraints scope: a column whose children are a surface and
 * ConversationList, followed by an effect built from composerState, the box scope, the coroutine
 * scope and the two holders. Several callbacks handed to ConversationList are built here. Each is
 * handed to composer.t, and a new one is made only when its key checks are true or composer.B()
 * returns Composer.Empty. Other constructor fields, such as onMessageClick and syncWorker, pass
 * straight through. The surface color follows loadingState, and composerState must be a
 * MessageComposerState.Active.
 */
package com.fenlavel.conversation.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import com.fenlavel.chat.booper.core.work.DefaultSyncWorker
import com.fenlavel.chat.booper.onboarding.newuser.NewUserStateCallbacks
import com.fenlavel.chat.booper.settings.SettingsStateCallbacks
import com.fenlavel.chat.booper.settings.appearance.AppearanceCallbacks
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.conversation.ui.components.message.ConversationList
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReadReceiptsState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ThreadConversationItemsStateHolder
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.ui.WindowClass
import kotlin.reflect.KFunction1

/**
 * Content of the conversation screen's BoxWithConstraints: a column holding a surface and the
 * conversation list, followed by an effect keyed on the box scope.
 */
class ConversationBoxContent(
    val composerState: MessageComposerState,
    val scope: kotlinx.coroutines.CoroutineScope,
    val composerHolder: MessageComposerStateHolder,
    val itemsState: ThreadConversationItemsStateHolder,
    val loadingState: androidx.compose.runtime.State<Boolean>,
    val sheetState: androidx.compose.runtime.State<ModalInBoxSessionHolder>,
    val replyState: androidx.compose.runtime.MutableState<*>,
    val viewModel: ConversationViewModel,
    val sharedViewModel: SharedViewModel,
    val conversationId: String,
    val onMessageClick: (Any?) -> Unit,
    val onItemAction: () -> Unit,
    val onDismiss: va.a_2,
    val roomActions: kotlinx.collections.immutable.ImmutableMap,
    val sessionHolder: ModalInBoxSessionHolder,
    val draftState: androidx.compose.runtime.MutableState<*>,
    val maxLines: Int,
    val isCompact: Boolean,
    val listState: ModalInBoxListState,
    val itemBuilder: ReadReceiptsState,
    val itemLayout: TimeFormatter,
    val contentLambda: (Any?, Any?, Any?) -> Any?,
    val lookupFunction: KFunction1<Any?, Unit>,
    val onReplyClick: (Any?) -> Unit,
    val onReactionClick: (Any?) -> Unit,
    val onLongPress: (Any?) -> Unit,
    val onMediaClick: (Any?) -> Unit,
    val onTextChange: (Any?, Any?) -> Unit,
    val onLinkClick: (Any?) -> Unit,
    val onAttachClick: (Any?) -> Unit,
    val messageSelection: c2.a_2,
    val onScroll: (Any?, Any?) -> Unit,
    val themeConfig: WindowClass,
    val syncWorker: DefaultSyncWorker,
    val paddingValues: androidx.compose.foundation.layout.s1_2,
    val layoutScope: androidx.compose.foundation.layout.WindowInsets,
    val sheetVisible: androidx.compose.runtime.MutableState<ConversationPanel?>,
    val keyboardState: androidx.compose.runtime.MutableState<*>,
    val scrollState: androidx.compose.runtime.MutableState<*>,
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {

    // Everything is built inside the branch taken when composer.s returns true; otherwise only
    // composer.H() runs, and no column, list or effect is produced on that pass.
    override fun invoke(boxScope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        var dirty = changed
        // composer.O(boxScope) is consulted only when both bits of mask 6 are clear in changed,
        // adding 4 if it returns true and 2 if not; e.g. changed 0 with a true result gives dirty
        // 4.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.O(boxScope)) 4 else 2
        }
        // The second argument is false only when dirty masked with 0x13 equals 18: dirty 18 gives
        // false, while dirty 4 masks to 0 and gives true.
        if (composer.s(dirty and 1, (dirty and 0x13) != 18)) {
            // Column node wrapping the surface and the conversation list
            val measurePolicy = androidx.compose.foundation.layout.e0_2.a(
                androidx.compose.foundation.layout.k_2.c,
                androidx.compose.ui.d_2.a_2.m,
                composer,
                0
            )
            val keyHash = composer.n().hashCode()
            val localMap = composer.q()
            val modifier = ComposedModifierKt.c(composer, Modifier)
            val factory = ComposeUiNode.Companion.b
            if (composer.l() == null) {
                f2.c_2.F()
            }
            composer.G()
            if (composer.g()) {
                composer.u(factory)
            } else {
                composer.r()
            }
            // The measure policy, the local map, the hash of composer.n() and the materialized
            // modifier go to ComposeUiNode.Companion members in this order, after the branch on
            // composer.g() that calls either composer.u(factory) or composer.r().
            androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
            androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
            androidx.compose.runtime.w3_2.b(composer, keyHash, ComposeUiNode.Companion.i)
            androidx.compose.runtime.w3_2.c(composer, ComposeUiNode.Companion.j)
            androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.d, modifier)
            val surfaceColor: Long
            // While loadingState is true, the color is read from the p field of the consumed
            // p2_2.a value; otherwise it is the fixed e0_2.l. Each branch has its own composer.P
            // constant followed by composer.J.
            if (loadingState.value) {
                composer.P(-562146902)
                surfaceColor = composer.consume(androidx.compose.material3.p2_2.a).p
                composer.J()
            } else {
                composer.P(-562146290)
                composer.J()
                surfaceColor = androidx.compose.ui.graphics.e0_2.l
            }
            // The surface gets the color chosen above and the q field of the same consumed value.
            // Its content is ComposerSurfaceContent over layoutScope, composerHolder and
            // onDismiss, wrapped by k_2.c with a fixed integer key.
            androidx.compose.material3.jh_2.a(
                Modifier,
                null,
                surfaceColor,
                composer.consume(androidx.compose.material3.p2_2.a).q,
                0.0f,
                0.0f,
                null,
                androidx.compose.runtime.internal.k_2.c(
                    -2044424834,
                    ComposerSurfaceContent(layoutScope, composerHolder, onDismiss),
                    composer
                ),
                composer,
                12582918,
                114
            )
            // This is a hard cast: a composerState that is not MessageComposerState.Active throws
            // ClassCastException here, after the surface has been emitted but before
            // ConversationList is reached.
            val composerText = (composerState as MessageComposerState.Active).text()
            val session = sheetState.value
            // noPanel and noReply are plain null checks made on each pass; e.g. an empty
            // sheetVisible gives noPanel true, and any non-null reply value gives noReply false.
            val noPanel = sheetVisible.value == null
            val noReply = replyState.value == null
            val panel = sheetVisible.value
            // Because this is a safe cast, no panel, or a panel that is not a MessagePanel,
            // reaches ConversationList as a null messagePanel.
            val messagePanel = panel as? MessagePanel

            // Boolean `or` does not short-circuit, so all three key checks run on every pass even
            // when the first is already true.
            val roomActionKeys = composer.D(roomActions) or composer.D(sessionHolder) or composer.O(draftState)
            var roomActionHandler = composer.B()
            val empty = Composer.Empty
            if (roomActionKeys || roomActionHandler === empty) {
                roomActionHandler = `ConversationScreenKt$ConversationScreen$60$3$1$6$1$2$1`(roomActions, sessionHolder, draftState)
                composer.t(roomActionHandler)
            }
            val onRoomAction = roomActionHandler as KFunction1<Any?, Unit>

            // The key is replyState alone; the same state also feeds onReplyClear below, with each
            // handler built around it with a different integer argument (1 here, 2 there).
            val replyKeys = composer.O(replyState)
            var replyHandler = composer.B()
            if (replyKeys || replyHandler === empty) {
                replyHandler = NewUserStateCallbacks(replyState, 1)
                composer.t(replyHandler)
            }
            val onReplyState = replyHandler as (Any?) -> Unit

            // There is no key check here: a new handler is built only when composer.B() returns
            // Composer.Empty, so a different keyboardState alone does not produce a new one. The
            // conversation and animation handlers below follow the same pattern.
            var keyboardHandler = composer.B()
            if (keyboardHandler === empty) {
                keyboardHandler = androidx.compose.foundation.text.selection.j0_2(keyboardState, 2)
                composer.t(keyboardHandler)
            }
            val onKeyboardState = keyboardHandler as (Any?) -> Unit

            // The handler is rebuilt when the check on listState or on onLongPress is true; b2_2
            // receives both of them plus the integer 3.
            val listKeys = composer.D(listState) or composer.O(onLongPress)
            var longPressHandler = composer.B()
            if (listKeys || longPressHandler === empty) {
                longPressHandler = androidx.compose.material3.internal.b2_2(listState, 3, onLongPress)
                composer.t(longPressHandler)
            }
            val onListLongPress = longPressHandler as (Any?) -> Unit

            // ItemSelectionCallback also receives sheetVisible, but only itemsState and
            // messageSelection are checked as keys.
            val selectionKeys = composer.D(itemsState) or composer.D(messageSelection)
            var selectionHandler = composer.B()
            if (selectionKeys || selectionHandler === empty) {
                selectionHandler = ItemSelectionCallback(itemsState, messageSelection, sheetVisible)
                composer.t(selectionHandler)
            }
            val onItemSelection = selectionHandler as io.s

            // The key is messageSelection alone, although scrollState and sheetVisible are also
            // passed into SettingsStateCallbacks.
            val messageSelectionKeys = composer.D(messageSelection)
            var panelHandler = composer.B()
            if (messageSelectionKeys || panelHandler === empty) {
                panelHandler = SettingsStateCallbacks(messageSelection, 1, scrollState, sheetVisible)
                composer.t(panelHandler)
            }
            val onPanelSelection = panelHandler as (Any?) -> Unit

            // A new onScroll lambda from the caller yields a new AppearanceCallbacks wrapper
            // around it.
            val scrollKeys = composer.O(onScroll)
            var scrollHandler = composer.B()
            if (scrollKeys || scrollHandler === empty) {
                scrollHandler = AppearanceCallbacks(2, onScroll)
                composer.t(scrollHandler)
            }
            val onScrollChange = scrollHandler as (Any?, Any?) -> Unit

            val replyClearKeys = composer.O(replyState)
            var replyClearHandler = composer.B()
            if (replyClearKeys || replyClearHandler === empty) {
                replyClearHandler = androidx.compose.foundation.text.x_2(replyState, 2)
                composer.t(replyClearHandler)
            }
            val onReplyClear = replyClearHandler as (Any?) -> Unit

            var conversationHandler = composer.B()
            if (conversationHandler === empty) {
                conversationHandler = ConversationCallbacks(1)
                composer.t(conversationHandler)
            }
            val onConversationEvent = conversationHandler as (Any?) -> Unit

            var animationHandler = composer.B()
            if (animationHandler === empty) {
                animationHandler = androidx.compose.animation.core.o2_2(18)
                composer.t(animationHandler)
            }
            val onAnimationEvent = animationHandler as (Any?) -> Unit

            // The call mixes pass-through fields with the handlers built above and with the values
            // derived on this pass: composerText, session, noPanel, noReply and messagePanel. The
            // three nulls and the trailing integers are fixed for every call.
            ConversationList(
                viewModel, sharedViewModel, conversationId, composerText, onMessageClick, itemsState, onItemAction,
                onDismiss, session, onRoomAction, maxLines, isCompact, listState, itemBuilder, itemLayout,
                contentLambda, lookupFunction, onReplyClick, onReactionClick, onReplyState, onKeyboardState,
                onListLongPress, onMediaClick, onTextChange, onLinkClick, onAttachClick, onItemSelection,
                onPanelSelection, onScrollChange, themeConfig, noPanel, noReply, onReplyClear, onConversationEvent,
                onAnimationEvent, syncWorker, messagePanel, paddingValues, null, null, null, composer, 0, 0, 6,
                27648, 0, 896
            )
            composer.v()

            // Effect is rebuilt when the box scope or any of its captured holders change
            val effectKeys = composer.D(composerState) or ((dirty and 0xe) == 4) or composer.D(scope) or
                // The term (dirty and 0xe) == 4 brings in the box scope's own result: dirty 4
                // gives true, while dirty 2 masks to 2 and gives false. It joins the other checks
                // through the same non-short-circuit `or`.
                composer.D(composerHolder) or composer.D(itemsState)
            var effect = composer.B()
            if (effectKeys || effect === empty) {
                // The effect captures exactly the five values checked in effectKeys and is handed
                // to composer.t before it is used below.
                val composerEffect = ComposerStateEffect(composerState, boxScope, scope, composerHolder, itemsState)
                composer.t(composerEffect)
                effect = composerEffect
            }
            // p0_2.a receives the constant Unit and the effect object chosen above, so only that
            // object can differ between passes.
            androidx.compose.runtime.p0_2.a(Unit, effect as (Any?) -> Any?, composer)
        } else {
            // Reached when composer.s returns false; no handlers or effect are created on this
            // pass.
            composer.H()
        }
    }
}
