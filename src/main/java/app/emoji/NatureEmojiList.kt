package app.emoji

import app.emoji.model.Emoji

/**
 * The emoji of plants: flowers, trees and leaves, in picker order: one list, built on first
 * access and shared by every reader.
 */
object NatureEmojiList {
    val emojis: List<Emoji> = listOf(
        Emoji("BOUQUET", "\uD83D\uDC90", listOf("bouquet"), 0.6f, emptyList(), emptyList(), null),
        Emoji("CHERRY BLOSSOM", "\uD83C\uDF38", listOf("cherry_blossom"), 0.6f, emptyList(), emptyList(), null),
        Emoji("WHITE FLOWER", "\uD83D\uDCAE", listOf("white_flower"), 0.6f, emptyList(), emptyList(), null),
        Emoji("ROSETTE", "\uD83C\uDFF5\uFE0F", listOf("rosette"), 0.7f, emptyList(), emptyList(), null),
        Emoji("ROSE", "\uD83C\uDF39", listOf("rose"), 0.6f, emptyList(), emptyList(), null),
        Emoji("WILTED FLOWER", "\uD83E\uDD40", listOf("wilted_flower"), 3.0f, emptyList(), emptyList(), null),
        Emoji("HIBISCUS", "\uD83C\uDF3A", listOf("hibiscus"), 0.6f, emptyList(), emptyList(), null),
        Emoji("SUNFLOWER", "\uD83C\uDF3B", listOf("sunflower"), 0.6f, emptyList(), emptyList(), null),
        Emoji("BLOSSOM", "\uD83C\uDF3C", listOf("blossom"), 0.6f, emptyList(), emptyList(), null),
        Emoji("TULIP", "\uD83C\uDF37", listOf("tulip"), 0.6f, emptyList(), emptyList(), null),
        Emoji("SEEDLING", "\uD83C\uDF31", listOf("seedling"), 0.6f, emptyList(), emptyList(), null),
        Emoji("EVERGREEN TREE", "\uD83C\uDF32", listOf("evergreen_tree"), 1.0f, emptyList(), emptyList(), null),
        Emoji("DECIDUOUS TREE", "\uD83C\uDF33", listOf("deciduous_tree"), 1.0f, emptyList(), emptyList(), null),
        Emoji("PALM TREE", "\uD83C\uDF34", listOf("palm_tree"), 0.6f, emptyList(), emptyList(), null),
        Emoji("CACTUS", "\uD83C\uDF35", listOf("cactus"), 0.6f, emptyList(), emptyList(), null),
        Emoji("EAR OF RICE", "\uD83C\uDF3E", listOf("ear_of_rice"), 0.6f, emptyList(), emptyList(), null),
        Emoji("HERB", "\uD83C\uDF3F", listOf("herb"), 0.6f, emptyList(), emptyList(), null),
        Emoji("SHAMROCK", "\u2618\uFE0F", listOf("shamrock"), 1.0f, emptyList(), emptyList(), null),
        Emoji("FOUR LEAF CLOVER", "\uD83C\uDF40", listOf("four_leaf_clover"), 0.6f, emptyList(), emptyList(), null),
        Emoji("MAPLE LEAF", "\uD83C\uDF41", listOf("maple_leaf"), 0.6f, emptyList(), emptyList(), null),
        Emoji("FALLEN LEAF", "\uD83C\uDF42", listOf("fallen_leaf"), 0.6f, emptyList(), emptyList(), null),
        Emoji("LEAF FLUTTERING IN WIND", "\uD83C\uDF43", listOf("leaves"), 0.6f, emptyList(), emptyList(), null),
    )
}
