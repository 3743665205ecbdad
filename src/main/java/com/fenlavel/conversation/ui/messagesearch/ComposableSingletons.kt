/*
 * Holds three prebuilt composable lambdas, each wrapped in a ComposableLambdaImpl with a fixed
 * integer key that matches the key it later passes to traceEventStart. Every lambda follows the
 * same path: check its change flags to see whether it can skip, otherwise emit its content between
 * optional trace events. The first takes a LazyItemScope, so it is meant to run as a lazy list
 * item, and sizes its content with SearchHeaderHeight. The other two take only the composer and
 * flags, and each draws a single icon.
 */
package com.fenlavel.conversation.ui.messagesearch

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.fenlavel.chat.booper.ui.compose.components.SearchHeaderHeight
import icons.VectorIcons
import kotlinx.coroutines.G_2
import res.PainterResources

/**
 * Composable lambdas used by the Conversation Search screen.
 */
internal object `ComposableSingletons$ConversationSearchScreenKt` {

    /**
     * Spacer as tall as the search header.
     */
    @JvmField
    val lambda = ComposableLambdaImpl(
        -1422149211,
        { _: LazyItemScope, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 16 && composer.skipping) {
                // When the changed bits under mask 0x11 equal 16 and the composer reports
                // skipping, the earlier output is reused by jumping to the group end, so nothing
                // below runs.
                composer.skipToGroupEnd()
            } else {
                // Trace events are recorded only while a trace is active, and the start and end
                // calls must stay paired around the body.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1422149211, changed, -1,
                        "com.fenlavel.conversation.ui.messagesearch.ComposableSingletons\$ConversationSearchScreenKt.lambda-1.<anonymous> (ConversationSearchScreen.kt:148)"
                    )
                }
                // The height modifier is the only sizing applied, so this item's height follows
                // SearchHeaderHeight.
                G_2.g(Modifier.height(SearchHeaderHeight), composer, 6)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        },
        false
    )

    /**
     * Icon drawn from a drawable resource.
     */
    @JvmField
    val DrawableIconLambda = ComposableLambdaImpl(
        1741079322,
        { composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                // These lambdas take no scope, so the flags are checked under mask 3 with 2 as the
                // skip value, not 0x11 with 16.
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1741079322, changed, -1,
                        "com.fenlavel.conversation.ui.messagesearch.ComposableSingletons\$ConversationSearchScreenKt.lambda-2.<anonymous> (ConversationSearchScreen.kt:239)"
                    )
                }
                // The painter is resolved through the composer from a resource id, then handed to
                // IconKt.a with the remaining arguments left at null or zero.
                IconKt.a(PainterResources.painter(2131230872, composer, 0), null, null, 0L, composer, 48, 12)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        },
        false
    )

    /**
     * Icon drawn from a vector image.
     */
    @JvmField
    val lambda_3 = ComposableLambdaImpl(
        951005,
        { composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        951005, changed, -1,
                        "com.fenlavel.conversation.ui.messagesearch.ComposableSingletons\$ConversationSearchScreenKt.lambda-3.<anonymous> (ConversationSearchScreen.kt:270)"
                    )
                }
                // Same call shape as the drawable icon, but the image comes from
                // VectorIcons.icon() and is passed to IconKt.b instead.
                IconKt.b(VectorIcons.icon(), null, null, 0L, composer, 48, 12)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        },
        false
    )

}
