/*
 * Provides a composable modifier factory that rocks a view back and forth. The rotation runs from
 * -1.5 to 1.5 degrees and back forever, 180 ms each way, so one full swing takes 360 ms.
 */
package com.fenlavel.compose.pinneditems

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate

internal class WiggleModifier(val shouldWiggle: Boolean) : @Composable (Modifier) -> Modifier {

    @Composable
    override fun invoke(modifier: Modifier): Modifier {
        val infiniteTransition = rememberInfiniteTransition(
            label = "wiggleAnimTransition"
        )
        val wiggleAnim = infiniteTransition.animateFloat(
            initialValue = -1.5f,
            targetValue = 1.5f,
            animationSpec = infiniteRepeatable(
                tween(durationMillis = 180, easing = LinearEasing), RepeatMode.Reverse
            ),
            label = "wiggleAnim"
        )
        // The transition above is created even when shouldWiggle is false. The flag only decides
        // whether a rotation is returned or an empty Modifier.
        return if (shouldWiggle) Modifier.rotate(wiggleAnim.value)
        else Modifier
    }
}
