package com.fenlavel.chat.booper.json.accountdata

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What starts the countdown to archiving a chat ([kind], e.g. "after_reply") and how long it
 * runs ([delayMs]).
 */
@Serializable
data class AutoArchiveTrigger(
    @Required
    val kind: String,
    @SerialName("delay_ms")
    val delayMs: Long = 0,
)

/** A rule of the auto-archive settings: when it fires and what it does; [default] marks the one in use. */
@Serializable
data class AutoArchiveRule(
    val trigger: AutoArchiveTrigger,
    val action: AutoArchiveAction = AutoArchiveAction(),
    val default: Boolean = false,
)

/** The user's auto-archive settings (account data com.fenlavel.auto_archive_settings). */
@Serializable
data class AutoArchiveSettings(
    val rules: List<AutoArchiveRule> = emptyList(),
) {
    /** The rule in use: the one marked default, else the first. */
    fun findDefaultArchiveRule(): AutoArchiveRule? = rules.firstOrNull { it.default } ?: rules.firstOrNull()

    /** How long after its trigger a chat is archived, or null when no rule is in use. */
    val autoArchiveAfter: Long? get() = findDefaultArchiveRule()?.trigger?.delayMs

    companion object {
        /** No rules: nothing is archived automatically. */
        val DEFAULT = AutoArchiveSettings()
    }
}
