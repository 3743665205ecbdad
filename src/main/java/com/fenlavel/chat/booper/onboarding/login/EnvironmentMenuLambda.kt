/*
 * Holds three unrelated composable bodies chosen by variant, each reading its three captured
 * values with its own casts. Variant 0 emits one menu item per environment; each item's click
 * handler captures select, the environment and setExpanded. Variant 1 builds a clipped layout node
 * holding a network-icon switch, plus animated content shown while the same preference is on. Any
 * other variant animates a lazy-list message item, driven by a boolean state stored on first
 * composition. Each variant returns Unit, and each node it opens is closed again with composer.v.
 */
package com.fenlavel.chat.booper.onboarding.login


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context

import androidx.compose.animation.lowered.AnimatedVisibilityKt
import androidx.compose.animation.lowered.EnterExitTransitionKt
import androidx.compose.animation.core.l0_2
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.i0_2
import androidx.compose.foundation.layout.r2_2
import androidx.compose.foundation.text.y0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.m0_2
import androidx.compose.runtime.p0_2
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.android.R
import com.fenlavel.chat.booper.inbox.view.InboxViewLambdas
import com.fenlavel.chat.booper.settings.NetworkIconSettingsContent
import com.fenlavel.chat.booper.settings.PreferencesSettingDetailScreenKt
import com.fenlavel.chat.booper.settings.SettingsViewModel
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerItemContent
import com.fenlavel.database.persistent.messages.PersistedMessage
import com.fenlavel.datastore.Environment

import composition.ApplierChecks
import drawing.ClipModifiers
import preferences.DisplayPreferences
import shapes.CornerShapes
import uihelpers.UiHelpers

@Suppress("UNCHECKED_CAST")
class EnvironmentMenuLambda(
    @JvmField val first: Any?,
    @JvmField val variant: Int,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val empty = Composer.a_2.a
        // Which casts are valid depends entirely on variant, so a caller must pair each variant
        // with the argument types its branch expects, or a ClassCastException follows.
        when (variant) {
            0 -> {
                val environments = first as List<*>
                val select = second as (Any?) -> Any?
                val setExpanded = third as (Any?) -> Any?
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // Variant 0 ignores the receiver and does no receiver check. It skips only when
                // bit 16 is set and bit 1 is clear, as in changed 16.
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    for (environment in environments as List<Environment>) {
                        val text = androidx.compose.runtime.internal.k_2.c(
                            -1101452098, l0_2(environment, 5), composer
                        )
                        // Each item's handler is rebuilt if select, this environment's ordinal or
                        // setExpanded reports a change. The three results are combined with a
                        // non-short-circuit or, so every check runs for every item.
                        val invalid = composer.O(select) or composer.e(environment.ordinal) or composer.O(setExpanded)
                        var onClick = composer.B()
                        if (invalid || onClick == empty) {
                            onClick = InboxViewLambdas(select, 1, environment, setExpanded)
                            composer.t(onClick)
                        }
                        // Item order follows the order of the environments list. An empty list
                        // emits no items.
                        androidx.compose.material3.u_2.b(
                            text, onClick as () -> Unit, null, null, null, false, null, null, composer, 6, 508
                        )
                    }
                } else {
                    composer.H()
                }
                return Unit
            }
            1 -> {
                // Unlike the other variants, this one reads neither receiver nor changedArg, so it
                // never skips and rebuilds its node on every call.
                val settingsState = first as androidx.compose.runtime.State
                val model = second as SettingsViewModel
                val context = third as Context
                val composer = composerArg as Composer
                val modifierNone = Modifier.a_2.c
                // The same 16f value feeds both the r2_2.j call and the corner radius passed to
                // CornerShapes.rounded.
                val padding = 16f
                val modifier = ClipModifiers.clipTo(
                    r2_2.j(modifierNone, 0.0f, padding, 0.0f, 0.0f, 13), CornerShapes.rounded(padding)
                )
                val measurePolicy = e0_2.a(
                    androidx.compose.foundation.layout.k_2.c, androidx.compose.ui.d_2.a_2.m, composer, 0
                )
                val hashCode = composer.n().hashCode()
                val localMap = composer.q()
                val nodeModifier = ComposedModifierKt.c(composer, modifier)
                val constructor = ComposeUiNode.Companion.b
                // A null from composer.l() is reported through ApplierChecks.missingApplier, and
                // then a NullPointerException is thrown.
                if (composer.l() == null) {
                    ApplierChecks.missingApplier()
                    throw NullPointerException()
                }
                // From here to composer.v, the node is either created with the constructor or
                // reused through composer.r. The w3_2 calls then set its measure policy, local
                // map, hash and modifier in that fixed order.
                composer.G()
                if (composer.g()) {
                    composer.u(constructor)
                } else {
                    composer.r()
                }
                w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
                w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                w3_2.b(composer, hashCode, ComposeUiNode.Companion.i)
                w3_2.c(composer, ComposeUiNode.Companion.j)
                w3_2.d(composer, ComposeUiNode.Companion.d, nodeModifier)
                val title = UiHelpers.localizedString(composer, R.string.pref_show_network_icons_title)
                // The switch's checked value and, further down, the animated content's visibility
                // both read showNetworkIcons from the same state. So the extra settings appear
                // only while the switch is on.
                val checked = (settingsState.value as DisplayPreferences).showNetworkIcons
                val invalid = composer.D(model) or composer.D(context)
                var onCheckedChange = composer.B()
                // The handler captures model and context, so it is rebuilt when either reports a
                // change through composer.D.
                if (invalid || onCheckedChange == empty) {
                    onCheckedChange = y0_2(model, 12, context)
                    composer.t(onCheckedChange)
                }
                PreferencesSettingDetailScreenKt.switchPreference(
                    null, title, checked, onCheckedChange as (Any?) -> Unit, composer, 3072, 1
                )
                val visible = (settingsState.value as DisplayPreferences).showNetworkIcons
                val content = androidx.compose.runtime.internal.k_2.c(
                    -1216236600, NetworkIconSettingsContent(settingsState, model, context), composer
                )
                AnimatedVisibilityKt.c(i0_2.a, visible, null, null, null, null, content, composer, 1572870, 30)
                // Closes the node opened before the measure policy was set. The switch and the
                // animated content both sit inside it.
                composer.v()
                return Unit
            }
            else -> {
                // The receiver is the lazy item scope. It is checked only for the bits under mask
                // 6, adding 4 or 2 the same way as the dropdown lambda.
                val message = first as PersistedMessage
                val onAction = second as (Any?) -> Any?
                val contentPadding = third as androidx.compose.foundation.layout.c0_2
                val itemScope = receiver as androidx.compose.foundation.lazy.LazyItemScope
                val composer = composerArg as Composer
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.O(itemScope)) 4 else 2)
                }
                if (composer.s(1 and changed, (changed and 0x13) != 18)) {
                    var visibleState = composer.B()
                    // The flag starts false, so on first composition AnimatedVisibilityKt.e
                    // receives shown as false. Only the lambda passed to composer.j can change it
                    // afterwards.
                    if (visibleState == empty) {
                        visibleState = androidx.compose.runtime.o_2.k(false)
                        composer.t(visibleState)
                    }
                    val visible = visibleState as MutableState
                    val shown = visible.value as Boolean
                    val enter = EnterExitTransitionKt.f(androidx.compose.animation.core.i_2.d(500, 0, null, 6), 2)
                    val exit = EnterExitTransitionKt.g(null, 3)
                    // The item content captures message, onAction and contentPadding. It is
                    // wrapped through k_2.c with the composer, so it is composed only inside the
                    // animated visibility.
                    AnimatedVisibilityKt.e(
                        shown, androidx.compose.foundation.lazy.LazyItemScope.a(itemScope, 2), enter, exit, null,
                        androidx.compose.runtime.internal.k_2.c(
                            -307444755, MessageComposerItemContent(message, onAction, contentPadding), composer
                        ),
                        composer, 200064, 16
                    )
                    // Flips the remembered flag once the item is first composed.
                    var showEffect = composer.B()
                    if (showEffect == empty) {
                        // Stored once with only the state captured. Because no input check is
                        // made, a later message or callback change does not rebuild this lambda.
                        showEffect = androidx.compose.foundation.text.contextmenu.provider.g_2(visible, 6)
                        composer.t(showEffect)
                    }
                    val onShown = showEffect as () -> Unit
                    val effectScope: m0_2 = p0_2.a
                    composer.j(onShown)
                } else {
                    composer.H()
                }
                return Unit
            }
        }
    }
}
