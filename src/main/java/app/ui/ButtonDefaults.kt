/*
 * Holds shared button measurements and the transitions for a floating action button whose text
 * label appears and disappears. Button lays out the icon and then the text in a row inside
 * FloatingActionButton. It wraps the text in AnimatedVisibility, driven by enabled, using
 * enterTransition and exitTransition, which are built once in the init block.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.FloatingActionButtonElevation
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import app.ui.design.MotionEasing

object ButtonDefaults {

    val ButtonPadding = 16f

    val spacing = 12f

    /**
     * 20 minus ButtonPadding gives 4.
     */
    val iconSpacing = 20f - ButtonPadding

    val minHeight = 56f

    /**
     * Fade-in followed by a vertical expansion
     */
    val enterTransition: EnterTransition

    /**
     * Fade-out followed by a vertical shrink
     */
    val exitTransition: ExitTransition

    /**
     * The transitions are declared without initializers and assigned here once, when the object is
     * first used, so every Button call reuses the same instances.
     */
    init {

        // The + operator runs both parts together: the fade ends after 100 ms, while the
        // expansion, revealing from the top edge, runs to 500 ms.
        enterTransition = fadeIn(
            animationSpec = tween(
                durationMillis = 100,
                easing = MotionEasing.Linear
            )
        ) + expandVertically(
            animationSpec = tween(
                durationMillis = 500,
                easing = MotionEasing.EmphasizedDecelerate
            ),
            expandFrom = Alignment.Top
        )

        // The fade waits 100 ms and then runs for 200 ms, ending at 300 ms, while the shrink
        // toward the top runs its full 500 ms from the start.
        exitTransition = fadeOut(
            animationSpec = tween(
                durationMillis = 200,
                delayMillis = 100,
                easing = MotionEasing.Linear
            )
        ) + shrinkVertically(
            animationSpec = tween(
                durationMillis = 500,
                easing = MotionEasing.EmphasizedDecelerate
            ),
            shrinkTowards = Alignment.Top
        )
    }

    /**
     * enabled only drives the text's visibility; it is not passed to FloatingActionButton, which
     * gets onClick unchanged. interactionSource defaults to one remembered at the call site, so it
     * survives recomposition.
     */
    @Composable
    fun Button(
        text: @Composable () -> Unit,
        icon: @Composable () -> Unit,
        onClick: () -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        shape: Shape = FloatingActionButtonDefaults.shape,
        containerColor: Color,
        contentColor: Color = contentColorFor(containerColor),
        elevation: FloatingActionButtonElevation,
        interactionSource: MutableInteractionSource =
            remember { MutableInteractionSource() },
    ) =
        FloatingActionButton(
            onClick = onClick,
            modifier = modifier,
            shape = shape,
            containerColor = containerColor,
            contentColor = contentColor,
            elevation = elevation,
            interactionSource = interactionSource,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                icon()
                // When enabled turns false, the text collapses and the button narrows to the icon
                // alone, so the row's size changes along with the animation.
                AnimatedVisibility(
                    visible = enabled,
                    enter = enterTransition,
                    exit = exitTransition
                ) {
                    text()
                }
            }
        }
}
