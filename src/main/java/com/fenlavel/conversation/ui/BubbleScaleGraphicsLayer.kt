package com.fenlavel.conversation.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import com.fenlavel.database.persistent.messages.Message2
import geometry.Sizes

class BubbleScaleGraphicsLayer(
    private val bubbleScaleDelegate: State<Float>,
    private val displayedMessageDelegate: MutableState<Message2>,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.x(bubbleScaleDelegate.value)
        graphicsLayer.o(bubbleScaleDelegate.value)
        // keep the message aligned to its respective side
        // ie: if you scale a message that’s sitting on the right, put it back on the right
        // we do this by translating it by half of (the scaled down width minus the normal width)
        graphicsLayer.z(
            (Sizes.width(graphicsLayer.e()) * bubbleScaleDelegate.value - Sizes.width(graphicsLayer.e())) *
                if (displayedMessageDelegate.value.isOutgoing) {
                    -0.5f
                } else {
                    0.5f
                },
        )
        // Half the height change. For example, height 100 at scale 0.9 gives (90 - 100) / 2 = -5.
        graphicsLayer.m(
            (Sizes.height(graphicsLayer.e()) * bubbleScaleDelegate.value - Sizes.height(graphicsLayer.e())) / 2,
        )
    }
}
