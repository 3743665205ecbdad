/*
 * Holds one composable body picked by variant. The first constructor fills the fields for the
 * message bubble settings screen (variant 0), and the second fills them for an inbox avatar row
 * (variant 1). Both constructors store their arguments in the same loosely typed fields, so a
 * field's meaning depends on the variant. For example, callback is onBack in one variant and the
 * alternate action in the other. Each branch of invoke casts the fields back to what its
 * constructor stored, and renders only when the Composer asks.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.fenlavel.chat.booper.settings.appearance


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.internal.k_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.o_2
import androidx.compose.ui.platform.lowered.CompositionLocalsKt
import com.fenlavel.android.R
import com.fenlavel.avatars.AvatarType
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.settings.SettingsScaffold
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.chat.booper.ui.navigation.settings.AdvancedMessageBubbleColorsDestination
import com.fenlavel.compose.AvatarWithBadge
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.compose.listitems.ConditionalAction
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.theme.BeeperDimens
import app.inbox.InboxPreview

/**
 * Composable content used by two call sites: [variant] 0 renders the message bubble settings screen,
 * any other value renders an inbox avatar with its badge.
 */
class SettingsContentLambda : Function2<Any?, Any?, Any?> {
    /**
     * Set only by the constructors, to 0 or 1. invoke treats every non-zero value as the inbox
     * row.
     */
    val variant: Int
    val item: Any?
    val callback: Function0<Unit>
    val target: Any?
    val state: Any?
    val firstValue: Any?
    val secondValue: Any?
    val enabled: Boolean
    /**
     * Holds the AppearanceSettingsViewModel2 for variant 0 and the BridgeSpec for variant 1.
     */
    val extra: Any?

    constructor(
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        viewModel: AppearanceSettingsViewModel2,
        navigationState: BeeperNavigationState,
        destination: AdvancedMessageBubbleColorsDestination,
        preferenceScope: PreferenceScope,
        onBack: Function0<Unit>,
        enabled: Boolean,
    ) {
        // Field mapping for the settings screen: item is the preference scope, target the
        // destination, and state the navigation state. firstValue and secondValue hold the two
        // MutableStates, and extra holds the view model.
        variant = 0
        item = preferenceScope
        callback = onBack
        target = destination
        state = navigationState
        firstValue = firstState
        secondValue = secondState
        this.enabled = enabled
        extra = viewModel
    }

    /**
     * These casts succeed only while variant matches the constructor that filled the fields.
     * Changing one mapping without the other breaks the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val destination = target as AdvancedMessageBubbleColorsDestination
                val navigationState = state as BeeperNavigationState
                val firstState = firstValue as MutableState<Any?>
                val secondState = secondValue as MutableState<Any?>
                val viewModel = extra as AppearanceSettingsViewModel2
                val composer = p1 as Composer
                val changed = p2 as Int
                // With a two-bit mask, changed = 2 lets the Composer skip. Any other value in
                // those bits, such as 0, makes it run.
                if (composer.shouldExecute(parametersChanged = (changed and 3) != 2, flags = changed and 1)) {
                    val preferenceScope = item
                    val scopeChanged = composer.changed(preferenceScope)
                    var remembered = composer.rememberedValue()
                    // Reset whenever the preference scope changes.
                    if (scopeChanged || remembered === Composer.Empty) {
                        remembered = o_2.k(0)
                        composer.updateRememberedValue(remembered)
                    }
                    // The remembered value is used as the index state handed to
                    // MessageBubbleContentLambda. Because of the scope check above, a new
                    // preferenceScope replaces it with a fresh value.
                    val indexState = remembered as MutableState<Any?>
                    // The consumed composition-local value is passed into the content lambda and
                    // not used here.
                    val density = composer.consume(CompositionLocalsKt.h)
                    val title = ag.m_2.U(composer, R.string.pref_message_bubbles_title)
                    val content: ComposableLambdaImpl = k_2.c(
                        1695911371,
                        MessageBubbleContentLambda(
                            indexState, density, destination, navigationState, firstState, secondState, enabled,
                            viewModel, preferenceScope as PreferenceScope,
                        ),
                        composer,
                    )
                    // callback here is the onBack given to the first constructor. content is the
                    // bubble lambda built just above.
                    SettingsScaffold(title, callback, null, 0L, 0L, content, composer, 196608, 28)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Variant 1 mapping: item is the preview, target the UI settings, state the mode,
                // and firstValue and secondValue the primary and secondary actions.
                val preview = item as InboxPreview
                val uiSettings = target as InboxUISettings
                val mode = state as InboxMode
                val primaryAction = firstValue as Function0<Unit>
                // Starts as secondaryAction. It may be replaced below depending on mode.
                var clickAction = secondValue as Function0<Unit>
                val bridge = extra as app.bridge.protocols.BridgeSpec
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(parametersChanged = (changed and 3) != 2, flags = changed and 1)) {
                    // Falls back from avatarType to avatar, then to AvatarType.EmptyAvatar, so the
                    // avatar never receives null.
                    val avatarType = preview.avatarType ?: preview.avatar ?: AvatarType.EmptyAvatar
                    val avatarSize = BeeperDimens.avatarSize
                    val showNetworkIcons = uiSettings.chatNetworksIconsInInbox
                    val isRemoved = preview.isRemoved
                    val isHome = mode == InboxMode.HomeMode
                    val useAlternate = enabled
                    val alternateAction = callback
                    // Click choice by mode. HomeMode gets a remembered action created once.
                    // Spaces, Folder and Pinned modes use alternateAction when enabled is true,
                    // otherwise primaryAction. Filter, Archive, Direct, Search and Custom modes
                    // keep secondaryAction.
                    if (isHome) {
                        composer.startReplaceGroup(1619102082)
                        var homeAction = composer.rememberedValue()
                        if (homeAction === Composer.Empty) {
                            homeAction = androidx.activity.compose.n_2(12)
                            composer.updateRememberedValue(homeAction)
                        }
                        clickAction = homeAction as Function0<Unit>
                        composer.endReplaceGroup()
                    } else if (mode !is InboxMode.SpacesMode && mode !is InboxMode.FolderMode &&
                        mode !is InboxMode.PinnedMode
                    ) {
                        if (mode !is InboxMode.Filter && mode !is InboxMode.ArchiveMode &&
                            mode !is InboxMode.DirectMode && mode != InboxMode.SearchMode &&
                            mode !is InboxMode.CustomMode
                        ) {
                            // Modes that appear in neither check end here with a throw. Any new
                            // InboxMode must therefore be added to one of the branches.
                            throw af.m_2.l(composer, 744964476)
                        }
                        // The empty replace group keeps the group structure parallel to the other
                        // branches, while clickAction stays as secondaryAction.
                        composer.startReplaceGroup(1619937780)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1619361335)
                        composer.endReplaceGroup()
                        // For example, with enabled = true in FolderMode, a click runs
                        // alternateAction. With enabled = false it runs primaryAction.
                        clickAction = if (useAlternate) alternateAction else primaryAction
                    }
                    var subTitle = preview.subTitle
                    // A preview without a subtitle gets one derived from preview.id and "chat/".
                    if (subTitle == null) {
                        subTitle = af.l_2.e(preview.id, "chat/")
                    }
                    // The long-click action depends on all three values. A change in any of them
                    // replaces the remembered ConditionalAction.
                    val actionChanged = composer.changed(useAlternate) or composer.changed(primaryAction) or
                        composer.changed(alternateAction)
                    var longClickAction = composer.rememberedValue()
                    if (actionChanged || longClickAction === Composer.Empty) {
                        // Receives both actions and the flag. Unlike the click action, it does not
                        // depend on mode.
                        longClickAction = ConditionalAction(primaryAction, alternateAction, useAlternate)
                        composer.updateRememberedValue(longClickAction)
                    }
                    // The avatar is emitted inside runComposable with the flag value 3072, using
                    // the click and long-click actions chosen above.
                    runComposable(composer, 3072) {
                        AvatarWithBadge(
                            avatarType, bridge, showNetworkIcons, avatarSize, subTitle, isRemoved, clickAction,
                            longClickAction as Function0<Unit>,
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    constructor(
        preview: InboxPreview,
        uiSettings: InboxUISettings,
        mode: InboxMode,
        enabled: Boolean,
        alternateAction: Function0<Unit>,
        primaryAction: Function0<Unit>,
        secondaryAction: Function0<Unit>,
        bridge: app.bridge.protocols.BridgeSpec,
    ) {
        // Note the crossover: alternateAction goes into callback, while primaryAction and
        // secondaryAction go into firstValue and secondValue. invoke reads them back under those
        // same fields.
        variant = 1
        item = preview
        target = uiSettings
        state = mode
        this.enabled = enabled
        callback = alternateAction
        firstValue = primaryAction
        secondValue = secondaryAction
        extra = bridge
    }
}
