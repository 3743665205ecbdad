/*
 * Builds small reusable lambdas for settings UI and coroutine code. Each function captures its
 * arguments and returns a closure rather than drawing anything itself, so the caller decides where
 * it runs: in a lazy list item, a row, an animated visibility scope or a cancellation hook.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.sync.Semaphore
import theme.Spacing
import kotlin.coroutines.CoroutineContext

// List item that shows the storage details until they are dismissed.
internal fun storageDetailsItem(viewState: StorageScreenViewModel.ViewState): @Composable LazyItemScope.() -> Unit = {
    val dismissed = remember { mutableStateOf(false) }
    if (!dismissed.value) {
        // The dismissed flag uses remember, so it lasts only while the item stays in composition.
        // If the list disposes the item, for example after it scrolls far off screen, the dialog
        // shows again.
        StorageDetailsDialog(viewState, { dismissed.value = true })
    }
}

/**
 * The tint is the current value of a composition local, cast to Color. The icon is passed no
 * content description.
 */
internal fun tintedIcon(painter: Painter): @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
    val tint = androidx.compose.material3.g3_2.a_6.current as Color
    Icon(painter, null, Modifier.size(24.dp), tint)
}

// Content framed by horizontal gaps on both sides.
internal fun spacedAnimatedContent(content: @Composable () -> Unit): @Composable AnimatedVisibilityScope.() -> Unit = {
    Row(modifier = Modifier.clearAndSetSemantics {}) {
        // The gaps come from the theme's Spacing values. Because the row clears all semantics with
        // an empty block, nothing inside content is exposed to accessibility services.
        Spacer(Modifier.width(Spacing.leadingGap))
        content()
        Spacer(Modifier.width(Spacing.trailingGap))
    }
}

// Gives the permit back when a waiting acquirer is cancelled.
internal fun releaseOnCancellation(semaphore: Semaphore): (Throwable, Unit, CoroutineContext) -> Unit =
    { _, _, _ -> semaphore.release() }
