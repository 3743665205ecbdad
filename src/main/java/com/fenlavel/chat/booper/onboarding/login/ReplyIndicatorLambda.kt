/*
 * Holds two composable bodies chosen by variant, each building layout nodes directly on the
 * composer. Variant 0 nests a box that matches its parent's size inside an outer box and composes
 * the received content there. Then, still inside the outer box, it hands a text-field effect built
 * from the field value, change callback, focus manager and keyboard to LoginInputEffects. The
 * other variant lays out an optional replies label, whose text and colour depend on the count and
 * theme colour, followed by an edited marker. Every composer.P call is matched by a composer.J,
 * and every node is closed by composer.v.
 */
package com.fenlavel.chat.booper.onboarding.login


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.camera.camera2.internal.h3_2
import androidx.compose.foundation.layout.lowered.BoxScopeInstance
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.a3_2
import androidx.compose.material3.li
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.e0_2
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.platform.t1_2

import com.fenlavel.android.R
import com.fenlavel.chat.booper.connect.ui.ConnectUiLambdas
import com.fenlavel.database.persistent.messages.MessageEntity

import composition.ApplierChecks
import gestures.ClickModifiers
import grouping.GroupedResources
import textstyles.TextStyleTweaks
import themecolors.ThemeColor
import uihelpers.UiHelpers

@Suppress("UNCHECKED_CAST")
class ReplyIndicatorLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val variant: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Each variant expects its own argument types, so a mismatched variant fails on the first
     * cast.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val fieldValue = first as androidx.compose.ui.text.input.TextFieldValue
                val onValueChange = second as (Any?) -> Any?
                val focusManager = third as androidx.compose.ui.focus.y_2
                val keyboard = fourth as t1_2
                val content = receiver as (Any?, Any?) -> Any?
                val composer = composerArg as Composer
                var changed = changedArg as Int
                // Only the receiver content is checked, with composer.D; 4 marks a change and 2 no
                // change.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.D(content)) 4 else 2)
                }
                // Skipped entirely when bits 16 and 2 are set and bit 1 is clear, as in 18.
                if (composer.s(changed and 1, (changed and 0x13) != 18)) {
                    val alignment = androidx.compose.ui.d_2.a_2.a
                    val measurePolicy = androidx.compose.foundation.layout.s.d(alignment, false)
                    val hashCode = composer.n().hashCode()
                    val localMap = composer.q()
                    val modifierNone = Modifier.a_2.c
                    val modifier = ComposedModifierKt.c(composer, modifierNone)
                    val constructor = ComposeUiNode.Companion.b
                    // With no applier from composer.l(), ApplierChecks.missingApplier is called
                    // and a NullPointerException is thrown before any node is opened.
                    if (composer.l() == null) {
                        ApplierChecks.missingApplier()
                        throw NullPointerException()
                    }
                    composer.G()
                    if (composer.g()) {
                        composer.u(constructor)
                    } else {
                        composer.r()
                    }
                    // The setter objects are kept in locals because the inner node reuses the same
                    // measure-policy, local-map, hash and modifier setters.
                    val setMeasurePolicy = ComposeUiNode.Companion.g
                    w3_2.d(composer, setMeasurePolicy, measurePolicy)
                    val setLocalMap = ComposeUiNode.Companion.f
                    w3_2.d(composer, setLocalMap, localMap)
                    val setHash = ComposeUiNode.Companion.i
                    w3_2.b(composer, hashCode, setHash)
                    val applyOnInit = ComposeUiNode.Companion.j
                    w3_2.c(composer, applyOnInit)
                    val setModifier = ComposeUiNode.Companion.d
                    w3_2.d(composer, setModifier, modifier)
                    // Inner box that fills the outer one and hosts the content.
                    val innerModifier = BoxScopeInstance.a.matchParentSize(modifierNone)
                    val innerMeasurePolicy = androidx.compose.foundation.layout.s.d(alignment, false)
                    val innerHash = composer.n().hashCode()
                    val innerLocalMap = composer.q()
                    val innerNodeModifier = ComposedModifierKt.c(composer, innerModifier)
                    if (composer.l() == null) {
                        ApplierChecks.missingApplier()
                        throw NullPointerException()
                    }
                    composer.G()
                    if (composer.g()) {
                        composer.u(constructor)
                    } else {
                        composer.r()
                    }
                    w3_2.d(composer, setMeasurePolicy, innerMeasurePolicy)
                    w3_2.d(composer, setLocalMap, innerLocalMap)
                    // Receives the same hash, hash setter and init setter that the outer node
                    // passed to w3_2.b and w3_2.c.
                    h3_2.l(innerHash, composer, setHash, composer, applyOnInit)
                    w3_2.d(composer, setModifier, innerNodeModifier)
                    // Only the receiver bits (mask 0xe) are forwarded to the content, so its own
                    // change tracking sees just its slot.
                    content(composer, changed and 0xe)
                    // Closes the inner box. The effect below belongs to the outer box, which is
                    // closed by the next composer.v.
                    composer.v()
                    // A non-short-circuit or is used, so all four checks run on every pass.
                    val invalid = composer.O(fieldValue) or composer.O(onValueChange) or
                        composer.O(focusManager) or composer.O(keyboard)
                    var effect = composer.B()
                    // The remembered effect is recreated only when a captured value changed.
                    if (invalid || effect == Composer.a_2.a) {
                        val created = ConnectUiLambdas(fieldValue, onValueChange, focusManager, keyboard, 1)
                        composer.t(created)
                        effect = created
                    }
                    // The current fieldValue goes in alongside the stored effect, which captured
                    // its own fieldValue when it was last rebuilt.
                    LoginInputEffects.textFieldEffect(fieldValue, effect as (Any?, Any?) -> Unit, composer, 0)
                    composer.v()
                } else {
                    composer.H()
                }
                return Unit
            }
            else -> {
                // This variant does no change check on changedArg and never skips. Note that the
                // receiver is not used here.
                val replyCount = first as Int?
                val themeColor = second as ThemeColor?
                val onClick = third as (() -> Unit)?
                val message = fourth as MessageEntity
                val composer = composerArg as Composer
                val measurePolicy = a3_2.a(
                    androidx.compose.foundation.layout.k_2.a, androidx.compose.ui.d_2.a_2.l, composer, 48
                )
                val hashCode = composer.n().hashCode()
                val localMap = composer.q()
                val modifierNone = Modifier.a_2.c
                val modifier = ComposedModifierKt.c(composer, modifierNone)
                val constructor = ComposeUiNode.Companion.b
                val applier = composer.l()
                // Set only inside the label branch. When it stays null, the theme's default colour
                // is used instead.
                var color: e0_2? = null
                if (applier == null) {
                    ApplierChecks.missingApplier()
                    throw NullPointerException()
                }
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
                w3_2.d(composer, ComposeUiNode.Companion.d, modifier)
                // A known count of zero hides the replies label.
                if (replyCount != null && replyCount <= 0) {
                    composer.P(681937088)
                    composer.J()
                } else {
                    composer.P(681042397)
                    val label: String
                    // With a null count, a fixed view-replies string is used. With a count such as
                    // 3, pluralString gets R.plurals.mss_n_replies, 3 and the argument array [3].
                    if (replyCount == null) {
                        label = GroupedResources.stringInGroup(composer, 681077427, R.string.view_replies, composer)
                    } else {
                        composer.P(681158771)
                        label = UiHelpers.pluralString(
                            R.plurals.mss_n_replies, replyCount, arrayOf<Any?>(replyCount), composer
                        )
                        composer.J()
                    }
                    // Even empty branches call composer.P with their own key and then composer.J.
                    // Keep these pairs matched when adding or removing branches.
                    if (themeColor == null) {
                        composer.P(681319443)
                        composer.J()
                    } else {
                        composer.P(-532211282)
                        val resolved = themeColor.resolve(composer)
                        composer.J()
                        color = e0_2(resolved)
                    }
                    val textColor: Long
                    // A resolved theme colour takes priority; otherwise the text colour is field a
                    // of the theme object read through composer.Q(p2_2.a).
                    if (color == null) {
                        composer.P(-532209943)
                        textColor = (composer.Q(p2_2.a) as o2_2).a
                        composer.J()
                    } else {
                        composer.P(-532211648)
                        composer.J()
                        textColor = color.a
                    }
                    val style = TextStyleTweaks.metaStyle(
                        TextStyleTweaks.replyStyle((composer.Q(rk_2.a) as qk_2).o)
                    )
                    val weight = androidx.compose.ui.text.font.s.w
                    // onClick may be null and is passed as is to ClickModifiers.withClick. The
                    // label's style is the reply style wrapped by metaStyle.
                    li.b(
                        label, ClickModifiers.withClick(modifierNone, false, null, null, onClick, 15), textColor,
                        0L, null, weight, null, 0L, null, 0L, 2, false, 1, 0, null, style, composer,
                        1572864, 24960, 110520
                    )
                    // The spacer appears only when a replies label was drawn, so an edited marker
                    // with no label has no gap before it.
                    if (message.isEdited()) {
                        composer.P(681857852)
                        UiHelpers.spacer(composer, SizeKt.s(modifierNone, 6f))
                        composer.J()
                    } else {
                        composer.P(681923200)
                        composer.J()
                    }
                    composer.J()
                }
                // The edited marker does not depend on the reply count. Its colour is field s of
                // the same theme object that supplies the default label colour.
                if (message.isEdited()) {
                    composer.P(682013720)
                    val editedLabel = UiHelpers.localizedString(composer, R.string.mss_edited)
                    val editedStyle = TextStyleTweaks.metaStyle((composer.Q(rk_2.a) as qk_2).o)
                    val editedColor = (composer.Q(p2_2.a) as o2_2).s
                    li.b(
                        editedLabel, SizeKt.x(modifierNone), editedColor, 0L, null, null, null, 0L, null, 0L,
                        2, false, 1, 0, null, editedStyle, composer, 48, 24960, 110584
                    )
                    composer.J()
                } else {
                    composer.P(682404320)
                    composer.J()
                }
                // Closes the node opened before the label logic; both texts and the spacer are its
                // children.
                composer.v()
                return Unit
            }
        }
    }
}
