package androidx.compose.animation.core

import android.view.View
import androidx.compose.foundation.gestures.ContentInViewController
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.lazy.layout.KeyDisposeCallback
import androidx.compose.foundation.lazy.layout.PinnableStateHolder
import androidx.compose.material3.ViewAttachHelper
import io.ActionCallback
import io.ValueCallback
import vp.KSerializer2
import xp.ClassSerialDescriptorBuilder

// Library branches of the R8-merged holder MergedCallback (SwitchLambda4.kt), kept out of the
// build (excluded.txt): kinds 0-3 and the last are copies of library lambdas (InfiniteTransition's
// animation registration, foundation's ContentInView request removal, lazy layout's pinnable
// keys, material3's view attach listener, kotlinx.serialization's map entry descriptor) that the
// served artifacts hold; SwitchLambda4.kt keeps the app's kinds.
class MergedCallbackLibrary(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?
) : ValueCallback<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val transition = first as InfiniteTransition
                val animation = second as InfiniteTransition.TransitionAnimationState<*, *>
                // The animation is registered before the transition is flagged running, so
                // anything reacting to isRunning already sees it in the list.
                transition.animations.add(animation)
                transition.isRunning.value = true
                // Returns a dispose callback built from the same transition and animation that
                // were just added.
                return q0_2Library(transition, 0, animation)
            }

            1 -> {
                val controller = first as ContentInViewController
                val request = second as ContentInViewNode.Request
                controller.requests.remove(request)
                return Unit
            }

            2 -> {
                val holder = first as PinnableStateHolder
                val pinnedKeys = holder.pinnedKeys
                val key = second
                pinnedKeys.add(key)
                // The returned callback holds the same holder and key that were just added to
                // pinnedKeys.
                return KeyDisposeCallback(holder, 0, key)
            }

            3 -> {
                val view = first as View
                val onChange = second as ActionCallback<Any?>
                val listener = ViewAttachHelper.Listener(view, onChange)
                return ViewAttachHelper.Disposer(listener)
            }

            else -> {
                // Builds a two-element descriptor; "key" is added before "value", so they take
                // element indices 0 and 1 in that order.
                val keySerializer = first as KSerializer2<*>
                val valueSerializer = second as KSerializer2<*>
                val builder = o as ClassSerialDescriptorBuilder
                builder.element("key", keySerializer.descriptor)
                builder.element("value", valueSerializer.descriptor)
                return Unit
            }
        }
    }
}
