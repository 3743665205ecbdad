/*
 * Both variants take untyped arguments and cast them inside each branch. Callers must pass a
 * RowScope and a Composer for variant 0. For other variants they must pass an inner text field
 * lambda, a Composer and an Int flag word. Variant 0 places a tinted logo, a spacer and a search
 * box that opens MainActivity with a search action. The other variant builds a layout node by
 * hand, draws the inner text field inside it and adds hint text after it.
 */
package com.fenlavel.chat.booper.glance

import android.content.Context
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.r2_2
import androidx.compose.material3.li
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.t3_2
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.glance.CompositionLocalsKt
import androidx.glance.GlanceModifier
import androidx.glance.ImageKt
import androidx.glance.layout.BoxKt
import androidx.glance.layout.RowScope
import androidx.glance.layout.SpacerKt
import com.fenlavel.android.R
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.UsernameState
import kotlin.jvm.functions.Function3

/**
 * Shared lambda class: variant 0 draws the widget header row (logo and search button),
 * any other variant draws the decoration box of the username field.
 */
class GlanceContentLambda(
    @JvmField val captured: Any?,
    @JvmField val variant: Int
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Both variants return Unit; an argument of the wrong type for the chosen variant throws
     * ClassCastException at its cast.
     */
    override fun invoke(arg0: Any?, arg1: Any?, arg2: Any?): Any? {
        return when (variant) {
            0 -> {
                val context = captured as Context
                val rowScope = arg0 as RowScope
                val composer = arg1 as Composer
                val logo = androidx.glance.a_2(R.drawable.inline_beeper_logo)
                // The value 48f is passed both to the logo modifier and to the search box
                // modifier.
                val logoSize = 48f
                val logoModifier = androidx.glance.layout.n_2.c(GlanceModifier.a_2.a, logoSize)
                // The tint is property b of the value read through CompositionLocalsKt.e.
                val tint = (composer.Q(CompositionLocalsKt.e) as z4.a_2).b
                ImageKt.a(logo, null, logoModifier, 0, androidx.glance.f_2(androidx.glance.s(tint)), composer, 32816, 8)
                SpacerKt.a(rowScope.a(), composer, 0, 0)
                val searchModifier = androidx.glance.layout.n_2.d(logoSize)
                val intent = MainActivity.newIntent(context)
                // The action is set after newIntent, so it replaces any action newIntent put on
                // the intent.
                intent.action = "com.fenlavel.action.OPEN_SEARCH"
                // The box modifier joins searchModifier with the intent-based value from m_2.a
                // through ri.g_2.a, and InboxWidgetContent.searchButtonContent is drawn inside the
                // box.
                BoxKt.a(
                    ri.g_2.a(searchModifier, androidx.glance.appwidget.action.m_2.a(intent)),
                    androidx.glance.layout.a_2.e,
                    InboxWidgetContent.searchButtonContent,
                    composer,
                    384,
                    0
                )
                Unit
            }
            else -> {
                // captured must be a UsernameState here, and further down it is also cast to
                // UsernameState.Entered, so any other subtype throws ClassCastException.
                val state = captured as UsernameState
                @Suppress("UNCHECKED_CAST")
                val innerTextField = arg0 as Function2<Composer, Int, Unit>
                val composer = arg1 as Composer
                var flags = arg2 as Int
                // When bits 2 and 4 of flags are both clear, one of them is set from
                // composer.D(innerTextField): 4 when it returns true, 2 otherwise. For example,
                // flags 0 becomes 2 or 4.
                if (flags and 6 == 0) {
                    flags = flags or if (composer.D(innerTextField)) 4 else 2
                }
                // The second argument is false only when flags masked with 0x13 is exactly 18. For
                // example, flags 2 gives 2, so it is true, while flags 18 gives 18, so it is
                // false. The else branch calls composer.H() instead of drawing.
                if (composer.s(flags and 1, flags and 0x13 != 18)) {
                    // fieldModifier applies SizeKt.e with 1.0f and SizeKt.i with 48f. boxModifier
                    // then adds a background of colour-scheme colour F with a1.f_2.b(100) and
                    // passes 24f to r2_2.h.
                    val fieldModifier = SizeKt.i(SizeKt.e(Modifier.a_2.c, 1.0f), 48f, 0.0f, 2)
                    val colorSchemeLocal: t3_2 = p2_2.a
                    val boxModifier = r2_2.h(
                        BackgroundKt.b((composer.Q(colorSchemeLocal) as o2_2).F, fieldModifier, a1.f_2.b(100)),
                        24f,
                        0.0f,
                        2
                    )
                    // The measure policy, composite key hash, local map and materialized modifier
                    // are all gathered before composer.G(), because the w3_2 setters below consume
                    // them.
                    val measurePolicy: MeasurePolicy = androidx.compose.foundation.layout.s.d(androidx.compose.ui.d_2.a_2.d, false)
                    val compositeKeyHash = composer.n().hashCode()
                    val localMap: CompositionLocalMap = composer.q()
                    val materializedModifier = ComposedModifierKt.c(composer, boxModifier)
                    val factory: Function0<ComposeUiNode> = ComposeUiNode.Companion.b
                    // A null from composer.l() leads to f2.c_2.F() and then a
                    // NullPointerException, so no node is started.
                    if (composer.l() == null) {
                        f2.c_2.F()
                        throw NullPointerException()
                    }
                    // From composer.G() onward the steps run in a fixed order. The g() check picks
                    // composer.u(factory) or composer.r(). The five w3_2 calls then apply
                    // measurePolicy, localMap, compositeKeyHash, Companion.j and the modifier, all
                    // before any content is emitted.
                    composer.G()
                    if (composer.g()) {
                        composer.u(factory)
                    } else {
                        composer.r()
                    }
                    w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
                    w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                    w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
                    w3_2.c(composer, ComposeUiNode.Companion.j)
                    w3_2.d(composer, ComposeUiNode.Companion.d, materializedModifier)
                    // Only the bits under mask 0xe are forwarded to innerTextField; for example,
                    // flags 5 passes 4.
                    innerTextField.invoke(composer, flags and 0xe)
                    // The hint is only shown while no username has been typed.
                    if ((state as UsernameState.Entered).username.length == 0) {
                        // Each branch brackets its work between composer.P with its own key and
                        // composer.J, so the calls stay paired whichever branch runs.
                        composer.P(2065248932)
                        val hint = ag.m_2.U(composer, R.string.onboarding_enter_username_hint)
                        // The hint uses text style i from rk_2.a and colour s from the colour
                        // scheme, while the box background uses colour F of the same scheme.
                        val hintStyle: TextStyle = (composer.Q(rk_2.a) as qk_2).i
                        li.b(
                            hint, null, (composer.Q(colorSchemeLocal) as o2_2).s, 0L, null, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, hintStyle, composer, 0, 0, 131066
                        )
                        composer.J()
                    } else {
                        composer.P(2065554375)
                        composer.J()
                    }
                    // composer.v() pairs with composer.G() above, and the hint is emitted before
                    // it.
                    composer.v()
                } else {
                    composer.H()
                }
                Unit
            }
        }
    }
}
