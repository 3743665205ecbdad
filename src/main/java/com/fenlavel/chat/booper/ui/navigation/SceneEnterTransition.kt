/*
 * Picks the scene-change animation as a function object. There is no animation when it is built
 * full-screen or when either scene is a NoTransitionScene. Leaving a conversation detail for the
 * inbox list gets a short rightward slide plus fade, and anything else gets a plain 250 ms
 * cross-fade. The list and detail cases are told apart only by boolean metadata on each scene's
 * top entry.
 */
package com.fenlavel.chat.booper.ui.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.ui.unit.IntOffset
import androidx.navigation3.scene.Scene

class SceneEnterTransition(
    private val isFullScreen: Boolean,
) : (@JvmSuppressWildcards AnimatedContentTransitionScope<Any>) -> @JvmSuppressWildcards ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<Any>): ContentTransform {
        if (isFullScreen || scope.initialState is NoTransitionScene || scope.targetState is NoTransitionScene) {
            return ContentTransform(EnterTransition.None, ExitTransition.None)
        }
        // The casts are reached only after the NoTransitionScene checks, so both states here are
        // expected to be Scenes.
        val initialScene = scope.initialState as Scene<Any>
        val targetScene = scope.targetState as Scene<Any>
        // Only the top entry of each scene is read, and a missing key or a non-true value counts
        // as false.
        val isPopFromDetail = initialScene.entries.lastOrNull()
            ?.metadata?.get("InboxConversationScene-Detail") == true &&
            targetScene.entries.lastOrNull()?.metadata?.get("InboxConversationScene-List") == true
        return if (isPopFromDetail) {
            // Slide and fade from the conversation back to the list.
            val slideSpec = tween<IntOffset>(200)
            val fadeSpec = tween<Float>(200)
            // Both sides move a quarter of the container width over 200 ms while fading, for
            // example 270 px of a 1080 px container.
            ContentTransform(
                targetContentEnter = scope.slideIntoContainer(SlideDirection.Right, slideSpec) { it / 4 } +
                    fadeIn(fadeSpec),
                initialContentExit = scope.slideOutOfContainer(SlideDirection.Right, slideSpec) { it / 4 } +
                    fadeOut(fadeSpec),
            )
        } else {
            ContentTransform(
                targetContentEnter = fadeIn(tween(250)),
                initialContentExit = fadeOut(tween(250)),
            )
        }
    }
}
