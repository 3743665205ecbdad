package com.fenlavel.conversation.ui.components.message

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.ThresholdConfig

/**
 * Swipe threshold at half the distance between any two anchors.
 */
@OptIn(ExperimentalMaterialApi::class)
internal object SwipeThresholdFactory : (Int, Int) -> ThresholdConfig {
    /**
     * The anchors are ignored, so every pair of anchors gets the same 0.5 threshold.
     */
    override fun invoke(from: Int, to: Int): ThresholdConfig {
        return FractionalThreshold(.5f)
    }
}
