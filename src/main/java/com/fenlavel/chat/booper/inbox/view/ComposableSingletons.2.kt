package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import data.PreviewNetwork
import strings.StringResources
import styles.TextStyles

// Nested so that the JVM names are ComposableSingletons$InboxSearchHeaderKt and ComposableSingletons$InboxTopAppBarKt.
class ComposableSingletons {
    object InboxSearchHeaderKt {
        @JvmField
        val lambda1 = ComposableLambdaImpl(390561182, `ComposableSingletons$InboxSearchHeaderKt$1`.INSTANCE, false)
        @JvmField
        val lambda2 = ComposableLambdaImpl(1660338732, `ComposableSingletons$InboxSearchHeaderKt$2`.INSTANCE, false)
        @JvmField
        val lambda3 = ComposableLambdaImpl(-692312235, `ComposableSingletons$InboxSearchHeaderKt$3`.INSTANCE, false)
        @JvmField
        val lambda4 = ComposableLambdaImpl(820380956, `ComposableSingletons$InboxSearchHeaderKt$4`.INSTANCE, false)
        @JvmField
        val lambda5 = ComposableLambdaImpl(1806879280, `ComposableSingletons$InboxSearchHeaderKt$5`.INSTANCE, false)
        /**
         * The key given to ComposableLambdaImpl matches the key the body passes to
         * traceEventStart. Keep the two equal when either one changes.
         */
        @JvmField
        val lambda6 = ComposableLambdaImpl(-268207874, ::searchHeaderNetworkFilter, false)
        @JvmField
        val lambda7 = ComposableLambdaImpl(2120826464, ::searchHeaderUnreadFilter, false)
        @JvmField
        val lambda8 = ComposableLambdaImpl(1288221117, ::searchHeaderSuggestions, false)

        /**
         * Renders InboxSearchHeader with placeholder no-op callbacks and all flags false. It
         * differs from the other two previews only in the InboxMode passed.
         */
        private fun searchHeaderNetworkFilter(composer: Composer, changed: Int) {
            // The body is skipped only when the low two bits of changed equal 2 and the composer
            // allows skipping. Any other value runs the body again.
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
            else {
                if (isTraceInProgress()) {
                    traceEventStart(-268207874, changed, -1, "com.fenlavel.chat.booper.inbox.view.ComposableSingletons\$InboxSearchHeaderKt.lambda-6.<anonymous> (InboxSearchHeader.kt:356)")
                }
                // All three previews pass this same value, so a change here affects all of them.
                val changedFlags = 224646
                // The trace lines are skipped when no trace is in progress. The composable itself
                // is always called.
                InboxSearchHeader(
                        {},
                        InboxMode.Filter(InboxMode.Filter.FilterType.Network, PreviewNetwork, null, false, null, null, 60),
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
                        changedFlags,
                        0,
                        4032
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

        private fun searchHeaderSuggestions(composer: Composer, changed: Int) {
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
            else {
                if (isTraceInProgress()) {
                    traceEventStart(1288221117, changed, -1, "com.fenlavel.chat.booper.inbox.view.ComposableSingletons\$InboxSearchHeaderKt.lambda-8.<anonymous> (InboxSearchHeader.kt:372)")
                }
                val changedFlags = 224646
                InboxSearchHeader(
                        {},
                        InboxMode.Suggestions(true, 3),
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
                        changedFlags,
                        0,
                        4032
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

        private fun searchHeaderUnreadFilter(composer: Composer, changed: Int) {
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
            else {
                if (isTraceInProgress()) {
                    traceEventStart(2120826464, changed, -1, "com.fenlavel.chat.booper.inbox.view.ComposableSingletons\$InboxSearchHeaderKt.lambda-7.<anonymous> (InboxSearchHeader.kt:364)")
                }
                val changedFlags = 224646
                InboxSearchHeader(
                        {},
                        InboxMode.Filter(InboxMode.Filter.FilterType.Unread, null, null, false, null, null, 60),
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
                        changedFlags,
                        0,
                        4032
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }

    /**
     * These lambdas are shared in the same way as in InboxSearchHeaderKt. Each key again matches
     * its traceEventStart key.
     */
    object InboxTopAppBarKt {
        @JvmField
        val inboxTopAppBarLambda1 = ComposableLambdaImpl(-1972481805, ::inboxTitle, false)
        @JvmField
        val inboxTopAppBarLambda2 = ComposableLambdaImpl(-351017728, ::emptyContent, false)
        @JvmField
        val inboxTopAppBarLambda3 = ComposableLambdaImpl(-220374818, ::emptyRowContent, false)

        /**
         * This draws nothing. The skip check and the trace pair are still kept.
         */
        private fun emptyRowContent(rowScope: RowScope, composer: Composer, changed: Int) {

            // The mask 0x11 keeps only bits 0 and 4 of changed. The body skips only when bit 4 is
            // set, bit 0 is clear, and the composer is skipping.
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            }
            else {
                if (isTraceInProgress()) {
                    traceEventStart(-220374818, changed, -1, "com.fenlavel.chat.booper.inbox.view.ComposableSingletons\$InboxTopAppBarKt.lambda-3.<anonymous> (InboxTopAppBar.kt:106)")
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

        private fun emptyContent(composer: Composer, changed: Int) {

            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
            else {
                if (isTraceInProgress()) {
                    traceEventStart(-351017728, changed, -1, "com.fenlavel.chat.booper.inbox.view.ComposableSingletons\$InboxTopAppBarKt.lambda-2.<anonymous> (InboxTopAppBar.kt:105)")
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

        private fun inboxTitle(composer: Composer, changed: Int) {

            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
            else {
                if (isTraceInProgress()) {
                    traceEventStart(-1972481805, changed, -1, "com.fenlavel.chat.booper.inbox.view.ComposableSingletons\$InboxTopAppBarKt.lambda-1.<anonymous> (InboxTopAppBar.kt:48)")
                }
                // The string is looked up again on every run of this body, through the current
                // composer.
                val text = StringResources.stringResource(2131886130, composer, 0)
                // This second trace start is nested inside the outer one. Its traceEventEnd has to
                // come before the Text call so the starts and ends stay balanced.
                if (isTraceInProgress()) {
                    traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
                }
                // The typography comes from the nearest LocalTypography provider at this point in
                // the tree. A change to that provider changes the style of the title.
                val typography = composer.consume(LocalTypography) as Typography
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Text(
                        text,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        null,
                        TextStyles.of(typography.i),
                        composer,
                        0,
                        3120,
                        55294
                )
                // This closes the outer trace start. Moving or removing it would leave the trace
                // unbalanced.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}
