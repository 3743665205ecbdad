package app.chatlist

import com.fenlavel.database.persistent.inboxrules.ChatListRulesData
import com.fenlavel.database.persistent.inboxrules.ChatListVisibilityRule

/**
 * Matches keys like "discordgo.123456" (a single numeric ID after the prefix).
 * Does NOT match "discord.guildId.channelId".
 */
val discordgoPattern = Regex("^discordgo\\.([0-9]+)\$")

/**
 * The "discordgo." and "discord." checks must come first, because the bare "discord" prefix also
 * matches them. "discord.1.2" gives NONE, "discord-x" gives DM_ONLY.
 */
val String.ruleForKey: ChatListVisibilityRule
    get() = when {
        startsWith("discordgo.") || startsWith("discord.") -> ChatListVisibilityRule.NONE
        startsWith("discord") || startsWith("local-discord") || startsWith("sh-discord") ->
            ChatListVisibilityRule.DM_ONLY
        startsWith("slack") || startsWith("local-slack") || startsWith("sh-slack") ->
            ChatListVisibilityRule.DM_ONLY
        else -> ChatListVisibilityRule.ALL
    }

/**
 * DM_ONLY becomes NONE for "discordgo." and "discord." keys; every other rule or key passes
 * through.
 */
fun ChatListVisibilityRule.normalizeRule(ruleKey: String): ChatListVisibilityRule =
    if ((ruleKey.startsWith("discordgo.") || ruleKey.startsWith("discord.")) && this == ChatListVisibilityRule.DM_ONLY) {
        ChatListVisibilityRule.NONE
    } else {
        this
    }

/**
 * Matches by exact asJsonString value; an unknown string calls onMissing once and yields null.
 */
fun String.ruleFromJson(onMissing: () -> Unit): ChatListVisibilityRule? {
    val rule = ChatListVisibilityRule.entries.firstOrNull { it.asJsonString() == this }
    if (rule == null) onMissing()
    return rule
}

/**
 * Normalize stored rules: rewrite every "discordgo.<id>" key to "discordgo.*<id>".
 *
 * Both visibility rules AND the order list are updated.
 * - Visibility: a value already stored under the new key is kept.
 * - Order: deduplicates, keeping the first occurrence of each entry.
 *
 * Returns a new [ChatListRulesData] if any key matched, or the original unchanged.
 */
fun ChatListRulesData.normalizeDiscordRules(): ChatListRulesData {
    val visibility = this.visibility
    val order = this.order
    val hasStaleInVisibility = visibility.keys.any { it matches discordgoPattern }
    val hasStaleInOrder = order.any { it matches discordgoPattern }
    // The same instance comes back when nothing matches. Rewritten "discordgo.*<id>" keys no
    // longer match the pattern, so reruns change nothing.
    if (!hasStaleInVisibility && !hasStaleInOrder) return this

    // Fix visibility map — move each discordgo.<id> key to discordgo.*<id>
    val updatedVisibility = visibility.toMutableMap()
    // Reads the original map and edits the copy: {discordgo.5: ALL, discordgo.*5: NONE} becomes
    // {discordgo.*5: NONE}.
    for ((key, value) in visibility.entries) {
        val match = discordgoPattern.matchEntire(key) ?: continue
        // Keep an existing value under the new key, otherwise add this one
        updatedVisibility.putIfAbsent("discordgo.*" + match.groupValues[1], value)
        updatedVisibility.remove(key)
    }

    // Fix order list — rewrite keys the same way and deduplicate entries
    val seenInOrder = mutableSetOf<String>()
    val updatedOrder = mutableListOf<String>()
    for (key in order) {
        val match = discordgoPattern.matchEntire(key)
        val normalized = if (match != null) "discordgo.*${match.groupValues[1]}" else key
        // Example: [discordgo.5, x, discordgo.*5] becomes [discordgo.*5, x].
        if (seenInOrder.add(normalized)) {
            updatedOrder.add(normalized)
        }
    }

    return copy(
        visibility = updatedVisibility,
        order = updatedOrder,
    )
}
