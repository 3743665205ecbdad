/*
 * Decoration box for the code text field. It receives the inner field composable and draws it
 * inside a full-width pill-shaped Box. A placeholder is overlaid while the shared CodeState holds
 * an empty code. The flags are first completed for the innerTextField argument and then used to
 * decide whether the body may be skipped. Trace start and end events wrap the body only when
 * tracing is active.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda

internal class InnerTextFieldDecorator(private val state: CodeState) :
    Lambda<Unit>(3),
    Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> {
    override fun invoke(
        innerTextField: Function2<Composer, Int, Unit>,
        composer: Composer,
        flags: Int,
    ) {
        // When the caller left the bits under mask 6 at 0, they are filled in: 4 if the composer
        // sees a changed lambda, otherwise 2. Example: flags 0 with an unchanged lambda gives 2.
        val it =
            if (flags.and(6) ==
                0
            ) {
                flags.or(
                    if (composer.changed(innerTextField)) {
                        4
                    } else {
                        2
                    },
                )
            } else {
                flags
            }
        // The body is skipped only when the bits under mask 19 equal 18 and the composer is
        // skipping. Flags 18 pass through the step above untouched (18 and 6 is 2) and can skip. A
        // computed 2 cannot skip, because 2 and 19 is 2.
        if (it.and(19) ==
            18 &&
            composer.skipping
        ) {
            composer.skipToGroupEnd()
        } else {
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventStart(
                    -737701750,
                    it,
                    -1,
                    "com.fenlavel.chat.booper.onboarding.newuser.CheckRecoveryCodeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ManualRecoveryCodeStorageScreen.kt:198)",
                )
            }
            // A 100 percent corner radius rounds each end fully. The minimum height is 48dp, and
            // 24dp of side padding keeps the text inset from the curve.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .heightIn(min = 48.dp)
                        .background(
                            MaterialTheme.colorScheme.h,
                            RoundedCornerShape(percent = 100),
                        ).padding(horizontal = 24.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                // Only the flag bits under mask 14 are passed on. Box stacks its children, so the
                // placeholder below is drawn over the same area as the field.
                innerTextField(composer, it.and(14))
                // Placeholder while nothing has been typed yet.
                if (state.code.length == 0) {
                    Text(
                        text = stringResource(R.string.manual_recovery_key_input_field_placeholder),
                        style = MaterialTheme.typography.i,
                        color = MaterialTheme.colorScheme.i,
                    )
                }
            }
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventEnd()
            }
        }
    }
}
