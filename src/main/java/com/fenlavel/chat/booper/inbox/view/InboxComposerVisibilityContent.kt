/*
 * Lays out the inbox composer area inside an AnimatedVisibilityScope. It emits one layout node
 * with a full-width, background-styled modifier and calls MessageComposers.messageComposer inside
 * it. Helper objects for the composer are read with composer.B(). One is rebuilt and handed to
 * composer.t only when that read returns the `empty` value or one of its inputs reports a change.
 * isCompact picks both the insets used for the composer modifier's padding and the bottom insets
 * passed to the composer. All twelve constructor values are read on every invoke, and none is
 * written.
 */
package com.fenlavel.chat.booper.inbox.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import actions.SelectorAction
import android.content.Context
import android.view.View
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.lowered.WindowInsetsPaddingKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import checks.ComposeChecks
import com.fenlavel.bridge.BridgeProtocol
import com.fenlavel.chat.booper.inbox.viewmodel.InboxComposerState
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.InboxNavigator
import com.fenlavel.conversation.ui.components.audio.Media3AudioPlayer
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposers
import com.fenlavel.extensions.ComposeExtensionsKt
import composerconfig.ComposerConfig
import dependencies.ScopeLookup
import insets.InsetsDefaults

/**
 * Content of the animated composer area in the inbox: a column holding the message composer.
 */
class InboxComposerVisibilityContent(
    @JvmField val isCompact: Boolean,
    @JvmField val viewModel: InboxViewModel,
    @JvmField val composerState: MessageComposerStateHolder,
    @JvmField val filterState: InboxComposerState,
    @JvmField val context: Context,
    @JvmField val rootView: View,
    @JvmField val contentSlot: io.Action2<Any?, Any?, Any?>,
    @JvmField val sharedViewModel: SharedViewModel,
    @JvmField val flag: Boolean,
    @JvmField val onDismiss: io.Action0<*>,
    @JvmField val navigator: InboxNavigator,
    @JvmField val listState: LazyListState,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Returns Unit. changedArg is cast to Int, but its bits feed no guard, so this content has no
     * branch that skips rendering.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        scope as androidx.compose.animation.AnimatedVisibilityScope
        val composer = composerArg as Composer
        changedArg as Int
        val companion = Modifier.a_2.c
        val fullWidth = SizeKt.e(companion, 1.0f)
        // The background color is field p of the material3 local cast to o2_2. That cast throws if
        // the local holds any other type.
        val modifier = ComposeExtensionsKt.styled(
            BackgroundKt.b(
                (composer.Q(androidx.compose.material3.p2_2.a) as androidx.compose.material3.o2_2).p,
                fullWidth,
                androidx.compose.ui.graphics.d1_2.a,
            ),
        )
        val measurePolicy = androidx.compose.foundation.layout.e0_2.a(
            androidx.compose.foundation.layout.k_2.c,
            androidx.compose.ui.d_2.a_2.m,
            composer,
            0,
        )
        val hashCode = composer.n().hashCode()
        val localMap = composer.q()
        val materialized = ComposedModifierKt.c(composer, modifier)
        val factory: io.Action0<ComposeUiNode> = ComposeUiNode.Companion.b
        // This follows the same null check and node sequence as kind 2 of InboxComposableLambda2.
        // Here, though, the failure path calls ComposeChecks.reportMissingApplier() before
        // throwing.
        if (composer.l() == null) {
            ComposeChecks.reportMissingApplier()
            throw NullPointerException()
        }
        composer.G()
        if (composer.g()) {
            composer.u(factory)
        } else {
            composer.r()
        }
        androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
        androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
        androidx.compose.runtime.w3_2.b(composer, hashCode, ComposeUiNode.Companion.i)
        androidx.compose.runtime.w3_2.c(composer, ComposeUiNode.Companion.j)
        androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.d, materialized)

        val isCompact = this.isCompact
        val windowInsets: androidx.compose.foundation.layout.WindowInsets
        // In compact mode only field c of the insets holder is used. Otherwise fields g and c are
        // combined through n3_2. Each branch wraps its reads in its own composer.P number and a
        // closing composer.J().
        if (isCompact) {
            composer.P(1685982594)
            windowInsets = androidx.compose.foundation.layout.x3.a_2.c(composer).c
            composer.J()
        } else {
            composer.P(1686076803)
            val first = androidx.compose.foundation.layout.x3.a_2.c(composer).g
            val second = androidx.compose.foundation.layout.x3.a_2.c(composer).c
            val union = androidx.compose.foundation.layout.n3_2(first, second)
            composer.J()
            windowInsets = union
        }
        // The same c2_2 wrapping with 32 is applied here and to the non-compact bottom insets
        // below.
        val composerModifier = WindowInsetsPaddingKt.c(
            companion,
            androidx.compose.foundation.layout.c2_2(windowInsets, 32),
        )

        val viewModel = this.viewModel
        val viewModelChanged = composer.O(viewModel)
        var permissionsRef = composer.B()
        val empty = androidx.compose.runtime.Composer.a_2.a
        // The permissions function is rebuilt only when composer.O(viewModel) reports a change or
        // the read value is `empty`. It is cast to kotlin.reflect.g_2 here and to io.Action0
        // further down, so both casts must hold.
        if (viewModelChanged || permissionsRef === empty) {
            permissionsRef = `InboxKt$Inbox$14$2$4$2$3$1$1$1`(viewModel)
            composer.t(permissionsRef)
        }
        val permissionsFunction = permissionsRef as kotlin.reflect.g_2
        val config = ComposerConfig.DEFAULT
        val protocol = BridgeProtocol.BEEPER
        val composerState = this.composerState
        // composerState is checked with composer.D, while viewModel is checked with composer.O.
        // The rebuilt object captures only composerState.
        val stateChanged = composer.D(composerState)
        var stateRef = composer.B()
        if (stateChanged || stateRef === empty) {
            stateRef = `InboxKt$Inbox$14$2$4$2$3$1$2$1`(composerState)
            composer.t(stateRef)
        }
        val stateFunction = stateRef as kotlin.reflect.g_2

        // Resolve the audio player from the current dependency scope
        val dependencyScope = ScopeLookup.currentScope(composer)
        // Kotlin's `or` does not short-circuit, so composer.O(null) and
        // composer.O(dependencyScope) are both called every time. The lookup
        // dependencyScope.get(Media3AudioPlayer::class, null, null) runs only on a change or an
        // `empty` read. The cast below throws if the lookup returns another type.
        val scopeChanged = composer.O(null) or composer.O(dependencyScope)
        var playerRef = composer.B()
        if (scopeChanged || playerRef === empty) {
            playerRef = dependencyScope.get(Media3AudioPlayer::class, null, null)
            composer.t(playerRef)
        }
        val player = playerRef as Media3AudioPlayer

        val filterState = this.filterState
        // True only when filterState.items is non-empty and isDismissed is false. For example, two
        // items with isDismissed = true gives false, and zero items gives false whatever the flag
        // says.
        val hasActiveItems = !filterState.items.isEmpty() && !filterState.isDismissed
        val bottomInsets: androidx.compose.foundation.layout.WindowInsets
        // Compact mode passes InsetsDefaults.zero() together with includeBottomPadding = false.
        // Non-compact mode passes field g wrapped by c2_2 with 32, together with true.
        if (isCompact) {
            composer.P(1689044185)
            composer.J()
            bottomInsets = InsetsDefaults.zero()
        } else {
            composer.P(1689147508)
            val insets = androidx.compose.foundation.layout.x3.a_2.c(composer).g
            val limited = androidx.compose.foundation.layout.c2_2(insets, 32)
            composer.J()
            bottomInsets = limited
        }
        val includeBottomPadding = !isCompact
        val permissionsAction = permissionsFunction as io.Action0<*>
        var selectorRef = composer.B()
        // This check tests only for `empty`, so no constructor value can cause SelectorAction(11)
        // to be rebuilt.
        if (selectorRef === empty) {
            selectorRef = SelectorAction(11)
            composer.t(selectorRef)
        }
        val selectorAction = selectorRef as io.Action1<*, *>

        val context = this.context
        val contextChanged = composer.D(context)
        val rootView = this.rootView
        // The view action is rebuilt when either context or rootView reports a change through
        // composer.D. Both checks always run because `or` does not short-circuit.
        val viewChanged = contextChanged or composer.D(rootView)
        var viewActionRef = composer.B()
        if (viewChanged || viewActionRef === empty) {
            viewActionRef = androidx.compose.foundation.text.i3_2(context, 6, rootView)
            composer.t(viewActionRef)
        }
        val viewAction = viewActionRef as io.Action0<*>

        // The send action is rebuilt if any of viewModel, contentSlot, sharedViewModel, flag,
        // onDismiss or navigator reports a change. flag is checked with composer.c, and every
        // check runs on every invoke.
        val viewModelChanged2 = composer.O(viewModel)
        val contentSlot = this.contentSlot
        val slotChanged = viewModelChanged2 or composer.O(contentSlot)
        val sharedViewModel = this.sharedViewModel
        val sharedChanged = slotChanged or composer.D(sharedViewModel)
        val flag = this.flag
        val flagChanged = sharedChanged or composer.c(flag)
        val onDismiss = this.onDismiss
        val dismissChanged = flagChanged or composer.O(onDismiss)
        val navigator = this.navigator
        val navigatorChanged = dismissChanged or composer.D(navigator)
        var sendRef = composer.B()
        if (navigatorChanged || sendRef === empty) {
            sendRef = ComposerSendAction(viewModel, contentSlot, sharedViewModel, flag, onDismiss, navigator)
            composer.t(sendRef)
        }
        val sendAction = sendRef as io.Action0<*>

        // Like the selector, these three objects are built only on an `empty` read and depend on
        // no constructor value.
        var firstLambdaRef = composer.B()
        if (firstLambdaRef === empty) {
            firstLambdaRef = androidx.compose.animation.core.t2_2(15)
            composer.t(firstLambdaRef)
        }
        val firstLambda = firstLambdaRef as io.Action1<*, *>
        var secondLambdaRef = composer.B()
        if (secondLambdaRef === empty) {
            secondLambdaRef = androidx.compose.material3.h_2(9)
            composer.t(secondLambdaRef)
        }
        val secondLambda = secondLambdaRef as io.Action0<*>
        var thirdLambdaRef = composer.B()
        if (thirdLambdaRef === empty) {
            thirdLambdaRef = androidx.compose.foundation.layout.t_2(11)
            composer.t(thirdLambdaRef)
        }
        val thirdLambda = thirdLambdaRef as io.Action1<*, *>

        val slotChanged2 = composer.O(contentSlot)
        val listState = this.listState
        // The scroll action depends on contentSlot and listState. It is cast to io.MultiAction at
        // the call, so ComposerScrollAction must be that type.
        val listChanged = slotChanged2 or composer.O(listState)
        var scrollRef = composer.B()
        if (listChanged || scrollRef === empty) {
            scrollRef = ComposerScrollAction(contentSlot, listState)
            composer.t(scrollRef)
        }
        // All arguments are positional. contentSlot reaches the composer only through the send and
        // scroll actions, and viewModel only through the permissions and send actions. A new value
        // must go into its exact position, ahead of the fixed trailing integers.
        MessageComposers.messageComposer(
            composerModifier, null, null, null, false, composerState, permissionsAction, selectorAction,
            false, config, protocol, viewAction, sendAction, firstLambda, secondLambda, player, null, hasActiveItems,
            false, false, false, null, false, null, thirdLambda,
            scrollRef as io.MultiAction, null, false, null, stateFunction as io.Action0<*>, null, null, false, false,
            false, null, bottomInsets, includeBottomPadding, composer,
            918580656, 805334022, 905994672, 0, 177537024, 63,
        )
        // Called after messageComposer returns, in the same path as composer.G() above. No branch
        // in this method skips either call.
        composer.v()
        return Unit
    }
}
