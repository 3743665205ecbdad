/*
 * Renders the body of the recovery-key screen as a Function3 that ShowRecoveryError hands to
 * ue_2.a with padding, a composer and change flags. It emits one column with fraction 1.0f, a
 * background and paddingValues. The column holds a title from save_recovery_key, a weighted
 * spacer, and then a part chosen by failed. With failed false, the loading_animation raw resource
 * goes through the Lottie compose helpers into an element whose click handler is u0_2(21). With
 * failed true, an error text and a retry control that runs onRetryClicked are shown. The composer
 * calls keep a fixed order: composer.G() before composer.v() around the column, and composer.P()
 * with a branch key before composer.J() inside each branch.
 */
package app.compose


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.activity.compose.d0_2
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.a2_2
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.r2_2
import androidx.compose.foundation.text.input.internal.l_2
import androidx.compose.material.u0_2
import androidx.compose.material3.li
import androidx.compose.material3.p2_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.d1_2
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.text.TextStyle

import com.fenlavel.android.R
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsCallbackLambda as CallbackLambda

import composeruntime.ComposerErrors
import composeutils.ComposeUtils
import preconditions.Preconditions
import text.TextAlignment
import theme.AppTypography
import units.TextUnits

/**
 * The two constructor values decide which branch invoke takes and which callback the retry control
 * runs. ShowRecoveryError builds a new instance each time its content branch runs.
 */
class RecoveryContent(
    val failed: Boolean,
    val onRetryClicked: () -> Unit,
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        var changed = changed
        // Only when both bits of changed and 6 are clear is 4 or 2 added from
        // composer.O(paddingValues). For example, changed 0 becomes 4 when O returns true and 2
        // when it returns false.
        if ((changed and 6) == 0) {
            changed =
                changed or (if (composer.O(paddingValues)) 4 else 2)
        }
        // The second argument is false only when changed and 0x13 equals exactly 18. For example,
        // changed 18 passes false, while changed 4 gives 4 and 0x13 = 0 and passes true. When s
        // returns false, the whole body is replaced by composer.H() in the else branch.
        if (composer.s(changed and 1, (changed and 0x13) != 18)) {
            val modifier = Modifier.a_2.c
            val fillMaxSize = SizeKt.c(modifier, 1.0f)
            val localColorScheme = p2_2.a
            // paddingValues is applied by r2_2.e after the background call, and the result is the
            // modifier materialized for the column below.
            val columnModifier = r2_2.e(
                BackgroundKt.b(
                    composer.Q(localColorScheme).p,
                    fillMaxSize,
                    d1_2.a,
                ),
                paddingValues,
            )
            val verticalArrangement = k_2.c
            val horizontalAlignment = androidx.compose.ui.d_2.a_2.n
            val measurePolicy = e0_2.a(verticalArrangement, horizontalAlignment, composer, 48)
            // This is computed before the node is emitted and is later handed to w3_2.b with
            // ComposeUiNode.Companion.i.
            val compositeKeyHash = composer.n().hashCode()
            val localMap = composer.q()
            val materializedModifier = ComposedModifierKt.c(composer, columnModifier)
            val constructor = ComposeUiNode.Companion.b
            // The column node needs an applier to be emitted
            if (composer.l() == null) {
                // invalidApplier runs first, and the throw after it makes this path end in an
                // exception whatever that call does.
                ComposerErrors.invalidApplier()
                throw NullPointerException()
            }
            // This call is matched by composer.v() after both branches, so the title, the spacer
            // and either branch are all emitted between the two calls.
            composer.G()
            // Either path, constructor passed to composer.u or composer.r(), is followed by the
            // same five w3_2 calls before any child.
            if (composer.g()) {
                composer.u(constructor)
            } else {
                composer.r()
            }
            w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
            w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
            w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
            w3_2.c(composer, ComposeUiNode.Companion.j)
            w3_2.d(composer, ComposeUiNode.Companion.d, materializedModifier)
            // The title, its 32 sp size and its 8f side padding are the same in both states.
            val title = ComposeUtils.stringResource(composer, R.string.save_recovery_key)
            val titleStyle = AppTypography.headlineStyle
            val fontSize = TextUnits.sp(32)
            val titleColor = composer.Q(localColorScheme).a
            // This value is reused as the size of the last spacer in the failed branch.
            val horizontalPadding = 8f
            li.b(
                title,
                r2_2.j(modifier, horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10),
                titleColor,
                fontSize,
                null,
                null,
                null,
                0L,
                TextAlignment(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                titleStyle,
                composer,
                24624,
                12582912,
                130024,
            )
            // This guards the weight given to the spacer below, which must be greater than zero;
            // with the constant 1.0f it always passes.
            if (!(1.0f > 0.0)) {
                Preconditions.requirementFailed("invalid weight; must be greater than zero")
            }
            ComposeUtils.spacer(composer, a2_2(1.0f, true))
            // empty is the marker that both branches compare with composer.B() results to tell
            // whether a value was stored before.
            val empty = Composer.a_2.a
            // Each branch starts with composer.P() and its own key and ends with composer.J(), so
            // the two layouts sit under different keys.
            if (!failed) {
                composer.P(-1758278720)
                val composition = com.airbnb.lottie.compose.m_2.c(
                    com.airbnb.lottie.compose.f_2.e_2(R.raw.loading_animation),
                    composer,
                )
                // u0_2(21) is created and passed to composer.t only when composer.B() returns
                // empty; otherwise the stored instance is reused. It uses no constructor value, so
                // no other check is made.
                var onClick = composer.B()
                if (onClick == empty) {
                    onClick = u0_2(21)
                    composer.t(onClick)
                }
                // The Lottie result is passed with 3 to l_2 and wrapped by k_2.c under key
                // -1565000213 as this element's content.
                androidx.compose.material3.d1_2.c(
                    onClick as () -> Unit,
                    SizeKt.e(SizeKt.u(modifier, 0.0f, 320f, 1), 1.0f),
                    false,
                    null,
                    null,
                    null,
                    null,
                    androidx.compose.runtime.internal.k_2.c(-1565000213, l_2(composition, 3), composer),
                    composer,
                    805306422,
                    508,
                )
                composer.J()
            } else {
                composer.P(-1757680079)
                val errorText =
                    ComposeUtils.stringResource(composer, R.string.onboarding_recovery_code_generation_failed)
                // The style is built from one value read through rk_2.a and one through
                // localColorScheme; the other arguments are zero or null.
                val errorStyle = TextStyle.a(
                    composer.Q(rk_2.a).k,
                    composer.Q(localColorScheme).q,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    0,
                    0L,
                    null,
                    null,
                    16777214,
                )
                li.b(
                    errorText,
                    SizeKt.u(modifier, 0.0f, 290f, 1),
                    d0_2.l(4292621870L),
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    TextAlignment(3),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    errorStyle,
                    composer,
                    432,
                    0,
                    130040,
                )
                // A 24f spacer separates the error text from the retry control, and an 8f one
                // follows the control.
                ComposeUtils.spacer(composer, SizeKt.g(modifier, 24f))
                // The size bounds 256f to 317f, 48f and fraction 1.0f are chained first, and
                // horizontalAlignment is applied last through i0_2.a.b.
                val buttonModifier = androidx.compose.foundation.layout.i0_2.a.b(
                    SizeKt.e(SizeKt.g(SizeKt.t(modifier, 256f, 317f), 48f), 1.0f),
                    horizontalAlignment,
                )
                // A new CallbackLambda(4, onRetryClicked) is built when composer.O(onRetryClicked)
                // is true or nothing was stored. Otherwise the stored lambda is reused, still
                // holding the onRetryClicked it was built with.
                val callbackChanged = composer.O(onRetryClicked)
                var onClick = composer.B()
                if (callbackChanged || onClick == empty) {
                    onClick = CallbackLambda(4, onRetryClicked)
                    composer.t(onClick)
                }
                // The control's content is the shared RecoveryLambdas.recoveryLambda rather than a
                // lambda built here.
                androidx.compose.material3.d1_2.a(
                    onClick as () -> Unit,
                    buttonModifier,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    RecoveryLambdas.recoveryLambda,
                    composer,
                    805306368,
                    508,
                )
                ComposeUtils.spacer(composer, SizeKt.g(modifier, horizontalPadding))
                composer.J()
            }
            // This matches composer.G() above and runs after whichever branch's composer.J() was
            // reached.
            composer.v()
        } else {
            composer.H()
        }
    }
}
