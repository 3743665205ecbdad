/*
 * Runs as a three-argument lambda: for variant 0 it takes PaddingValues, a Composer and an Int
 * flag word. It widens the flags with the padding's own bits and then either emits content or
 * calls composer.H(). The content is a full-size box colored from the p2_2.a local and padded by
 * the insets. Inside it sit migrationScreen, showing text, and a button whose click runs
 * submitBugReport. BugReportScreens.bugReportScreen builds an instance with variant 0 as the
 * content of its ue_2.a call.
 */
package com.fenlavel.chat.booper.onboarding.login


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.lowered.BoxScopeInstance
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.lowered.WindowInsetsPadding_androidKt
import androidx.compose.foundation.layout.r2_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.p2_2
import androidx.compose.material3.r9_2
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.d1_2
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsCallbackLambda
import kotlin.jvm.functions.Function3

/**
 * Fields are fixed at construction: text is forwarded to migrationScreen, submitBugReport is
 * wrapped for the button's click, and variant selects the branch in invoke.
 */
class BugReportContent(
    @JvmField val text: String,
    @JvmField val submitBugReport: Function0<Unit>,
    @JvmField val variant: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    // Variant 0 is the bug report scaffold body, any other value the sticker picker grid item.
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Only variant 0 produces content; every other value reaches the else branch and throws
        // IllegalStateException, so callers have to pass 0.
        when (variant) {
            0 -> {
                val paddingValues = scope as PaddingValues
                val composer = composerArg as androidx.compose.runtime.Composer
                var changed = changedArg as Int
                // When bits 0x6 of the incoming flags are clear, the paddingValues state is filled
                // in here: 4 if composer.O(paddingValues) returns true, otherwise 2, so changed =
                // 0 becomes 4 or 2.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.O(paddingValues)) 4 else 2
                }
                // The second argument is false only when bits 0x13 equal exactly 18, that is bits
                // 2 and 16 set and bit 1 clear; changed = 18 falls to composer.H(), while changed
                // = 4 gives 4 and 0x13 = 0, which is not 18, so the content is emitted.
                if (composer.s(changed and 1, (changed and 0x13) != 18)) {
                    val companion = Modifier.a_2.c
                    val modifier = SizeKt.c(companion, 1.0f)
                    val modifier1 = r2_2.e(
                        BackgroundKt.b(composer.Q(p2_2.a).p, modifier, d1_2.a),
                        paddingValues,
                    )
                    val measurePolicy = androidx.compose.foundation.layout.s.d(androidx.compose.ui.d_2.a_2.a, false)
                    // The hash and the map from composer.q() are read before ComposedModifierKt.c
                    // and are only handed to the node setters after composer.G().
                    val hashCode = composer.n().hashCode()
                    val localMap = composer.q()
                    val modifier2 = ComposedModifierKt.c(composer, modifier1)
                    val factory = ComposeUiNode.Companion.b
                    // If composer.l() returns null, f2.c_2.F() runs and a NullPointerException is
                    // thrown before any node is started.
                    if (composer.l() == null) {
                        f2.c_2.F()
                        throw NullPointerException()
                    }
                    // Emit the box layout node.
                    composer.G()
                    // composer.g() chooses between composer.u(factory) and composer.r(); in both
                    // cases the five w3_2 calls that follow set policy, locals, hash and modifier.
                    if (composer.g()) {
                        composer.u(factory)
                    } else {
                        composer.r()
                    }
                    w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
                    w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                    w3_2.b(composer, hashCode, ComposeUiNode.Companion.i)
                    w3_2.c(composer, ComposeUiNode.Companion.j)
                    w3_2.d(composer, ComposeUiNode.Companion.d, modifier2)
                    // (changed shl 3) and 0x70 moves the paddingValues bits from 0x0E into 0x70,
                    // the slot migrationScreen reads for its second parameter; a value of 4
                    // becomes 32, so migrationScreen skips its own paddingValues check but still
                    // checks text, whose bits arrive as 0.
                    BugReportScreens.migrationScreen(text, paddingValues, composer, (changed shl 3) and 0x70)
                    val callback = submitBugReport
                    // A new ChatAccountsCallbackLambda(2, callback) is built and stored with
                    // composer.t only when composer.O(callback) is true or composer.B() returned
                    // Composer.a_2.a; otherwise the object from B() is reused.
                    val callbackChanged = composer.O(callback)
                    var remembered = composer.B()
                    if (callbackChanged || remembered == androidx.compose.runtime.Composer.a_2.a) {
                        remembered = ChatAccountsCallbackLambda(2, callback)
                        composer.t(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = remembered as Function0<Unit>
                    val alignment = androidx.compose.ui.d_2.a_2.c
                    // The button's modifier aligns Modifier.a_2.c to d_2.a_2.c within the box,
                    // adds r2_2.f with 8f and then WindowInsetsPadding_androidKt.b; its content is
                    // BugReportSingletons.bugReportButtonContent.
                    r9_2.b(
                        onClick,
                        WindowInsetsPadding_androidKt.b(r2_2.f(with(BoxScopeInstance.a) { companion.align(alignment) }, 8f)),
                        false,
                        null,
                        null,
                        BugReportSingletons.bugReportButtonContent,
                        composer,
                        1572864,
                        60,
                    )
                    // This single composer.v() balances the one composer.G() above, with
                    // migrationScreen and the button emitted between them.
                    composer.v()
                } else {
                    // When the gate is false nothing is emitted.
                    composer.H()
                }
                return Unit
            }
            else -> throw IllegalStateException("BugReportContent variant $variant is in BugReportContentUnbuilt.kt (not built)")
        }
    }
}
