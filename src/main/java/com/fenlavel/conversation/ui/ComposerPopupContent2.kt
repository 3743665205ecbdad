/*
 * Holds two composable bodies that share one class, with the constructor's kind choosing which
 * runs. Kind 0 is animated-visibility content that shows the LocationPicker. Its dismiss callback
 * is remembered and rebuilt only when the transition state instance changes. Any other kind draws
 * a reactions icon button inside a BoxWithConstraints. The button is enabled only when the
 * message's network offers a Reactions feature that survives applyPermissions. Clicking it can
 * open a focusable Popup, placed by a DropdownMenuPositionProvider, that shows
 * SenderAppearanceSection. Remembered MutableState flags for the popup and its expansion are
 * shared by the button, the back handler and the popup content.
 */
package com.fenlavel.conversation.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import app.bridge.protocols.BridgeFeature
import com.fenlavel.chat.booper.connect.ui.chataccounts.PositionCallback
import com.fenlavel.chat.booper.settings.BooleanStateSetter
import com.fenlavel.conversation.ui.components.lightbox.LightboxMessage
import com.fenlavel.conversation.ui.components.lightbox.DropdownMenuPositionProvider
import com.fenlavel.chat.booper.settings.appearance.SenderAppearanceSection
import com.fenlavel.chat.booper.settings.SettingsIconContent
import com.fenlavel.conversation.ui.components.messagecomposer.locationpicker.LocationPicker
import com.fenlavel.extensions.toBridgeNetwork

/**
 * The constructor fields are untyped and are cast differently for each kind. Kind 0 reads p1 and
 * p2, while the other kind also reads p3 as change flags, so swapping kinds or arguments fails
 * with a ClassCastException.
 */
internal class ComposerPopupContent2(
    private val context: Any?,
    private val kind: Int,
    private val params: Any?,
    private val viewModel: Any?,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val menuData = context as LocationPickerMenuData
                val target = params as MutableTransitionState<Boolean>
                val showPicker = viewModel as MutableState<Boolean>
                val scope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                // The callback captures target and showPicker. It is recreated when a different
                // transition state instance arrives, so it never acts on an old one.
                val targetChanged = composer.changedInstance(target)
                var onDismiss = composer.rememberedValue()
                if (targetChanged || onDismiss == Composer.Empty) {
                    onDismiss = LocationPickerCallback(target, showPicker)
                    composer.updateRememberedValue(onDismiss)
                }
                LocationPicker(
                    menuData.onLocationSelected,
                    onDismiss as () -> Unit,
                    composer,
                    0,
                )
            }
            else -> {
                val permissions = context as ChatPermissions
                val target = params as LightboxMessage
                val viewModelLocal = viewModel as ConversationViewModel
                val root = p1 as BoxWithConstraintsScope
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(root)) 4 else 2
                }
                // The body runs only when shouldExecute allows it. Otherwise skipToGroupEnd keeps
                // the previous output.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // Remembered slots are read by position, so these calls must keep their order
                    // and must not be made conditional, or each state would receive another's
                    // value.
                    var showPopupSlot = composer.rememberedValue()
                    if (showPopupSlot == Composer.Empty) {
                        showPopupSlot = mutableStateOf(false)
                        composer.updateRememberedValue(showPopupSlot)
                    }
                    val showPopup = showPopupSlot as MutableState<Boolean>
                    var expandedSlot = composer.rememberedValue()
                    if (expandedSlot == Composer.Empty) {
                        expandedSlot = mutableStateOf(false)
                        composer.updateRememberedValue(expandedSlot)
                    }
                    val expanded = expandedSlot as MutableState<Boolean>
                    // First feature of this kind offered for any of the network's protocols
                    val networkFeature = target.message.protocol.toBridgeNetwork().features.values
                        .firstNotNullOfOrNull { features -> features.firstOrNull { it is BridgeFeature.Reactions } }
                    // The feature is null when the network offers no Reactions feature or when
                    // applyPermissions returns null. A null feature keeps the popup from showing
                    // and disables the button further down.
                    val feature = applyPermissions(permissions, networkFeature as? BridgeFeature.Reactions)
                    if (showPopup.value && feature != null) {
                        // Each branch opens its own replace group with a distinct key. This keeps
                        // the popup's remembered slots apart from the empty branch when showPopup
                        // toggles.
                        composer.startReplaceGroup(-1198742268)
                        var transformOriginSlot = composer.rememberedValue()
                        if (transformOriginSlot == Composer.Empty) {
                            // The transform origin starts at Center. It is handed once to the
                            // remembered PositionCallback, which the position provider receives on
                            // every recomposition.
                            transformOriginSlot = mutableStateOf(TransformOrigin.Center)
                            composer.updateRememberedValue(transformOriginSlot)
                        }
                        val transformOrigin = transformOriginSlot as MutableState<TransformOrigin>
                        val density = composer.consume(LocalDensity)
                        var onPositionSlot = composer.rememberedValue()
                        if (onPositionSlot == Composer.Empty) {
                            onPositionSlot = PositionCallback(transformOrigin, 8)
                            composer.updateRememberedValue(onPositionSlot)
                        }
                        // The provider is rebuilt on each recomposition with an 8 dp horizontal
                        // and 0 dp vertical offset and the current density.
                        val positionProvider = DropdownMenuPositionProvider(
                            DpOffset(8.dp, 0.dp),
                            density,
                            onPositionSlot as PositionCallback,
                        )
                        val popupVisible = showPopup.value
                        var onBackSlot = composer.rememberedValue()
                        if (onBackSlot == Composer.Empty) {
                            onBackSlot = coil3.gif.a_2(expanded, 7, showPopup)
                            composer.updateRememberedValue(onBackSlot)
                        }
                        // The enabled flag mirrors showPopup, so back presses are intercepted only
                        // while the popup is showing.
                        BackHandler(popupVisible, onBackSlot as () -> Unit, composer, 48, 0)
                        var onDismissSlot = composer.rememberedValue()
                        if (onDismissSlot == Composer.Empty) {
                            onDismissSlot = BooleanStateSetter(showPopup, 3)
                            composer.updateRememberedValue(onDismissSlot)
                        }
                        // The content lambda is remembered under a fixed key and receives the
                        // feature, both flags, the box scope, the message and the view model.
                        Popup(
                            positionProvider,
                            onDismissSlot as () -> Unit,
                            PopupProperties(focusable = true),
                            rememberComposableLambda(
                                1222439225,
                                SenderAppearanceSection(feature, expanded, root, target, viewModelLocal, showPopup),
                                composer,
                            ),
                            composer,
                            3504,
                            0,
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1197083582)
                        composer.endReplaceGroup()
                    }
                    // The button stays visible without a feature but cannot be clicked.
                    val enabled = feature != null
                    var onClickSlot = composer.rememberedValue()
                    if (onClickSlot == Composer.Empty) {
                        // The click handler is created once and captures both flags, so later
                        // recompositions reuse it.
                        onClickSlot = androidx.compose.animation.core.c_2(expanded, 10, showPopup)
                        composer.updateRememberedValue(onClickSlot)
                    }
                    IconButton(
                        onClickSlot as () -> Unit,
                        null,
                        enabled,
                        null,
                        null,
                        rememberComposableLambda(-666808482, SettingsIconContent(showPopup, 2), composer),
                        composer,
                        1572870,
                        58,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
