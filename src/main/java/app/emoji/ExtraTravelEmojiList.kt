package app.emoji

import app.emoji.model.Emoji

/**
 * The emoji of the sky and the weather, in picker order: one list, built on first
 * access and shared by every reader.
 */
object ExtraTravelEmojiList {
    val emojis: List<Emoji> = listOf(
        Emoji("NEW MOON SYMBOL", "\uD83C\uDF11", listOf("new_moon"), 0.6f, emptyList(), emptyList(), null),
        Emoji("WAXING CRESCENT MOON SYMBOL", "\uD83C\uDF12", listOf("waxing_crescent_moon"), 1.0f, emptyList(), emptyList(), null),
        Emoji("FIRST QUARTER MOON SYMBOL", "\uD83C\uDF13", listOf("first_quarter_moon"), 0.6f, emptyList(), emptyList(), null),
        Emoji("WAXING GIBBOUS MOON SYMBOL", "\uD83C\uDF14", listOf("moon"), 0.6f, emptyList(), emptyList(), null),
        Emoji("FULL MOON SYMBOL", "\uD83C\uDF15", listOf("full_moon"), 0.6f, emptyList(), emptyList(), null),
        Emoji("WANING GIBBOUS MOON SYMBOL", "\uD83C\uDF16", listOf("waning_gibbous_moon"), 1.0f, emptyList(), emptyList(), null),
        Emoji("LAST QUARTER MOON SYMBOL", "\uD83C\uDF17", listOf("last_quarter_moon"), 1.0f, emptyList(), emptyList(), null),
        Emoji("WANING CRESCENT MOON SYMBOL", "\uD83C\uDF18", listOf("waning_crescent_moon"), 1.0f, emptyList(), emptyList(), null),
        Emoji("CRESCENT MOON", "\uD83C\uDF19", listOf("crescent_moon"), 0.6f, emptyList(), emptyList(), null),
        Emoji("NEW MOON WITH FACE", "\uD83C\uDF1A", listOf("new_moon_with_face"), 1.0f, emptyList(), emptyList(), null),
        Emoji("FIRST QUARTER MOON WITH FACE", "\uD83C\uDF1B", listOf("first_quarter_moon_with_face"), 0.6f, emptyList(), emptyList(), null),
        Emoji("LAST QUARTER MOON WITH FACE", "\uD83C\uDF1C", listOf("last_quarter_moon_with_face"), 0.7f, emptyList(), emptyList(), null),
        Emoji("THERMOMETER", "\uD83C\uDF21\uFE0F", listOf("thermometer"), 0.7f, emptyList(), emptyList(), null),
        Emoji("BLACK SUN WITH RAYS", "\u2600\uFE0F", listOf("sunny"), 0.6f, emptyList(), emptyList(), null),
        Emoji("FULL MOON WITH FACE", "\uD83C\uDF1D", listOf("full_moon_with_face"), 1.0f, emptyList(), emptyList(), null),
        Emoji("SUN WITH FACE", "\uD83C\uDF1E", listOf("sun_with_face"), 1.0f, emptyList(), emptyList(), null),
        Emoji("WHITE MEDIUM STAR", "\u2B50", listOf("star"), 0.6f, emptyList(), emptyList(), null),
        Emoji("GLOWING STAR", "\uD83C\uDF1F", listOf("star2"), 0.6f, emptyList(), emptyList(), null),
        Emoji("SHOOTING STAR", "\uD83C\uDF20", listOf("stars"), 0.6f, emptyList(), emptyList(), null),
        Emoji("MILKY WAY", "\uD83C\uDF0C", listOf("milky_way"), 0.6f, emptyList(), emptyList(), null),
        Emoji("CLOUD", "\u2601\uFE0F", listOf("cloud"), 0.6f, emptyList(), emptyList(), null),
        Emoji("SUN BEHIND CLOUD", "\u26C5", listOf("partly_sunny"), 0.6f, emptyList(), emptyList(), null),
        Emoji("THUNDER CLOUD AND RAIN", "\u26C8\uFE0F", listOf("thunder_cloud_and_rain"), 0.7f, emptyList(), emptyList(), null),
        Emoji("WHITE SUN WITH SMALL CLOUD", "\uD83C\uDF24\uFE0F", listOf("mostly_sunny"), 0.7f, emptyList(), emptyList(), null),
        Emoji("WHITE SUN BEHIND CLOUD", "\uD83C\uDF25\uFE0F", listOf("barely_sunny"), 0.7f, emptyList(), emptyList(), null),
        Emoji("WHITE SUN BEHIND CLOUD WITH RAIN", "\uD83C\uDF26\uFE0F", listOf("partly_sunny_rain"), 0.7f, emptyList(), emptyList(), null),
        Emoji("CLOUD WITH RAIN", "\uD83C\uDF27\uFE0F", listOf("rain_cloud"), 0.7f, emptyList(), emptyList(), null),
        Emoji("CLOUD WITH SNOW", "\uD83C\uDF28\uFE0F", listOf("snow_cloud"), 0.7f, emptyList(), emptyList(), null),
        Emoji("CLOUD WITH LIGHTNING", "\uD83C\uDF29\uFE0F", listOf("lightning"), 0.7f, emptyList(), emptyList(), null),
        Emoji("CLOUD WITH TORNADO", "\uD83C\uDF2A\uFE0F", listOf("tornado"), 0.7f, emptyList(), emptyList(), null),
        Emoji("FOG", "\uD83C\uDF2B\uFE0F", listOf("fog"), 0.7f, emptyList(), emptyList(), null),
        Emoji("WIND BLOWING FACE", "\uD83C\uDF2C\uFE0F", listOf("wind_blowing_face"), 0.7f, emptyList(), emptyList(), null),
        Emoji("CYCLONE", "\uD83C\uDF00", listOf("cyclone"), 0.6f, emptyList(), emptyList(), null),
        Emoji("RAINBOW", "\uD83C\uDF08", listOf("rainbow"), 0.6f, emptyList(), emptyList(), null),
        Emoji("CLOSED UMBRELLA", "\uD83C\uDF02", listOf("closed_umbrella"), 0.6f, emptyList(), emptyList(), null),
        Emoji("UMBRELLA", "\u2602\uFE0F", listOf("umbrella"), 0.7f, emptyList(), emptyList(), null),
        Emoji("UMBRELLA WITH RAIN DROPS", "\u2614", listOf("umbrella_with_rain_drops"), 0.6f, emptyList(), emptyList(), null),
        Emoji("UMBRELLA ON GROUND", "\u26F1\uFE0F", listOf("umbrella_on_ground"), 0.7f, emptyList(), emptyList(), null),
        Emoji("HIGH VOLTAGE SIGN", "\u26A1", listOf("zap"), 0.6f, emptyList(), emptyList(), null),
        Emoji("SNOWFLAKE", "\u2744\uFE0F", listOf("snowflake"), 0.6f, emptyList(), emptyList(), null),
        Emoji("SNOWMAN", "\u2603\uFE0F", listOf("snowman"), 0.7f, emptyList(), emptyList(), null),
        Emoji("SNOWMAN WITHOUT SNOW", "\u26C4", listOf("snowman_without_snow"), 0.6f, emptyList(), emptyList(), null),
        Emoji("COMET", "\u2604\uFE0F", listOf("comet"), 1.0f, emptyList(), emptyList(), null),
        Emoji("FIRE", "\uD83D\uDD25", listOf("fire"), 0.6f, emptyList(), emptyList(), null),
        Emoji("DROPLET", "\uD83D\uDCA7", listOf("droplet"), 0.6f, emptyList(), emptyList(), null),
        Emoji("WATER WAVE", "\uD83C\uDF0A", listOf("ocean"), 0.6f, emptyList(), emptyList(), null),
    )
}
