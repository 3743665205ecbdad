package com.fenlavel.emoji

import android.icu.lang.UCharacter
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.datastore.BooperDataStore
import emojicatalog.EmojiCatalog
import app.emoji.model.Emoji
import emoji2.stripVariationSelectors
import app.json.Serializers
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.koin.core.component.KoinComponent
import timber.log.Timber
import kotlin.math.abs

class BeeperEmojiManager(
    private val sdk: BeeperSdk,
    private val dataStore: BooperDataStore,
    emojiCatalog: EmojiCatalog,
) : KoinComponent {
    /**
     * Packs the ICU Unicode version into a float: major 15, minor 1 gives 15.1. Catalog entries
     * with a later addedIn are then hidden.
     */
    private val unicodeVersion = UCharacter.getUnicodeVersion().let { it.minor / 10f + it.major }
    private val categories =
        emojiCatalog.providers.map { provider ->
            provider.name to provider.getEmojis().filter { it.addedIn <= unicodeVersion }
        }
    /**
     * Maps each variation-selector-free code point string to an emoji, covering every variant and
     * every base. If two entries strip to the same key, the later one wins.
     */
    private val emojiIndex =
        categories
            .flatMap { (_, emojis) -> emojis.flatMap { it.variants + listOf(it) } }
            .associateBy { it.unicode.stripVariationSelectors() }

    val skinToneFlow = dataStore.getSelectedSkinTone()

    /**
     * Rebuilds the whole category list with the tone applied each time the stored tone changes.
     * collectLatest drops the work for a tone that has since been replaced.
     */
    val categorizedEmojis =
        channelFlow {
            skinToneFlow.collectLatest { skinTone ->
                trySend(categories.map { (category, emojis) -> category to applied(emojis, skinTone) })
            }
        }

    /**
     * Strips variation selectors from the query so it matches the normalized keys of emojiIndex.
     */
    fun findEmoji(emoji: String): Emoji? = emojiIndex[emoji.stripVariationSelectors()]

    suspend fun handleSkinToneChanged(
        skinTone: Int,
        isDeprecated: Boolean,
    ) {
        // Deprecated values are one lower than the enum ordinal, matching toJsonString. A
        // deprecated -1 maps to index 0, which is NONE, and any index outside the entries also
        // falls back to NONE.
        val runtimeSkinTone =
            EmojiSkinTone.entries.toTypedArray().getOrNull(skinTone + (if (isDeprecated) 1 else 0)) ?: EmojiSkinTone.NONE
        Timber.tag("BeeperEmojiManager").d("Retrieved skin tone from ${if (isDeprecated) "deprecated" else "new"} field: $runtimeSkinTone")
        dataStore.setSelectedSkinTone(runtimeSkinTone)
        Timber.tag("BeeperEmojiManager").d("Saved skin tone \"$runtimeSkinTone\" locally")
    }

    suspend fun setSkinTone(tone: EmojiSkinTone) {
        Timber.tag("BeeperEmojiManager").d("Setting skin tone to $tone")
        // Saved locally first so the selection survives even if the account writes below fail. If
        // the first write throws, the deprecated write is skipped too.
        dataStore.setSelectedSkinTone(tone)
        try {
            sdk.setAccountData(
                type = "com.fenlavel.emoji_skin_tone",
                content = tone.toJsonString(isDeprecated = false),
            )
            sdk.setAccountData(
                type = "lastEmojiSkintone",
                content = tone.toJsonString(isDeprecated = true),
            )
        } catch (e: Exception) {
            Timber.tag("BeeperEmojiManager").e(e, "Failed to persist selected skin tone in account data")
        }
    }

    companion object {
        /**
         * Drops emojis with no matching name or short name. The rest are ordered by their best
         * term score, lowest first.
         */
        fun searchEmojis(
            query: String,
            emojis: List<Emoji>,
            isDeprecated: Boolean,
        ): List<Emoji> =
            emojis
                .mapNotNull { emoji ->
                    val allSearchTerms = listOfNotNull(emoji.base.name) + emoji.base.shortNames
                    val relevance =
                        allSearchTerms.mapNotNull { term ->
                            if (isDeprecated) {
                                // Case-sensitive prefix match. Every hit scores 0, so the stable
                                // sort keeps the input order.
                                if (term.startsWith(query)) {
                                    0
                                } else {
                                    null
                                }
                            } else {
                                if (term.contains(query, ignoreCase = true)) {
                                    // A closer length means a closer match: the query "smile"
                                    // scores 0 on "smile" and 1 on "smiley".
                                    abs(term.length - query.length)
                                } else {
                                    null
                                }
                            }
                        }.minOrNull() ?: return@mapNotNull null

                    emoji to relevance
                }.sortedBy { (_, relevance) -> relevance }
                .map { (emoji) -> emoji }

        /**
         * Null entries are dropped before tones are applied.
         */
        fun applied(
            emojis: List<Emoji?>,
            selection: EmojiSkinTone,
        ): List<Emoji> = emojis.filterNotNull().map { emoji -> applySkinTone(emoji, selection) }

        fun applySkinTone(
            emoji: Emoji,
            selection: EmojiSkinTone,
        ): Emoji {
            val baseEmoji = emoji.base
            // An emoji counts as tone-capable only if its base has at least one variant per
            // available tone and some variant contains a tone. Any other emoji comes back
            // unchanged.
            if (baseEmoji.variants.size < EmojiSkinTone.availableTones.size ||
                EmojiSkinTone.availableTones.none { tone ->
                    baseEmoji.variants.any { emoji ->
                        emoji.unicode.contains(tone.tone)
                    }
                }
            ) {
                return emoji
            }
            // With no tone selected, the result resets to the base, even if a toned variant was
            // passed in.
            if (selection == EmojiSkinTone.NONE) return baseEmoji

            with(baseEmoji.variants.filter { it.unicode.contains(selection.tone) }) {
                if (isEmpty()) return emoji
                if (size == 1) return first()

                // Several matches: keep only variants that carry no other skin tone
                with(
                    filter {
                        EmojiSkinTone.availableTones
                            .filterNot { tone -> tone == selection }
                            .none { tone ->
                                it.unicode.contains(tone.tone)
                            }
                    },
                ) {
                    if (size == 1) return first()
                }

                // Zero or several candidates remain, so the input emoji is kept.
                return emoji
            }
        }

        /**
         * The new field stores the ordinal and the deprecated field stores the ordinal minus one,
         * so MEDIUM writes {"tone":3} and {"lastEmojiSkintone":2}.
         */
        private fun EmojiSkinTone.toJsonString(isDeprecated: Boolean): String =
            if (!isDeprecated) {
                JsonObject(mapOf("tone" to JsonPrimitive(ordinal)))
            } else {
                JsonObject(mapOf("lastEmojiSkintone" to JsonPrimitive(ordinal - 1)))
            }.let { Serializers.primarySerializer.encodeToString(JsonObject.serializer(), it) }
    }
}
