/*
 * Draws a bar styled with TopAppBarColors and supplies the string label for a media type.
 * MediaTypeSheet builds the bar's colors from the local color scheme and wraps a title built from
 * mediaInfo and a CloseButtonContent bound to dismiss in composable lambdas. It then stores a
 * restart lambda holding the same inputs on the update scope, if one is returned. mediaTypeLabel
 * picks the video or photo string resource from mediaInfo.isVideo.
 */
package com.fenlavel.conversation.ui.components.lightbox


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.jk_2
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.m2_2
import androidx.compose.runtime.t3_2
import androidx.compose.ui.Modifier
import com.fenlavel.android.R
import com.fenlavel.conversation.model.FullScreenMediaInfo
import app.media.util.StringResources

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
fun MediaTypeSheet(
    mediaInfo: FullScreenMediaInfo,
    dismiss: () -> Unit,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
) {
    val restartComposer: androidx.compose.runtime.Composer = composer.i(-1454044122)
    // Trace: with the mediaInfo check true, the dismiss check false and changed 0, dirty is 4 or
    // 16 or 0x180 = 0x194, and dirty and 0x93 = 0x90 = 144, so the second argument is true. With
    // both checks false dirty is 0x192, which gives 0x92 = 146 and a false second argument.
    val dirty = (if (restartComposer.O(mediaInfo)) 4 else 2) or changed or
        (if (restartComposer.D(dismiss)) 32 else 16) or 0x180
    val appliedModifier: Modifier
    // Skipped when none of the inputs changed since the last composition.
    if (restartComposer.s(dirty and 1, (dirty and 0x93) != 146)) {
        val localColorScheme: t3_2<o2_2> = p2_2.a
        val contentColor = restartComposer.Q(localColorScheme).q
        val titleColor = restartComposer.Q(localColorScheme).q
        // The three color arguments after 0L all come from the same field of the local color
        // scheme, so those slots get one color.
        val colors: TopAppBarColors = jk_2.d(0L, restartComposer.Q(localColorScheme).q, contentColor, titleColor, restartComposer, 35)
        val title: ComposableLambdaImpl = androidx.compose.runtime.internal.k_2.c(
            -141548062,
            androidx.compose.foundation.layout.x0_2(mediaInfo, 7),
            restartComposer,
        )
        val navigationIcon: ComposableLambdaImpl = androidx.compose.runtime.internal.k_2.c(
            -406195552,
            CloseButtonContent(dismiss, 0, 0.toByte()),
            restartComposer,
        )
        appliedModifier = Modifier
        androidx.compose.material3.j0_2.g(title, appliedModifier, navigationIcon, null, 0.0f, null, colors, null, restartComposer, 438, 440)
    } else {
        restartComposer.H()
        appliedModifier = modifier
    }
    // A restart lambda is assigned only when a scope is returned, and it captures mediaInfo,
    // dismiss, appliedModifier and the original changed value, not dirty.
    val updateScope: m2_2? = restartComposer.a0()
    if (updateScope != null) {
        updateScope.d = androidx.compose.foundation.text.r0_2(mediaInfo, dismiss, appliedModifier, changed) as (Composer, Int) -> Unit
    }
}

/**
 * Resolves R.string.media_type_video when mediaInfo.isVideo is true and R.string.media_type_photo
 * otherwise, through StringResources with the given composer.
 */
fun mediaTypeLabel(mediaInfo: FullScreenMediaInfo, composer: Composer): String {
    return StringResources.stringResource(
        composer,
        if (mediaInfo.isVideo) R.string.media_type_video else R.string.media_type_photo,
    )
}
