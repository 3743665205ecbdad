package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.r2_2
import androidx.compose.foundation.z_2
import androidx.compose.material3.d9_2
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.t6_2
import androidx.compose.material3.v9_2
import androidx.compose.material3.w0_2
import androidx.compose.runtime.internal.k_2
import androidx.compose.runtime.j
import androidx.compose.runtime.l1_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.s3_2
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.platform.testTag
import com.fenlavel.android.R
import com.fenlavel.chat.booper.connect.ui.chataccounts.CallbackWrapper
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.settings.appearance.InboxItemContent
import com.fenlavel.chat.booper.util.isExcluded
import com.fenlavel.compose.DelayedCrossfade
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.components.messagecomposer.poll.PollComposables
import com.fenlavel.conversation.ui.components.messagecomposer.poll.PollSubmitAction
import com.fenlavel.conversation.ui.components.messagecomposer.poll.PollSubmitLegacyAction
import com.fenlavel.datastore.prefs.BooleanPrefs
import com.fenlavel.datastore.rememberBooleanPref
import com.fenlavel.theme.InboxLayoutDimens
import com.fenlavel.util.isSet
import composition.CompositionErrors
import app.ui.design.HapticFeedback
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4
import modifiers.ModifierShapes
import app.inbox.InboxPreview
import res.Painters
import shapes.Shapes

/**
 * One class serves two layouts through shared untyped fields. caseIndex decides how invoke casts
 * them back, so a field must only be read with the casts of the constructor that set it.
 */
class InboxItemLayoutContent2 : Function3<Any, j, Int, Unit> {
    val caseIndex: Int
    val isCompact: Boolean
    val mode: Any
    val settings: Any
    val item: Any
    val onOpen: Any
    val isFabEnabled: Boolean
    val onAction: Any
    val onSend: Any

    constructor(
        isCompact: Boolean,
        mode: InboxMode,
        settings: InboxUISettings,
        item: InboxPreview,
        onOpen: () -> Unit,
        isFabEnabled: Boolean,
        onAction: () -> Unit,
        onSend: () -> Unit
    ) {
        // caseIndex 0 is the inbox-item layout. invoke casts mode, settings, item and the three
        // callbacks back to the types taken here.
        this.caseIndex = 0
        this.isCompact = isCompact
        this.mode = mode
        this.settings = settings
        this.item = item
        this.onOpen = onOpen
        this.isFabEnabled = isFabEnabled
        this.onAction = onAction
        this.onSend = onSend
    }

    constructor(
        isCompact: Boolean,
        isFabEnabled: Boolean,
        pollDraft: ConversationViewModel.PollDraft,
        onPollEvent: Function4<*, *, *, *, *>,
        viewModel: ConversationViewModel,
        hapticFeedback: HapticFeedback,
        context: Context,
        text: String
    ) {
        // caseIndex 1 reuses the same fields for poll data. mode holds the draft, settings the
        // event callback, item the view model, onOpen the haptics, onAction the context and onSend
        // the text. Swapping any of these breaks the casts in the else branch.
        this.caseIndex = 1
        this.isCompact = isCompact
        this.isFabEnabled = isFabEnabled
        this.mode = pollDraft
        this.settings = onPollEvent
        this.item = viewModel
        this.onOpen = hapticFeedback
        this.onAction = context
        this.onSend = text
    }

    override fun invoke(
        scope: Any,
        composer: j,
        changed: Int
    ) {
        // Each composer.B() result is compared by identity with this value. A match, like a
        // changed input, makes the callback or state be rebuilt and stored with composer.t.
        val empty = j.a_2.a
        when (caseIndex) {
            0 -> {
                val inboxMode = mode as InboxMode
                val uiSettings = settings as InboxUISettings
                val preview = item as InboxPreview
                val openCallback = onOpen as () -> Unit
                val actionCallback = onAction as () -> Unit
                val sendCallback = onSend as () -> Unit
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    val modifierCompanion = Modifier.a_2.c
                    // Compact pinned items show only a clipped circle with a checkmark icon
                    // instead of the full row content.
                    if (isCompact && inboxMode is InboxMode.PinnedMode) {
                        composer.P(360758177)
                        val modifier = ModifierShapes.clip(
                            SizeKt.o(modifierCompanion, InboxLayoutDimens.unreadIndicatorWidth),
                            Shapes.circle
                        )
                        val colorScheme = p2_2.a
                        val modifier1 = BackgroundKt.b(
                            (composer.Q(colorScheme) as o2_2).a,
                            modifier,
                            androidx.compose.ui.graphics.d1_2.a
                        )
                        // Click and long click both wrap openCallback, so either gesture opens the
                        // item. Each wrapper is rebuilt only when openCallback changes.
                        val clickChanged = composer.O(openCallback)
                        var onClick = composer.B()
                        if (clickChanged || onClick === empty) {
                            onClick = t6_2(4, openCallback)
                            composer.t(onClick)
                        }
                        val clickHandler = onClick as () -> Unit
                        val longClickChanged = composer.O(openCallback)
                        var onLongClick = composer.B()
                        if (longClickChanged || onLongClick === empty) {
                            onLongClick = CallbackWrapper(7, openCallback)
                            composer.t(onLongClick)
                        }
                        val modifier2 = z_2.e(modifier1, clickHandler, null, onLongClick as () -> Unit, 239)
                        val measurePolicy = androidx.compose.foundation.layout.s.d(
                            androidx.compose.ui.d_2.a_2.e,
                            false
                        )
                        val hashCode = java.lang.Long.hashCode(composer.n())
                        val localMap = composer.q()
                        val modifier3 = ComposedModifierKt.c(composer, modifier2)
                        val factory = ComposeUiNode.Companion.b
                        if (composer.l() == null) {
                            CompositionErrors.invalidApplier()
                        }
                        // The node opened here is closed by composer.v() after the icon. The two
                        // calls must stay paired around the icon.
                        composer.G()
                        if (composer.g()) {
                            composer.u(factory)
                        } else {
                            composer.r()
                        }
                        w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
                        w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                        w3_2.b(composer, hashCode, ComposeUiNode.Companion.i)
                        w3_2.c(composer, ComposeUiNode.Companion.j)
                        w3_2.d(composer, ComposeUiNode.Companion.d, modifier3)
                        v9_2.a(
                            Painters.load(R.drawable.done_24px, composer, 0),
                            null,
                            null,
                            (composer.Q(colorScheme) as o2_2).b,
                            composer,
                            Painter.`$stable` or 0x30,
                            4
                        )
                        composer.v()
                        composer.J()
                    } else {
                        composer.P(357569517)
                        // The network icon is dropped only when network icons are off in settings
                        // and the mode is not busy. Either one being true keeps it.
                        val networkIcon =
                            if (!uiSettings.chatNetworksIconsInInbox && !inboxMode.isBusy()) null else preview.networkIcon
                        val title = preview.title
                        val lastMessageText = preview.lastMessageText
                        // The flag is recomputed only when title or lastMessageText changes. It
                        // does not follow other preview changes until one of those two does.
                        val stateChanged = composer.O(title) or composer.O(lastMessageText)
                        var rememberedState = composer.B()
                        if (stateChanged || rememberedState === empty) {
                            // Animates only for unread, unarchived previews whose lastMessageText
                            // is non-null and not excluded, and whose lastMessage is set.
                            rememberedState = o_2.k(
                                lastMessageText != null && !isExcluded(lastMessageText) &&
                                    !preview.isArchived && preview.hasUnread() && isSet(preview.lastMessage)
                            )
                            composer.t(rememberedState)
                        }
                        val showAnimation: s3_2 = rememberedState as l1_2
                        // The crossfade runs only when the inboxItemAnimation pref is on and the
                        // remembered flag is true.
                        DelayedCrossfade(
                            SizeKt.o(modifierCompanion, 46f),
                            rememberBooleanPref(BooleanPrefs.inboxItemAnimation, null, composer, 0, 1) &&
                                (showAnimation.value as Boolean),
                            600,
                            1200,
                            800,
                            k_2.c(
                                1144907990,
                                InboxItemContent(
                                    preview,
                                    uiSettings,
                                    inboxMode,
                                    isFabEnabled,
                                    actionCallback,
                                    openCallback,
                                    sendCallback,
                                    networkIcon
                                ),
                                composer
                            ),
                            k_2.c(-277297106, d9_2(preview, 3), composer),
                            composer,
                            1797510
                        )
                        composer.J()
                    }
                } else {
                    composer.H()
                }
            }
            else -> {
                val pollDraft = mode as ConversationViewModel.PollDraft
                val onPollEvent = settings as Function4<*, *, *, *, *>
                val model = item as ConversationViewModel
                val hapticFeedback = onOpen as HapticFeedback
                val context = onAction as Context
                val text = onSend as String
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    val modifierCompanion = Modifier.a_2.c
                    val enabled = isFabEnabled
                    // Non-compact layouts use the floating-button call with PollSubmitAction.
                    // Compact layouts use the button call with PollSubmitLegacyAction.
                    if (!isCompact) {
                        composer.P(829905313)
                        val colors = w0_2.b((composer.Q(p2_2.a) as o2_2).a, 0L, 0L, 0L, composer, 14)
                        // Both branches tag the modifier "pollSendFab", so a lookup by that tag
                        // finds whichever variant is shown.
                        val modifier = r2_2.j(modifierCompanion, 0.0f, 0.0f, 16f, 0.0f, 11).testTag("pollSendFab")
                        // The click is rebuilt when any captured input changes, including enabled.
                        // The stored click therefore never holds an older draft, text or enabled
                        // value.
                        val clickChanged = composer.c(enabled) or composer.D(pollDraft) or composer.O(onPollEvent) or
                            composer.D(model) or composer.D(hapticFeedback) or composer.D(context) or composer.O(text)
                        var onClick = composer.B()
                        if (clickChanged || onClick === empty) {
                            val click = PollSubmitAction(enabled, pollDraft, onPollEvent, model, hapticFeedback, context, text)
                            composer.t(click)
                            onClick = click
                        }
                        // This call always passes true as its third argument. Here enabled reaches
                        // only PollSubmitAction, while the compact variant also passes enabled
                        // directly.
                        androidx.compose.material3.d1_2.a(
                            onClick as () -> Unit,
                            modifier,
                            true,
                            null,
                            colors,
                            null,
                            null,
                            null,
                            PollComposables.lambda3,
                            composer,
                            805306800,
                            488
                        )
                        composer.J()
                    } else {
                        composer.P(832551163)
                        val modifier = r2_2.j(modifierCompanion, 0.0f, 0.0f, 16f, 0.0f, 11).testTag("pollSendFab")
                        val clickChanged = composer.c(enabled) or composer.D(pollDraft) or composer.O(onPollEvent) or
                            composer.D(model) or composer.D(hapticFeedback) or composer.D(context) or composer.O(text)
                        var onClick = composer.B()
                        if (clickChanged || onClick === empty) {
                            val click = PollSubmitLegacyAction(enabled, pollDraft, onPollEvent, model, hapticFeedback, context, text)
                            composer.t(click)
                            onClick = click
                        }
                        androidx.compose.material3.d1_2.d(
                            onClick as () -> Unit,
                            modifier,
                            enabled,
                            null,
                            null,
                            null,
                            PollComposables.lambda4,
                            composer,
                            805306416,
                            504
                        )
                        composer.J()
                    }
                } else {
                    composer.H()
                }
            }
        }
    }
}
