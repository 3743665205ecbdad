/*
 * Loading-state slot for the avatar image: while the load runs, it draws the avatar type's
 * fallback, but only when the shared showFallback flag is set.
 */
package com.fenlavel.avatars

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope
import timber.log.Timber

internal class AvatarFallbackContent(
    private val logTag: String,
    private val avatarName: String,
    private val avatarType: AvatarType,
    private val size: Float,
    private val shape: AvatarShape,
    private val tapAction: () -> Unit,
    private val longPressAction: () -> Unit,
    private val fallbackKey: String,
    private val showFallback: MutableState<Boolean>,
) : @Composable (SubcomposeAsyncImageScope, AsyncImagePainter.State.Loading) -> Unit {
    @Composable
    override fun invoke(p1: SubcomposeAsyncImageScope, p2: AsyncImagePainter.State.Loading) {
        // Show the fallback while loading, when enabled
        if (showFallback.value) {
            Timber.apply {
                tag(logTag)
                d("Rendering fallback for avatar $avatarName")
            }
            // The key uses fallbackKey rather than the avatar name, unlike the error slot, which
            // uses the name.
            val key = "fallback/$fallbackKey"
            // Positional arguments follow Render's order: scope, size, shape, click, long click,
            // alias.
            avatarType.Render(p1, Dp(size), shape, tapAction, longPressAction, key)
        }
    }
}
