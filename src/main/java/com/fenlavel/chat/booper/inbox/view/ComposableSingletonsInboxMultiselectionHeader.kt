/*
 * Provides six reusable composable lambdas as static fields, exposed through the file facade named
 * by JvmName. Each is a ComposableLambdaImpl with a fixed key and tracked set to false. Three wrap
 * blocks defined elsewhere. surfaceLambda hands thirdHeaderLambda to SurfaceKt.a, and
 * surfaceLambdaTwo hands it multiselectionHeaderLambda. multiselectionHeaderLambda and
 * searchHeaderLambda call InboxMultiselectionHeader and InboxSearchHeader with fixed arguments and
 * empty callbacks. Top-level properties initialize in textual order, so each inner field must stay
 * declared above the field that reads it.
 */
@file:Suppress("NAME_SHADOWING", "unused")
@file:JvmName("ComposableSingletons\$InboxMultiselectionHeaderKt")

package com.fenlavel.chat.booper.inbox.view

import androidx.compose.material3.SurfaceKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode

@Suppress("ObjectPropertyName")
@JvmField
val firstHeaderLambda = ComposableLambdaImpl(
    key = -1094453285,
    tracked = false,
    block = InboxMultiselectionHeaderLambda1,
)

@Suppress("ObjectPropertyName")
@JvmField
val secondHeaderLambda = ComposableLambdaImpl(
    key = 1377326748,
    tracked = false,
    block = InboxMultiselectionHeaderLambda2,
)

@Suppress("ObjectPropertyName")
@JvmField
val thirdHeaderLambda = ComposableLambdaImpl(
    key = 1749967652,
    tracked = false,
    block = InboxMultiselectionHeaderLambda3,
)

/**
 * This must stay below thirdHeaderLambda, because its block reads that field. A field declared
 * later would not be initialized yet when this block first runs.
 */
@Suppress("ObjectPropertyName")
@JvmField
val surfaceLambda = ComposableLambdaImpl(
    key = 31754249,
    tracked = false,
    block = { composer: Composer, changed: Int ->
        if ((changed and 3) != 2 || !composer.skipping) {
            // The body runs when the low two bits of changed are not 2, or when the composer is
            // not skipping. Otherwise the else branch skips the whole group.
            if (isTraceInProgress()) {
                // The trace key repeats this lambda's own key, 31754249, so the two should change
                // together.
                traceEventStart(
                    31754249,
                    changed,
                    -1,
                    "com.fenlavel.chat.booper.inbox.view.ComposableSingletons" +
                        "\$InboxMultiselectionHeaderKt.lambda-4.<anonymous> (InboxMultiselectionHeader.kt:94)",
                )
            }

            // thirdHeaderLambda goes in the eighth position. The leading settings are null or
            // zero, and the trailing integers are passed through unchanged.
            SurfaceKt.a(
                null,
                null,
                0L,
                0L,
                0.0f,
                0.0f,
                null,
                thirdHeaderLambda,
                composer,
                12582912,
                127,
            )

            // The trace is closed under the same check that opened it, so every start is matched
            // by exactly one end.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Reached when changed reports nothing new and the composer is skipping, so the output
            // from the last composition is kept.
            composer.skipToGroupEnd()
        }

        Unit
    },
)

@Suppress("ObjectPropertyName")
@JvmField
val multiselectionHeaderLambda = ComposableLambdaImpl(
    key = -322610083,
    tracked = false,
    block = { composer: Composer, changed: Int ->
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -322610083,
                    changed,
                    -1,
                    "com.fenlavel.chat.booper.inbox.view.ComposableSingletons" +
                        "\$InboxMultiselectionHeaderKt.lambda-5.<anonymous> (InboxMultiselectionHeader.kt:105)",
                )
            }

            // The arguments are fixed: false, 4 and three empty callbacks. Any callback this
            // header fires does nothing.
            InboxMultiselectionHeader(
                false,
                4,
                {},
                {},
                {},
                composer,
                28086,
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }

        Unit
    },
)

/**
 * This must stay below multiselectionHeaderLambda, for the same initialization-order reason as
 * surfaceLambda.
 */
@Suppress("ObjectPropertyName")
@JvmField
val surfaceLambdaTwo = ComposableLambdaImpl(
    key = 1123645058,
    tracked = false,
    block = { composer: Composer, changed: Int ->
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1123645058,
                    changed,
                    -1,
                    "com.fenlavel.chat.booper.inbox.view.ComposableSingletons" +
                        "\$InboxMultiselectionHeaderKt.lambda-6.<anonymous> (InboxMultiselectionHeader.kt:104)",
                )
            }

            SurfaceKt.a(
                null,
                null,
                0L,
                0L,
                0.0f,
                0.0f,
                null,
                multiselectionHeaderLambda,
                composer,
                12582912,
                127,
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }

        Unit
    },
)

@Suppress("ObjectPropertyName")
@JvmField
val searchHeaderLambda = ComposableLambdaImpl(
    key = -1895283772,
    tracked = false,
    block = { composer: Composer, changed: Int ->
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1895283772,
                    changed,
                    -1,
                    "com.fenlavel.chat.booper.inbox.view.ComposableSingletons" +
                        "\$InboxMultiselectionHeaderKt.lambda-7.<anonymous> (InboxMultiselectionHeader.kt:114)",
                )
            }

            // The mode is always InboxMode.Modes.SEARCH. The String callback discards its
            // argument, the other callbacks are empty, all five flags are false and the last value
            // is null.
            InboxSearchHeader(
                {},
                InboxMode.Modes.SEARCH,
                { _: String -> },
                {},
                {},
                {},
                false,
                false,
                false,
                false,
                false,
                null,
                composer,
                224694,
                0,
                4032,
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }

        Unit
    },
)
