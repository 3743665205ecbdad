/*
 * Holds one string resource id per reaction kind, so ReactionText can swap sentence sets without
 * changing its emoji matching.
 */
package app.chat.reactions

import androidx.annotation.StringRes

data class ReactionSentencesHolder(
    @StringRes val loved: Int,
    @StringRes val liked: Int,
    @StringRes val disliked: Int,
    @StringRes val laughed: Int,
    @StringRes val questioned: Int,
    @StringRes val emphasized: Int,
    @StringRes val reactedWith: Int,
    @StringRes val reacted: Int
)
