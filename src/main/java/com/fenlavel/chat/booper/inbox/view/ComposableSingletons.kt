/*
 * Holds composable singletons for the inbox view: preview values for the pinned selection header,
 * three fixed lambdas for the inbox top app bar, and two item lambdas for the selected chats list.
 * Each ComposableLambdaImpl pairs a numeric key with a body. The body first checks the changed
 * bits and the composer's skipping flag, and skips to the group end when nothing changed.
 * Otherwise it wraps its work in traceEventStart and traceEventEnd under the same key. Each group
 * lives in its own nested object, so it is built the first time that object is touched.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.lowered.f2.SizeKt
import androidx.compose.foundation.layout.m_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lowered.ColorSchemeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.theme.AppDimens
import content.ComposeContentHost
import kotlinx.coroutines.G_2
import node.NodeUpdates
import runtime.CompositeKeyHasher
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import strings.StringResources
import styles.TextStyles

object ComposableSingletons {
    /**
     * Nothing here draws during initialisation: every value is a lambda or a cast reference, and
     * composing only happens when a caller invokes one inside a composition.
     */
    object InboxPinnedSelectionHeaderKt {
        /**
         * The header's four slots (its title, the close icon and the two action slots): lambdas 1
         * to 4 of the shipped singletons, PinnedSelectionHeaderLambda1..4 (the header itself was
         * written here, which would have drawn the header inside its own slots).
         */
        val pinnedHeaderPreview1: @Composable () -> Unit = PinnedSelectionHeaderLambda1 as @Composable () -> Unit
        /**
         * If a PinnedSelectionHeaderLambda value is not of this function type, the cast throws
         * ClassCastException when this object initialises, and every field in the object fails
         * with it.
         */
        val pinnedHeaderPreview2: @Composable () -> Unit = PinnedSelectionHeaderLambda2 as @Composable () -> Unit
        val pinnedHeaderPreview3: @Composable () -> Unit = PinnedSelectionHeaderLambda3 as @Composable () -> Unit
        val pinnedHeaderPreview4: @Composable () -> Unit = PinnedSelectionHeaderLambda4 as @Composable () -> Unit

        // Header with a no-op callback, used as the surface content below.
        val pinnedHeaderContent: @Composable () -> Unit = {
            InboxPinnedSelectionHeader({ })
        }

        // Header inside a Surface with all Surface defaults.
        val pinnedHeaderSurfacePreview: @Composable () -> Unit = {
            Surface(content = pinnedHeaderContent)
        }
    }

    // The search header's previews (InboxSearchHeaderKt: lambdas 1 to 8, which nothing reads) stand in
    // ComposableSingletonsUnbuilt.kt.

    object InboxTopAppBarSingletons {
        /**
         * Each ComposableLambdaImpl key is the same number its body passes to traceEventStart, so
         * change both together to keep trace events tied to their lambda.
         */
        @JvmField
        val inboxTopAppBarLambda1 = ComposableLambdaImpl(-1972481805, ::inboxTitle, false)
        @JvmField
        val inboxTopAppBarLambda2 = ComposableLambdaImpl(-351017728, ::emptyContent, false)
        @JvmField
        val inboxTopAppBarLambda3 = ComposableLambdaImpl(-220374818, ::emptyRowContent, false)

        /**
         * Draws nothing in a row slot. With changed = 16, the 0x11 mask gives 16, so a skipping
         * composer skips the group. With changed = 17 the mask gives 17, so the body runs, but it
         * only opens and closes a trace event.
         */
        private fun emptyRowContent(rowScope: RowScope, composer: Composer, changed: Int) {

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

        /**
         * Works like emptyRowContent but without a row scope, and the mask is 3. With changed = 2
         * while skipping, the group is skipped. With changed = 0 or 1, the empty traced body runs.
         */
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

        /**
         * Draws the inbox title as one line of text that ends in an ellipsis when too long, styled
         * from the theme's typography. The skip test matches emptyContent's.
         */
        private fun inboxTitle(composer: Composer, changed: Int) {

            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
            else {
                if (isTraceInProgress()) {
                    traceEventStart(-1972481805, changed, -1, "com.fenlavel.chat.booper.inbox.view.ComposableSingletons\$InboxTopAppBarKt.lambda-1.<anonymous> (InboxTopAppBar.kt:48)")
                }
                // The title text comes from a string resource looked up by its numeric id through
                // the current composer.
                val text = StringResources.stringResource(2131886130, composer, 0)
                if (isTraceInProgress()) {
                    // This inner start and end pair sits inside the outer event and wraps only the
                    // typography lookup. The end after Text closes the outer event, so both pairs
                    // must stay balanced.
                    traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
                }
                val typography = composer.Q(LocalTypography)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                // Defaults mask 55294 leaves text, overflow (2: Ellipsis) and maxLines (1) passed.
                runComposable(composer, 0) {
                Text(
                        text,
                        overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyles.of(typography.i),
                )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }

    object SelectedChatsKt {
        /**
         * Each lambda ignores its LazyItemScope and passes G_2.g a Modifier from SizeKt.t built
         * from the padding difference. Its skip test uses the 0x11 mask, as emptyRowContent does.
         */
        @JvmField
        val lambda1 = ComposableLambdaImpl(
            -1840859343,
            { _: LazyItemScope, composer: Composer, changed: Int ->
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1840859343,
                            changed,
                            -1,
                            "com.fenlavel.chat.booper.inbox.view.ComposableSingletons\$SelectedChatsKt.lambda-1.<anonymous> (SelectedChats.kt:69)"
                        )
                    }
                    // The size is a plain float. With contentPadding 16.dp and
                    // selectedChatsSpacerInset 4.dp it is 12. It turns negative if the inset grows
                    // past the padding.
                    G_2.g(SizeKt.t(Modifier, (AppDimens.contentPadding - selectedChatsSpacerInset).value), composer, 6)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            },
            false,
        )

        /**
         * Runs the same body as lambda1 under its own key and trace label, so edit both together
         * or the two items' sizes will differ.
         */
        @JvmField
        val lambda2 = ComposableLambdaImpl(
            -612150104,
            { _: LazyItemScope, composer: Composer, changed: Int ->
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -612150104,
                            changed,
                            -1,
                            "com.fenlavel.chat.booper.inbox.view.ComposableSingletons\$SelectedChatsKt.lambda-2.<anonymous> (SelectedChats.kt:123)"
                        )
                    }
                    G_2.g(SizeKt.t(Modifier, (AppDimens.contentPadding - selectedChatsSpacerInset).value), composer, 6)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            },
            false,
        )

        // lambda3 (a preview over sample chats, which nothing reads) stands in ComposableSingletonsUnbuilt.kt.
    }
}
