package com.fenlavel.conversation.ui.components.lightbox

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.lowered.runComposable
import androidx.compose.ui.text.style.TextOverflow

/**
 * The lightbox title bar's shared lambdas, as its lowered form (x0_2's case 7, MediaTypeSheet's
 * title) reads them: the title and the detail line each cross-fade (fade in together with fade
 * out) and are drawn on one line, ellipsized, the title in titleMedium and the details in
 * bodySmall, as fsv's LightboxTopBar draws them.
 */
object FullscreenLambdas {
    @JvmField
    val crossfade: (AnimatedContentTransitionScope<*>) -> ContentTransform = { fadeIn() togetherWith fadeOut() }

    @JvmField
    val titleContent: ComposableLambdaImpl = ComposableLambdaImpl(-1524427162, TitleLine(true), false)

    @JvmField
    val detailsContent: ComposableLambdaImpl = ComposableLambdaImpl(1349372541, TitleLine(false), false)

    /** AnimatedContent's content: (scope, the shown text, composer, changed flags). */
    private class TitleLine(private val title: Boolean) : (Any?, Any?, Any?, Any?) -> Any? {
        override fun invoke(scope: Any?, text: Any?, composer: Any?, changed: Any?): Any? {
            runComposable(composer as Composer, 0) {
                Text(
                    text as String,
                    style = if (title) MaterialTheme.typography.titleMedium else MaterialTheme.typography.bodySmall,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            return Unit
        }
    }
}
