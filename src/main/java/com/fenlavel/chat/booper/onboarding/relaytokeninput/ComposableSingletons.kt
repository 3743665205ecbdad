/*
 * Holds three shared button-label lambdas for the relay token input screen, each wrapped in a
 * ComposableLambdaImpl with its own numeric key and false. Every lambda object casts its untyped
 * arguments, then either calls composer.x() or draws a fixed label through TextKt.b. The label is
 * styled by c_2.a applied to the j field of the Typography read from composer.M(TypographyKt.a).
 */
package com.fenlavel.chat.booper.onboarding.relaytokeninput


import androidx.compose.runtime.lowered.e2.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.f2.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.q0_2
import androidx.compose.material3.lowered.TextKt
import androidx.compose.material3.lowered.TypographyKt
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.ui.text.style.g_2
import androidx.compose.ui.text.z_2
import kotlin.jvm.internal.Lambda
import kotlin.r_2
import tm.q_2
import v8.c_2

object `ComposableSingletons$RelayTokenInputScreenKt` {
    @JvmField
    val nextButtonContent: ComposableLambdaImpl = ComposableLambdaImpl(
        -642937917,
        NextButtonContentLambda,
        false,
    )

    @JvmField
    val skipButtonContent: ComposableLambdaImpl = ComposableLambdaImpl(
        435200347,
        SkipButtonContentLambda,
        false,
    )

    @JvmField
    val reportBugButtonContent: ComposableLambdaImpl = ComposableLambdaImpl(
        -1890846780,
        ReportBugButtonContentLambda,
        false,
    )
}

/**
 * This object holds no state, so its single instance is shared by every use of nextButtonContent.
 */
internal object NextButtonContentLambda : Lambda<Any?>(3), q_2<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as q0_2, composer as Composer, (changed as Number).toInt())
        return r_2.a
    }

    fun invoke(scope: q0_2, composer: Composer, changed: Int) {
        // u() is consulted only when the masked bits equal exactly 16: changed 16 gives 16 and
        // 0x51 = 16, while changed 17 gives 17 and changed 0 gives 0, and both of those draw the
        // label.
        if ((changed and 0x51) == 16 && composer.u()) {
            composer.x()
        } else {
            TextKt.b("Next", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                c_2.a((composer.M(TypographyKt.a) as Typography).j), composer, 6, 0, 65534)
        }
    }
}

internal object SkipButtonContentLambda : Lambda<Any?>(3), q_2<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as q0_2, composer as Composer, (changed as Number).toInt())
        return r_2.a
    }

    fun invoke(scope: q0_2, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.u()) {
            composer.x()
        } else {
            val style: z_2 = c_2.a((composer.M(TypographyKt.a) as Typography).j)
            // Unlike Next, Skip passes g_2(3) as the tenth argument and 65022 instead of 65534 as
            // the last argument.
            TextKt.b("Skip", null, 0L, 0L, null, null, null, 0L, null, g_2(3), 0L, 0, false, 0, 0, null, style,
                composer, 6, 0, 65022)
        }
    }
}

internal object ReportBugButtonContentLambda : Lambda<Any?>(3), q_2<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as q0_2, composer as Composer, (changed as Number).toInt())
        return r_2.a
    }

    fun invoke(scope: q0_2, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.u()) {
            composer.x()
        } else {
            val style: z_2 = c_2.a((composer.M(TypographyKt.a) as Typography).j)
            // Uses the same arguments as Skip except for the label text.
            TextKt.b("Report a bug", null, 0L, 0L, null, null, null, 0L, null, g_2(3), 0L, 0, false, 0, 0, null,
                style, composer, 6, 0, 65022)
        }
    }
}
