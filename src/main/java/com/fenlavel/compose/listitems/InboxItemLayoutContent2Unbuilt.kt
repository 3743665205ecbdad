package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.z_2
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.v9_2
import androidx.compose.runtime.internal.k_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.o_2
import androidx.compose.runtime.State
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.android.R
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.view.CardPreviewLambda
import com.fenlavel.chat.booper.settings.appearance.SettingsContentLambda
import com.fenlavel.chat.booper.util.isMxcUri
import com.fenlavel.compose.Flippy
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.datastore.readValue
import com.fenlavel.theme.BeeperDimens
import com.fenlavel.util.RecencyChecker
import composition.ComposeErrors
import kotlin.jvm.functions.Function3
import modifiers.ClipModifiers
import app.inbox.InboxPreview
import res.Painters
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.BoxScope

// The inbox-item layout, caseIndex 0 of InboxItemLayoutContent2 (which keeps caseIndex 1, the
// poll sheet's send button), with its constructor, kept out of the build (excluded.txt, README):
// nothing in the tree constructs it, and it waits for what other packages hold: InboxMode's isBusy, which
// no file holds, and SettingsContentLambda's avatar constructor taking no network icon (a null
// BridgeSpec).
class InboxItemLayoutContent2Unbuilt : Function3<Any, Composer, Int, Unit> {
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

    override fun invoke(
        scope: Any,
        composer: Composer,
        changed: Int
    ) {
        val empty = Composer.a_2.a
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
                        val modifier = ClipModifiers.clip(
                            SizeKt.o(modifierCompanion, BeeperDimens.indicatorWidth.value),
                            CircleShape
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
                            onClick = { openCallback() }
                            composer.t(onClick)
                        }
                        val clickHandler = onClick as () -> Unit
                        val longClickChanged = composer.O(openCallback)
                        var onLongClick = composer.B()
                        if (longClickChanged || onLongClick === empty) {
                            onLongClick = { openCallback() }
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
                            ComposeErrors.invalidApplier()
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
                            0x38, // Painter.`$stable` (8) or 0x30
                            4
                        )
                        composer.v()
                        composer.J()
                    } else {
                        composer.P(357569517)
                        // The network icon is dropped only when network icons are off in settings
                        // and the mode is not busy. Either one being true keeps it.
                        val networkIcon =
                            if (!uiSettings.chatNetworksIconsInInbox && !inboxMode.isBusy()) null else preview.chatFeature
                        val title = preview.title
                        val lastMessageText = preview.lastMessageText
                        // The flag is recomputed only when title or lastMessageText changes. It
                        // does not follow other preview changes until one of those two does.
                        val stateChanged = composer.O(title) or composer.O(lastMessageText)
                        var rememberedState = composer.B()
                        if (stateChanged || rememberedState === empty) {
                            // Animates only for unread, unarchived previews whose lastMessageText
                            // is non-null and not an mxc URI, and whose last message is recent.
                            rememberedState = o_2.k(
                                lastMessageText != null && !lastMessageText.isMxcUri() &&
                                    !preview.isArchived && preview.hasUnread() && RecencyChecker.isMoreRecentThan(preview.time)
                            )
                            composer.t(rememberedState)
                        }
                        val showAnimation: State<Any?> = rememberedState as MutableState<Any?>
                        // The card flips only when the flippy reactions pref is on and the
                        // remembered flag is true.
                        val modifier = SizeKt.o(modifierCompanion, 46f)
                        val visible = runComposable(composer, 0) { LabsPrefs.flippyReactions.readValue() } &&
                            (showAnimation.value as Boolean)
                        val front = k_2.c(
                            1144907990,
                            SettingsContentLambda(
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
                        )
                        val back = k_2.c(-277297106, CardPreviewLambda(preview, 2), composer)
                        runComposable(composer, 1797510) {
                            Flippy(
                                modifier,
                                visible,
                                600,
                                1200,
                                800,
                                front as @Composable () -> Unit,
                                back as @Composable BoxScope.() -> Unit
                            )
                        }
                        composer.J()
                    }
                } else {
                    composer.H()
                }
            }
        }
    }
}
