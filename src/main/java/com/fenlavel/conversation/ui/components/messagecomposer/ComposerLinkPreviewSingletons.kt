/*
 * Holds composable lambdas as static fields: an icon with a content description from a string
 * resource, and a column that stacks four link previews over the surface color at full width. The
 * preview wrapper runs that column as the content of BoxWithConstraints, because the column reads
 * maxWidth from its BoxWithConstraintsScope receiver and cannot run anywhere else.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import com.fenlavel.conversation.ui.components.content.getThumbnailPreviewEntity

object `ComposableSingletons$ComposerLinkPreviewKt` {
    @JvmField
    val closeIcon: @Composable () -> Unit = {
        Icon(Q.h_2.a(), stringResource(2131886119))
    }

    // One link preview for each combination of the two preview flags.
    @JvmField
    val linkPreviewSamples: @Composable BoxWithConstraintsScope.() -> Unit = {
        val width = maxWidth.value
        val context = LocalContext.current
        val imageLoader = ImageLoader.Builder(context).build()
        Column(
            modifier = Modifier.background(MaterialTheme.colorScheme.surface).fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // width is maxWidth in dp as a plain Float; all four previews share it, the one
            // ImageLoader built above and a no-op callback.
            ComposerLinkPreview(getThumbnailPreviewEntity(true, true), {}, width, imageLoader)
            ComposerLinkPreview(getThumbnailPreviewEntity(false, true), {}, width, imageLoader)
            ComposerLinkPreview(getThumbnailPreviewEntity(true, false), {}, width, imageLoader)
            ComposerLinkPreview(getThumbnailPreviewEntity(false, false), {}, width, imageLoader)
        }
    }

    /**
     * Supplies the BoxWithConstraintsScope receiver that linkPreviewSamples needs.
     */
    @JvmField
    val linkPreviewSamplesPreview: @Composable () -> Unit = {
        BoxWithConstraints(content = linkPreviewSamples)
    }
}
