/*
 * One function class serves two unrelated jobs, chosen by kind. Kind 0 takes an
 * AnimatedContentTransitionScope and returns the inbox/conversation scene animation. Any other
 * kind takes a URI string and returns whether it may be loaded. The allowLocal flag does double
 * duty: it turns off all scene animation in the first mode and admits local and file URIs in the
 * second. Scene cases are matched through boolean metadata on each scene's top entry, with the
 * library's default transition as the fallback.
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
import androidx.navigation3.ui.defaultTransitionSpec
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination

/**
 * With [kind] 0: the scene transition between inbox list and conversation detail.
 * Otherwise: whether a media URI can be loaded.
 */
class SceneTransitionLambda(
    private val allowLocal: Boolean,
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * The argument is cast unchecked, so a caller must pass the type that matches kind or get a
     * ClassCastException.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> sceneTransition(arg as AnimatedContentTransitionScope<Any>)
        else -> isSupportedUri(arg as String)
    }

    private fun sceneTransition(scope: AnimatedContentTransitionScope<Any>): ContentTransform {
        // With allowLocal set, every scene change is instant.
        if (allowLocal ||
            scope.initialState is NoTransitionScene ||
            scope.targetState is NoTransitionScene
        ) {
            return ContentTransform(EnterTransition.None, ExitTransition.None)
        }
        val initialScene = scope.initialState as Scene<Any>
        val targetScene = scope.targetState as Scene<Any>

        // True only when the top entry's metadata holds Boolean true under the given name.
        fun Scene<*>.definesMetadata(name: String) =
            entries.lastOrNull()?.metadata?.get(name) == true

        if (initialScene.definesMetadata("InboxConversationScene-List") &&
            targetScene.definesMetadata("InboxConversationScene-Detail")
        ) {
            // The conversation being opened is the target scene's top entry.
            val destinationOnTop = targetScene.entries.lastOrNull()?.contentKey

            // A conversation opened from outside the app appears without animation, even from list to
            // detail.
            if (destinationOnTop is ConversationDestination && destinationOnTop.openFromExternal) {
                return ContentTransform(EnterTransition.None, ExitTransition.None)
            }
            // Opening a conversation: slide and fade in after a short delay.
            val slideSpec = tween<IntOffset>(durationMillis = 250, delayMillis = 150)
            val fadeSpec = tween<Float>(durationMillis = 250, delayMillis = 150)
            return ContentTransform(
                targetContentEnter = scope.slideIntoContainer(SlideDirection.Left, slideSpec) { it / 4 } +
                    fadeIn(fadeSpec),
                initialContentExit = scope.slideOutOfContainer(SlideDirection.Left, slideSpec) { it / 4 } +
                    fadeOut(fadeSpec),
            )
        }

        // The reverse trip uses the same Left direction with the offset negated, so the motion
        // runs the other way. The slide ends at 250 ms while the fade runs to 300 ms.
        val isPopFromDetail = initialScene.definesMetadata("InboxConversationScene-Detail") &&
            targetScene.definesMetadata("InboxConversationScene-List")
        return if (isPopFromDetail) {
            val slideSpec = tween<IntOffset>(250)
            val fadeSpec = tween<Float>(300)
            ContentTransform(
                targetContentEnter = scope.slideIntoContainer(SlideDirection.Left, slideSpec) { -it / 4 } +
                    fadeIn(fadeSpec),
                initialContentExit = scope.slideOutOfContainer(SlideDirection.Left, slideSpec) { -it / 4 } +
                    fadeOut(fadeSpec),
            )
        } else {
            // Any other pair of scenes falls back to the Navigation 3 default transition spec.
            @Suppress("UNCHECKED_CAST")
            defaultTransitionSpec<Any>()(scope as AnimatedContentTransitionScope<Scene<Any>>)
        }
    }

    // Matrix content URIs are always accepted; local ones only when allowed.
    private fun isSupportedUri(uri: String): Boolean =
        uri.startsWith("mxc://") ||
            allowLocal && (uri.startsWith("localmxc://") || uri.startsWith("file://"))
}
