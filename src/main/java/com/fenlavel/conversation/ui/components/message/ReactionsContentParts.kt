package com.fenlavel.conversation.ui.components.message

import androidx.annotation.RawRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fenlavel.contacts.ContactState
import com.fenlavel.database.persistent.messages.ReactionEntity

// What ReactionsContent's Reactions draws with, written from it (the older Reactions.kt draws the same chip).

/** The height of a reaction chip and the side of the more button. */
val ReactionHeight = 30.dp

/** A chip's outline: a tight opaque shadow at 3dp under a softer half-alpha one at 8dp. */
fun Modifier.reactionBorder(shape: Shape): Modifier =
    shadow(3.dp, shape, ambientColor = Color.Black, spotColor = Color.Black)
        .shadow(8.dp, shape, ambientColor = Color(0x80000000), spotColor = Color(0x80000000))

/** A reaction's animated emoji: its raw Lottie resource, looping. */
@Composable
fun ReactionCountBadge(modifier: Modifier, @RawRes resource: Int) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(resource))
    val progress by animateLottieCompositionAsState(composition, isPlaying = true, restartOnPlay = false, iterations = LottieConstants.IterateForever)
    LottieAnimation(composition, { progress }, modifier)
}

/** The round button after the chips: the number of reactions; a tap runs [onClick]. */
@Composable
fun MoreReactionsButton(reactions: List<ReactionEntity>, onClick: () -> Unit) {
    Box(
        Modifier.size(ReactionHeight).clickable(onClick = onClick).reactionBorder(CircleShape)
            .background(MaterialTheme.colorScheme.tertiaryContainer, CircleShape).clip(CircleShape)
    ) {
        Text(reactions.size.toString(), Modifier.align(Alignment.Center), MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleSmall)
    }
}

/** A reaction sender's avatar at [size]. */
@Composable
fun ContactAvatar(contact: ContactState, modifier: Modifier, size: Dp) = MessageAvatar(contact, modifier, size.value)
