package app.emoji

import app.emoji.model.Emoji

/**
 * People & Body's hands (the Unicode subgroups hand-fingers-closed and hands), each with its five
 * skin tones as its variants (BeeperEmojiManager applies the chosen one). No other list in the tree
 * holds them; the message menu's quick reactions look up thumbs up and folded hands here.
 */
object HandEmojiList {
    private val skinTones = listOf("\uD83C\uDFFB", "\uD83C\uDFFC", "\uD83C\uDFFD", "\uD83C\uDFFE", "\uD83C\uDFFF")

    private fun hand(name: String, unicode: String, shortNames: List<String>, addedIn: Float, tonesAddedIn: Float) =
        Emoji(name, unicode, shortNames, addedIn, emptyList(), skinTones.map { Emoji(name, unicode + it, shortNames, tonesAddedIn, emptyList(), emptyList(), null) }, null)

    val emojis = listOf(
        hand("THUMBS UP SIGN", "👍", listOf("+1", "thumbsup"), 0.6f, 1.0f),
        hand("THUMBS DOWN SIGN", "👎", listOf("-1", "thumbsdown"), 0.6f, 1.0f),
        hand("RAISED FIST", "✊", listOf("fist"), 0.6f, 1.0f),
        hand("FISTED HAND SIGN", "👊", listOf("facepunch", "punch"), 0.6f, 1.0f),
        hand("LEFT-FACING FIST", "🤛", listOf("left-facing_fist"), 3.0f, 3.0f),
        hand("RIGHT-FACING FIST", "🤜", listOf("right-facing_fist"), 3.0f, 3.0f),
        hand("CLAPPING HANDS SIGN", "👏", listOf("clap"), 0.6f, 1.0f),
        hand("PERSON RAISING BOTH HANDS IN CELEBRATION", "🙌", listOf("raised_hands"), 0.6f, 1.0f),
        hand("HEART HANDS", "🫶", listOf("heart_hands"), 14.0f, 14.0f),
        hand("OPEN HANDS SIGN", "👐", listOf("open_hands"), 0.6f, 1.0f),
        hand("PALMS UP TOGETHER", "🤲", listOf("palms_up_together"), 5.0f, 5.0f),
        hand("HANDSHAKE", "🤝", listOf("handshake"), 3.0f, 14.0f),
        hand("PERSON WITH FOLDED HANDS", "🙏", listOf("pray"), 0.6f, 1.0f),
    )
}
