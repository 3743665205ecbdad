/*
 * Supplies two composable bodies, chosen by variant. Variant 0 takes PaddingValues and emits a
 * full-size box holding a padded background box with a column. That column holds a horizontally
 * centered column with the waitlist title, the summary and the not_available image, then a
 * weighted bottom column whose button runs onAction. Any other variant ignores the scope argument
 * and emits RoomInfoComposables.roomInfoAction for room_info_action_search, passing onAction
 * straight through. Both branches test the flag word, emit only when composer.s allows, and call
 * composer.H() otherwise.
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
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.a2_2
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.r2_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.w0_2
import androidx.compose.material3.li
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.d1_2
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.lowered.VectorPainterKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import com.fenlavel.conversation.ui.components.details.RoomInfoComposables
import i1.a1_2
import kotlin.jvm.functions.Function3
import com.fenlavel.android.R

/**
 * onAction is the only callback: variant 0 wraps and remembers it, while other variants hand it
 * over unchanged.
 */
class WaitlistContent(
    @JvmField val variant: Int,
    @JvmField val onAction: Function0<Unit>,
) : Function3<Any?, Any?, Any?, Any?> {
    // Variant 0 is the waitlist scaffold body, any other value the room info search item.
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Every variant value is handled: 0 selects the waitlist body, and anything else,
        // negatives included, selects the room info item.
        when (variant) {
            0 -> {
                val paddingValues = scope as PaddingValues
                val composer = composerArg as androidx.compose.runtime.Composer
                var changed = changedArg as Int
                // If bits 0x6 are clear, 4 is added when composer.O(paddingValues) returns true
                // and 2 otherwise, so changed = 0 becomes 4 or 2.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.O(paddingValues)) 4 else 2
                }
                // The argument is false only when changed and 0x13 equals 18; changed = 18 skips
                // to composer.H(), while changed = 4 emits the layout.
                if (composer.s(changed and 1, (changed and 0x13) != 18)) {
                    val companion = Modifier.a_2.c
                    val modifier = SizeKt.c(companion, 1.0f)
                    val topStart = androidx.compose.ui.d_2.a_2.a
                    val outerPolicy = androidx.compose.foundation.layout.s.d(topStart, false)
                    // For each of the five nodes in this branch, composer.n() and composer.q() are
                    // read first, then composer.l() is null-checked, then G() and the setters run.
                    val hashCode = composer.n().hashCode()
                    val localMap = composer.q()
                    val modifier1 = ComposedModifierKt.c(composer, modifier)
                    val factory = ComposeUiNode.Companion.b
                    // A null from composer.l() runs f2.c_2.F() and throws NullPointerException
                    // before this node starts; the same guard precedes every node.
                    if (composer.l() == null) {
                        f2.c_2.F()
                        throw NullPointerException()
                    }
                    // Outer box node.
                    composer.G()
                    if (composer.g()) {
                        composer.u(factory)
                    } else {
                        composer.r()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.g
                    // The setter values are captured once here and reused by the four nested nodes
                    // below.
                    w3_2.d(composer, setMeasurePolicy, outerPolicy)
                    val setLocalMap = ComposeUiNode.Companion.f
                    w3_2.d(composer, setLocalMap, localMap)
                    val setKeyHash = ComposeUiNode.Companion.i
                    w3_2.b(composer, hashCode, setKeyHash)
                    val applyNode = ComposeUiNode.Companion.j
                    w3_2.c(composer, applyNode)
                    val setModifier = ComposeUiNode.Companion.d
                    w3_2.d(composer, setModifier, modifier1)
                    val colorSchemeLocal = p2_2.a
                    // The color scheme local is cast to o2_2 and its p field colors this box; the
                    // bottom column later reads the same p field, so both areas get the same
                    // color.
                    val background = (composer.Q(colorSchemeLocal) as o2_2).p
                    val shape = d1_2.a
                    // The outer box adds no padding; paddingValues is applied only to this inner
                    // box, after its background and full size.
                    val modifier2 = r2_2.e(SizeKt.c(BackgroundKt.b(background, companion, shape), 1.0f), paddingValues)
                    val innerPolicy = androidx.compose.foundation.layout.s.d(topStart, false)
                    val hashCode1 = composer.n().hashCode()
                    val localMap1 = composer.q()
                    val modifier3 = ComposedModifierKt.c(composer, modifier2)
                    if (composer.l() == null) {
                        f2.c_2.F()
                        throw NullPointerException()
                    }
                    // Padded background box node.
                    composer.G()
                    if (composer.g()) {
                        composer.u(factory)
                    } else {
                        composer.r()
                    }
                    w3_2.d(composer, setMeasurePolicy, innerPolicy)
                    w3_2.d(composer, setLocalMap, localMap1)
                    // h3_2.l receives the same hash, setter and applier that the outer box passes
                    // to w3_2.b and w3_2.c.
                    h3_2.l(hashCode1, composer, setKeyHash, composer, applyNode)
                    w3_2.d(composer, setModifier, modifier3)
                    val modifier4 = SizeKt.e(companion, 1.0f)
                    val arrangement = androidx.compose.foundation.layout.k_2.c
                    val columnPolicy = e0_2.a(arrangement, androidx.compose.ui.d_2.a_2.m, composer, 0)
                    val hashCode2 = composer.n().hashCode()
                    val localMap2 = composer.q()
                    val modifier5 = ComposedModifierKt.c(composer, modifier4)
                    if (composer.l() == null) {
                        f2.c_2.F()
                        throw NullPointerException()
                    }
                    // Column node.
                    composer.G()
                    if (composer.g()) {
                        composer.u(factory)
                    } else {
                        composer.r()
                    }
                    w3_2.d(composer, setMeasurePolicy, columnPolicy)
                    w3_2.d(composer, setLocalMap, localMap2)
                    h3_2.l(hashCode2, composer, setKeyHash, composer, applyNode)
                    w3_2.d(composer, setModifier, modifier5)
                    val modifier6 = SizeKt.e(companion, 1.0f)
                    val centerHorizontally = androidx.compose.ui.d_2.a_2.n
                    // centerHorizontally is kept in a variable because the bottom column and the
                    // button modifier reuse it.
                    val centeredPolicy = e0_2.a(arrangement, centerHorizontally, composer, 54)
                    val hashCode3 = composer.n().hashCode()
                    val localMap3 = composer.q()
                    val modifier7 = ComposedModifierKt.c(composer, modifier6)
                    if (composer.l() == null) {
                        f2.c_2.F()
                        throw NullPointerException()
                    }
                    // Horizontally centered column node.
                    composer.G()
                    if (composer.g()) {
                        composer.u(factory)
                    } else {
                        composer.r()
                    }
                    w3_2.d(composer, setMeasurePolicy, centeredPolicy)
                    w3_2.d(composer, setLocalMap, localMap3)
                    h3_2.l(hashCode3, composer, setKeyHash, composer, applyNode)
                    w3_2.d(composer, setModifier, modifier7)
                    val title = ag.m_2.U(composer, R.string.onboarding_waitlist_title)
                    val titleStyle = vc.ThemeTypography.e
                    val titleColor = (composer.Q(colorSchemeLocal) as o2_2).a
                    val modifier8 = SizeKt.s(companion, 390f)
                    val horizontalPadding = 32f
                    // The title width is 390f, and r2_2.j is given 32f, 42f, 32f, 0f with mask 8,
                    // the same values the migration screen title uses.
                    li.b(
                        title, r2_2.j(modifier8, horizontalPadding, 42f, horizontalPadding, 0.0f, 8), titleColor, 0L,
                        null, null, null, 0L, v2.g_2(3),
                        0L, 0, false, 0, 0, null, titleStyle, composer, 0, 12582912, 130040,
                    )
                    val summary = ag.m_2.U(composer, R.string.onboarding_waitlist_summary)
                    // The summary style is built by TextStyle.a from field k of the qk_2 value
                    // under rk_2.a and field q of the color scheme; the remaining arguments are
                    // passed as zeros and nulls.
                    val summaryStyle = TextStyle.a(
                        (composer.Q(rk_2.a) as qk_2).k, (composer.Q(colorSchemeLocal) as o2_2).q, 0L, null, null,
                        null, 0L, 0, 0L,
                        null, null, 16777214,
                    )
                    // The summary uses width 320f and 21f in place of the title's 42f, keeping the
                    // same 32f on both sides.
                    li.b(
                        summary, r2_2.j(SizeKt.s(companion, 320f), horizontalPadding, 21f, horizontalPadding, 0.0f, 8),
                        0L, 0L, null, null, null, 0L,
                        v2.g_2(3), 0L, 0, false, 0, 0, null, summaryStyle, composer, 0, 0, 130044,
                    )
                    // ag.m_2.b receives a SizeKt.g modifier of 59f between the summary and the
                    // image; the same call appears with 20f and 9f around the button.
                    ag.m_2.b(composer, SizeKt.g(companion, 59f))
                    // The image painter comes from l2.b_2.a with R.drawable.not_available; its
                    // width is 290f, and r2_2.j is given 0f, 0f, 30f, 0f with mask 11.
                    w0_2.a(
                        l2.b_2.a(R.drawable.not_available, composer, 0), null,
                        r2_2.j(SizeKt.s(companion, 290f), 0.0f, 0.0f, 30f, 0.0f, 11), null, null, 0.0f, null,
                        composer,
                        Painter.`$stable` or 0x1b0, 120,
                    )
                    // This v() closes only the centered column, so the bottom column below becomes
                    // its sibling inside the column node.
                    composer.v()
                    val modifier9 = SizeKt.e(BackgroundKt.b((composer.Q(colorSchemeLocal) as o2_2).p, companion, shape), 1.0f)
                    // The literal weight 1.0 passes this check, so z0.a_2.a is not reached;
                    // changing the weight to zero or less would reach it.
                    if (!(1.0f > 0.0)) {
                        z0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // a2_2(1.0f, true) carries the same 1.0 that was checked above; r2_2.j then
                    // adds 16f and 23f with mask 5.
                    val modifier10 = r2_2.j(modifier9.then(a2_2(1.0f, true)), 0.0f, 16f, 0.0f, 23f, 5)
                    // The bottom column uses arrangement k_2.d instead of k_2.c, together with the
                    // same centerHorizontally and flag 54.
                    val bottomPolicy = e0_2.a(androidx.compose.foundation.layout.k_2.d, centerHorizontally, composer, 54)
                    val hashCode4 = composer.n().hashCode()
                    val localMap4 = composer.q()
                    val modifier11 = ComposedModifierKt.c(composer, modifier10)
                    if (composer.l() == null) {
                        f2.c_2.F()
                        throw NullPointerException()
                    }
                    // Weighted bottom column node holding the button.
                    composer.G()
                    if (composer.g()) {
                        composer.u(factory)
                    } else {
                        composer.r()
                    }
                    w3_2.d(composer, setMeasurePolicy, bottomPolicy)
                    w3_2.d(composer, setLocalMap, localMap4)
                    h3_2.l(hashCode4, composer, setKeyHash, composer, applyNode)
                    w3_2.d(composer, setModifier, modifier11)
                    ag.m_2.b(composer, SizeKt.g(companion, 20f))
                    // The button modifier chains SizeKt.t with 256f and 317f, SizeKt.g with 48f
                    // and SizeKt.e with 1.0f, and passes the result with centerHorizontally to
                    // androidx.collection.h_2.e.
                    val modifier12 = androidx.collection.h_2.e(
                        centerHorizontally,
                        SizeKt.e(SizeKt.g(SizeKt.t(companion, 256f, 317f), 48f), 1.0f),
                    )
                    // A new coil3.network.okhttp.b_2(1, callback) is built and stored with
                    // composer.t only when composer.O(callback) is true or composer.B() returned
                    // Composer.a_2.a; otherwise the stored object is reused.
                    val callback = this.onAction
                    val callbackChanged = composer.O(callback)
                    var remembered = composer.B()
                    if (callbackChanged || remembered == androidx.compose.runtime.Composer.a_2.a) {
                        remembered = coil3.network.okhttp.b_2(1, callback)
                        composer.t(remembered)
                    }
                    // The button gets the remembered click lambda and the modifier above, with
                    // WaitlistSingletons.waitlistButtonContent as its content.
                    @Suppress("UNCHECKED_CAST")
                    androidx.compose.material3.d1_2.a(
                        remembered as Function0<Unit>, modifier12, false, null, null, null, null, null,
                        WaitlistSingletons.waitlistButtonContent, composer, 805306368, 508,
                    )
                    ag.m_2.b(composer, SizeKt.g(companion, 9f))
                    // These four v() calls close, in order, the bottom column, the column, the
                    // padded background box and the outer box; with the one after the image they
                    // match all five G() calls.
                    composer.v()
                    composer.v()
                    composer.v()
                    composer.v()
                } else {
                    composer.H()
                }
                return Unit
            }
            else -> {
                // The scope argument is not read in this branch.
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = changedArg as Int
                // This gate uses mask 0x11 against 16: changed = 16 gives false and H() runs,
                // while 0 or 17 gives true.
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    val painter = VectorPainterKt.c(a1_2.a(), composer)
                    val modifier = r2_2.j(Modifier.a_2.c, 0.0f, 8f, 0.0f, 0.0f, 13)
                    // The painter comes from VectorPainterKt.c over a1_2.a(), the modifier adds 8f
                    // through r2_2.j with mask 13, and onAction is passed without the remember
                    // step used in variant 0.
                    RoomInfoComposables.roomInfoAction(
                        painter, R.string.room_info_action_search, this.onAction, modifier, null,
                        false, null, composer, 3080, 112,
                    )
                } else {
                    composer.H()
                }
                return Unit
            }
        }
    }
}
