package emoji

/**
 * The raw (Lottie) resource that animates a reaction's emoji, or null for a key without one. The
 * app ships no emoji animation among its raw resources (src/main/res/raw), so every key shows as
 * its text or image.
 */
fun animatedEmojiResource(@Suppress("UNUSED_PARAMETER") reactionKey: String): Int? = null
