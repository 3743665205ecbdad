/*
 * Reaction visuals for a message. ReactionsLayout gets a named image loader and the attachment
 * repository from Koin and hands them, together with every callback, to AnimatedBottomBarContent,
 * scaling it in and out as reactions appear or the view turns compact. The count badge is sized by
 * ReactionSize and drawn with the shared two-layer shadow. The looping Lottie animation plays a
 * raw resource.
 */
package com.fenlavel.conversation.ui.components.message


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.lowered.EnterExitTransitionKt
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fenlavel.database.persistent.messages.ReactionEntity
import com.fenlavel.media.AttachmentRepository
import org.koin.compose.koinInject
import org.koin.core.qualifier.named

@Composable fun LottieReactionAnimation(modifier: Modifier, rawRes: Int) {
    // The composition loads asynchronously, and its value stays null until loading finishes, so
    // nothing is drawn at first.
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes))
    // Int.MAX_VALUE iterations makes the animation loop indefinitely, and isPlaying is fixed to
    // true, so restartOnPlay never comes into play.
    val progress = animateLottieCompositionAsState(
        composition = composition.value,
        isPlaying = true,
        restartOnPlay = false,
        clipSpec = null,
        speed = 1.0f,
        iterations = Int.MAX_VALUE,
    )
    LottieAnimation(
        composition = composition.value,
        progress = progress.value,
        modifier = modifier,
    )
}

/**
 * Circular badge showing the number of reaction entries, counting duplicates of the same emoji
 * separately, that calls onClick when tapped.
 */
@Composable fun ReactionCountBadge(reactions: kotlinx.collections.immutable.ImmutableList<ReactionEntity>, onClick: () -> Unit) {
    val shape = CircleShape
    // Size and click come first, then shadows, then background and clip, so the shadows are drawn
    // under the filled circle and the text is clipped to it.
    Box(
        modifier = applyBubbleShadows(
            Modifier.size(ReactionSize).clickable(onClick = onClick),
            shape,
        ).background(MaterialTheme.colorScheme.surfaceContainerLowest, shape)
            .clip(shape),
    ) {
        Text(
            text = reactions.size.toString(),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleSmall,
            modifier = Modifier.align(Alignment.Center),
        )
    }
}

@Composable fun ReactionsLayout(
    modifier: Modifier = Modifier,
    reactions: kotlinx.collections.immutable.ImmutableList<ReactionEntity>?,
    selectedId: Boolean,
    alignment: BiasAlignment.Horizontal,
    getContactStateHolder: Function2<*, *, *>,
    onReactionsPositioned: (LayoutCoordinates) -> Unit,
    react: Function1<*, *>,
    removeReaction: Function1<*, *>,
    onMessageClick: (() -> Unit)? = null,
    onLongClick: () -> Unit,
    compact: Boolean = false,
) {
    // Both dependencies are injected before the null check, so they are resolved on every call
    // even when nothing is shown.
    val loader: ImageLoader = koinInject(qualifier = named("reactions"))
    val mediaRepository: AttachmentRepository = koinInject()
    // A null list draws nothing. An empty list still builds the AnimatedVisibility, but keeps it
    // hidden.
    if (reactions == null) return
    // Visible only when not compact and at least one reaction exists. Switching either value
    // animates a scale in or out.
    AnimatedVisibility(
        visible = !compact && !reactions.isEmpty(),
        modifier = modifier.onGloballyPositioned(onReactionsPositioned),
        enter = scaleIn() + EnterExitTransitionKt.e(null, 15),
        exit = scaleOut(),
    ) {
        // The compact flag is passed on even though visibility already needs it to be false.
        AnimatedBottomBarContent(
            alignment, compact, reactions, onMessageClick, onLongClick, removeReaction,
            react, mediaRepository, loader, selectedId, getContactStateHolder,
        )
    }
}

/**
 * Stacks two black shadows on the same shape: a tight, fully opaque 3dp layer and a softer 8dp
 * layer at about half alpha (0x80 out of 0xFF).
 */
fun applyBubbleShadows(modifier: Modifier, shape: Shape): Modifier {
    return modifier.shadow(
        elevation = 3.dp,
        shape = shape,
        ambientColor = Color(0xFF000000),
        spotColor = Color(0xFF000000),
    ).shadow(elevation = 8.dp, shape = shape, ambientColor = Color(0x80000000), spotColor = Color(0x80000000))
}

val ReactionSize = 30.dp
/**
 * Negative, so using it as a y offset moves content up by 8dp.
 */
val ReactionOffsetY = (-8).dp
val ReactionPadding = 4.dp
