package app.emoji

import app.emoji.model.Emoji

/** Smileys & Emotion's hearts (the Unicode subgroup heart), which EmojiList's faces stop before. */
object HeartEmojiList {
    val emojis = listOf(
        Emoji("LOVE LETTER", "💌", listOf("love_letter"), 0.6f, emptyList(), emptyList(), null),
        Emoji("HEART WITH ARROW", "💘", listOf("cupid"), 0.6f, emptyList(), emptyList(), null),
        Emoji("HEART WITH RIBBON", "💝", listOf("gift_heart"), 0.6f, emptyList(), emptyList(), null),
        Emoji("SPARKLING HEART", "💖", listOf("sparkling_heart"), 0.6f, emptyList(), emptyList(), null),
        Emoji("GROWING HEART", "💗", listOf("heartpulse"), 0.6f, emptyList(), emptyList(), null),
        Emoji("BEATING HEART", "💓", listOf("heartbeat"), 0.6f, emptyList(), emptyList(), null),
        Emoji("REVOLVING HEARTS", "💞", listOf("revolving_hearts"), 0.6f, emptyList(), emptyList(), null),
        Emoji("TWO HEARTS", "💕", listOf("two_hearts"), 0.6f, emptyList(), emptyList(), null),
        Emoji("HEART DECORATION", "💟", listOf("heart_decoration"), 0.6f, emptyList(), emptyList(), null),
        Emoji("HEAVY HEART EXCLAMATION MARK ORNAMENT", "❣️", listOf("heavy_heart_exclamation_mark_ornament"), 1.0f, emptyList(), emptyList(), null),
        Emoji("BROKEN HEART", "💔", listOf("broken_heart"), 0.6f, emptyList(), emptyList(), null),
        Emoji("HEART ON FIRE", "❤️‍🔥", listOf("heart_on_fire"), 13.1f, emptyList(), emptyList(), null),
        Emoji("MENDING HEART", "❤️‍🩹", listOf("mending_heart"), 13.1f, emptyList(), emptyList(), null),
        Emoji("HEAVY BLACK HEART", "❤️", listOf("heart"), 0.6f, emptyList(), emptyList(), null),
        Emoji("PINK HEART", "🩷", listOf("pink_heart"), 15.0f, emptyList(), emptyList(), null),
        Emoji("ORANGE HEART", "🧡", listOf("orange_heart"), 5.0f, emptyList(), emptyList(), null),
        Emoji("YELLOW HEART", "💛", listOf("yellow_heart"), 0.6f, emptyList(), emptyList(), null),
        Emoji("GREEN HEART", "💚", listOf("green_heart"), 0.6f, emptyList(), emptyList(), null),
        Emoji("BLUE HEART", "💙", listOf("blue_heart"), 0.6f, emptyList(), emptyList(), null),
        Emoji("LIGHT BLUE HEART", "🩵", listOf("light_blue_heart"), 15.0f, emptyList(), emptyList(), null),
        Emoji("PURPLE HEART", "💜", listOf("purple_heart"), 0.6f, emptyList(), emptyList(), null),
        Emoji("BROWN HEART", "🤎", listOf("brown_heart"), 12.0f, emptyList(), emptyList(), null),
        Emoji("BLACK HEART", "🖤", listOf("black_heart"), 3.0f, emptyList(), emptyList(), null),
        Emoji("GREY HEART", "🩶", listOf("grey_heart"), 15.0f, emptyList(), emptyList(), null),
        Emoji("WHITE HEART", "🤍", listOf("white_heart"), 12.0f, emptyList(), emptyList(), null),
    )
}
