/*
 * Builds reusable composable lambdas for badges and for a settings dialog, and stores them as
 * static fields on two objects. Each field is built once, when its object is initialized. Every
 * lambda first checks its int flag and may return early after calling composer.y(). Otherwise it
 * runs its body inside a trace start/end pair, but only while tracing is active. The body draws
 * one badge, sets one button label, or lays out the dialog with a fixed message. Nothing mutable
 * is shared between the lambdas.
 */
package com.fenlavel.ui


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import D1.d_2
import E6.S1_2
import H1.i_2
import N9.a_2
import N9.p_2
import N9.q_2
import S5.f_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.lowered.ColumnKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material3.lowered.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.lowered.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.ComposerKt
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.lowered.Updater
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import kotlin.jvm.internal.Lambda
import s4.ThemeTypography

/**
 * Holds three two-argument lambdas, one for each of checkedBadge, uncheckedBadge and removeBadge.
 * Each key given to ComposableLambdaImpl is also passed to that lambda's traceEventStart, so trace
 * events match their lambda.
 */
object `ComposableSingletons$BadgesKt` {
    @JvmField
    val a: ComposableLambdaImpl = ComposableLambdaImpl(961492917, object : Lambda<Unit>(2), p_2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, i: Int) {
            // The early return needs both conditions: the low two bits of i must equal 2, and
            // composer.u() must return true. For example, i = 2 gives 2 and 3 = 2, which passes,
            // while i = 3 or i = 6 does not.
            if ((i and 3) == 2 && composer.u()) {
                composer.y()
                return
            }
            // Tracing work happens only while a trace is in progress. Every traceEventStart is
            // paired with a traceEventEnd under the same check, so the two calls stay balanced.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(961492917, i, -1, "com.fenlavel.ui.ComposableSingletons\$BadgesKt.lambda-1.<anonymous> (Badges.kt:59)")
            }
            // Passes zero for both long arguments and ends with the same 0, 3 ints as removeBadge.
            BadgesKt.checkedBadge(0L, 0L, composer, 0, 3)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }, false)

    @JvmField
    val b: ComposableLambdaImpl = ComposableLambdaImpl(1584623182, object : Lambda<Unit>(2), p_2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, i: Int) {
            if ((i and 3) == 2 && composer.u()) {
                composer.y()
                return
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1584623182, i, -1, "com.fenlavel.ui.ComposableSingletons\$BadgesKt.lambda-2.<anonymous> (Badges.kt:67)")
            }
            // Takes one long argument, not two, and its final int is 1 rather than 3.
            BadgesKt.uncheckedBadge(0L, composer, 0, 1)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }, false)

    @JvmField
    val c: ComposableLambdaImpl = ComposableLambdaImpl(-1309534398, object : Lambda<Unit>(2), p_2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, i: Int) {
            if ((i and 3) == 2 && composer.u()) {
                composer.y()
                return
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1309534398, i, -1, "com.fenlavel.ui.ComposableSingletons\$BadgesKt.lambda-3.<anonymous> (Badges.kt:90)")
            }
            // Has the same argument shape as the checkedBadge call, with only the target function
            // changed.
            BadgesKt.removeBadge(0L, 0L, composer, 0, 3)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }, false)
}

/**
 * Holds the two button-label lambdas and one lambda that lays out the dialog with a fixed message.
 */
object `ComposableSingletons$HeadToSettingsDialogKt` {
    @JvmField
    val a: ComposableLambdaImpl = ComposableLambdaImpl(801526069, object : Lambda<Unit>(3), q_2<RowScope, Composer, Int, Unit> {
        override fun invoke(Button: RowScope, composer: Composer, i: Int) {
            // Uses mask 17 here because these lambdas take an extra RowScope argument. For
            // example, i = 16 or i = 18 gives 16 and allows the early return, while i = 17 gives
            // 17 and does not.
            if ((i and 17) == 16 && composer.u()) {
                composer.y()
                return
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(801526069, i, -1, "com.fenlavel.ui.ComposableSingletons\$HeadToSettingsDialogKt.lambda-1.<anonymous> (HeadToSettingsDialog.kt:52)")
            }
            // The label comes from S1_2.w with the go string resource, and the RowScope receiver
            // is never used.
            val text = S1_2.w(R.string.head_to_settings_go, composer, 0)
            if (ComposerKt.isTraceInProgress()) {
                // This inner trace pair covers only the typography read and is closed before the
                // label's own trace pair ends.
                ComposerKt.traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
            }
            val typography = composer.z(TypographyKt.a) as Typography
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
            // Only the text and the style built by ThemeTypography.a from typography.k are set.
            // All other arguments are left as null, zero or false.
            TextKt.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ThemeTypography.a(typography.k), composer, 0, 0, 65534)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }, false)

    @JvmField
    val b: ComposableLambdaImpl = ComposableLambdaImpl(734276382, object : Lambda<Unit>(3), q_2<RowScope, Composer, Int, Unit> {
        override fun invoke(Button: RowScope, composer: Composer, i: Int) {
            if ((i and 17) == 16 && composer.u()) {
                composer.y()
                return
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(734276382, i, -1, "com.fenlavel.ui.ComposableSingletons\$HeadToSettingsDialogKt.lambda-2.<anonymous> (HeadToSettingsDialog.kt:58)")
            }
            // Same steps as the go label, using the cancel string resource instead.
            val text = S1_2.w(R.string.head_to_settings_cancel, composer, 0)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
            }
            val typography = composer.z(TypographyKt.a) as Typography
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
            TextKt.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ThemeTypography.a(typography.k), composer, 0, 0, 65534)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }, false)

    /**
     * A plain two-argument lambda with mask 3, unlike the button labels above.
     */
    @JvmField
    val c: ComposableLambdaImpl = ComposableLambdaImpl(-1934458427, object : Lambda<Unit>(2), p_2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, i: Int) {
            if ((i and 3) == 2 && composer.u()) {
                composer.y()
                return
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1934458427, i, -1, "com.fenlavel.ui.ComposableSingletons\$HeadToSettingsDialogKt.lambda-3.<anonymous> (HeadToSettingsDialog.kt:70)")
            }
            // Column layout with the dialog inside, with its node setup written out
            val modifier = SizeKt.g(Modifier.Companion.c, 400f)
            composer.g(-483455358)
            val measurePolicy = ColumnKt.a(Arrangement.c, Alignment.Companion.m, composer, 0)
            composer.g(-1323940314)
            val compositeKeyHash = f_2.q(composer)
            val localMap = composer.C()
            val factory = ComposeUiNode.Companion.b
            val materializer = LayoutKt.d(modifier)
            // Calls f_2.y() when composer.w() is null, before any node is created.
            if (composer.w() == null) {
                f_2.y()
            }
            composer.t()
            // The factory is passed to composer.I only when composer.o() is true; otherwise
            // composer.D() runs instead.
            if (composer.o()) {
                composer.I(factory)
            } else {
                composer.D()
            }
            // Sets the measure policy first and then the local map, each through its own
            // ComposeUiNode.Companion key.
            Updater.b(composer, measurePolicy, ComposeUiNode.Companion.g)
            Updater.b(composer, localMap, ComposeUiNode.Companion.f)
            val setCompositeKeyHash = ComposeUiNode.Companion.i
            // The hash setter runs when composer.o() is true or when composer.h() differs from the
            // current hash. For example, h() = 5 against a hash of 7 calls d_2.i, while a matching
            // 7 with o() false skips it.
            if (composer.o() || composer.h() != compositeKeyHash) {
                d_2.i(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            i_2.c(0, materializer, SkippableUpdater(composer), composer, 2058660585)
            // Passes 54, a callback that does nothing, and a literal message, so this dialog never
            // reacts to that callback.
            HeadToSettingsDialogKt.HeadToSettingsDialog(54, object : Lambda<Unit>(0), a_2<Unit> {
                override fun invoke() {
                }
            }, composer, "You are so cool, check out settings")
            // These four calls follow the dialog and close the column opened above it.
            composer.K()
            composer.L()
            composer.K()
            composer.K()
            // Closes the trace opened at the start of this lambda.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }, false)
}
