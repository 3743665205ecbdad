/*
 * Keeps a list of recently picked emojis with usage counts, loads it from local preferences at
 * startup, and writes each change to account data through the SDK and then back to preferences.
 * recordSelection waits for the startup load, updates the list under a mutex and then persists it.
 * recentEmojisFlow turns the list into display strings ranked by count, with the current skin tone
 * applied. Matching emojis are merged by isSameEmoji when loading and when recording, so forms
 * that differ only by skin tone or variation selectors share one entry.
 */
package com.fenlavel.chat.booper.emoji

import android.content.Context
import android.content.SharedPreferences
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.conversation.ui.components.messagecomposer.commands.EmojiSuggestionProvider
import com.fenlavel.emoji.BeeperEmojiManager
import com.fenlavel.emoji.containsOnlyEmojis
import app.json.Serializers
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import timber.log.Timber
import emoji2.stripVariationSelectors

/**
 * The context is used only inside the startup coroutine, to open the preferences file.
 */
class MatrixRecentEmojiProvider(
    private val sdk: BeeperSdk,
    private val emojiManager: BeeperEmojiManager,
    context: Context,
) : EmojiSuggestionProvider {
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Guards each read-modify-write of recentEmojis so a load and a selection cannot interleave;
     * persistence runs outside it.
     */
    private val mutex = Mutex()
    /**
     * Completed when the startup load ends, whether it parsed or logged a failure; recordSelection
     * awaits it so sharedPreferences is assigned before use.
     */
    private val initJob = CompletableDeferred<Unit>()

    /**
     * Assigned only inside the init coroutine, so reading it before that runs would throw.
     */
    private lateinit var sharedPreferences: SharedPreferences

    // Internal list of recently used emojis with the count of usage, sorted by recency.
    private val recentEmojis = MutableStateFlow<List<Pair<String, Long>>>(emptyList())

    /**
     * Ranks by usage count, highest first; sortedByDescending is stable, so equal counts keep the
     * list's recency order. Entries emojiManager cannot find, or whose skin-toned form has no
     * unicode, are dropped. Re-emits when either the list or the skin tone changes.
     */
    val recentEmojisFlow = combine(recentEmojis, emojiManager.skinToneFlow) { emojis, skinTone ->
        emojis.sortedByDescending { it.second }
            .mapNotNull { emojiManager.findEmoji(it.first) }
            .mapNotNull { emoji->
                BeeperEmojiManager.applySkinTone(emoji, skinTone).unicode
            }
    }

    init {
        scope.launch {
            sharedPreferences = context.getSharedPreferences("com.fenlavel.recent_emoji_sp", Context.MODE_PRIVATE)

            // Load from cached account data
            val previousJson = sharedPreferences.getString(RECENT_EMOJI_PREF_KEY, null)
            if (previousJson == null) {
                Timber.tag(TAG).d("No recent emojis found in shared preferences")
            } else {
                // Any parse or shape error is caught here and leaves the list empty, while
                // initialization still completes below.
                try {
                    Timber.tag(TAG).d("Loading recent emojis from shared preferences: $previousJson")
                    val data = Serializers.primarySerializer.parseToJsonElement(previousJson).jsonObject
                    loadFromAccountData(data)
                } catch (e: Throwable) {
                    Timber.tag(TAG).e(e, "Failed to load previous recent_emoji account data")
                }
            }

            initJob.complete(Unit)
        }
    }

    /**
     * Reads the current list without the mutex, so it writes whatever state is current when it
     * runs. Preferences are updated only if setAccountData returns without throwing.
     */
    private suspend fun persistToAccountData() {
        val data = buildAccountData()
        try {
            Timber.tag(TAG).d("Persisting recent emoji account data: $data")
            sdk.setAccountData(RECENT_EMOJI_EVENT_TYPE, data.toString())
            saveToSharedPreferences(data)
        } catch (e: Throwable) {
            Timber.tag(TAG).e(e, "Failed to set recent emoji account data")
        }
    }

    private fun isSameEmoji(s1: String, s2: String): Boolean {
        if (s1 == s2) {
            return true
        }
        // Just quick improvement for the simplest cases
        val sorted = listOf(
            s1.stripVariationSelectors(),
            s2.stripVariationSelectors(),
        ).sortedBy { it.length }
        val shortEmoji = sorted[0] // might be combining emoji
        val longEmoji = sorted[1] // might be the emoji with skin tone
        // A base emoji followed only by a skin tone modifier counts as the same. A remainder
        // containing a zero width joiner means another emoji is joined on, so this check does not
        // match it.
        if (longEmoji.startsWith(shortEmoji) && !longEmoji.substring(shortEmoji.length).contains('\u200D')) {
            return true
        }
        // If they are both the same base emoji
        val shortEmojiData = emojiManager.findEmoji(shortEmoji) ?: return false
        val longEmojiData = emojiManager.findEmoji(longEmoji) ?: return false
        return shortEmojiData.base == longEmojiData.base
    }

    /**
     * Merges matches in place and keeps the first spelling seen. Example: [(A,2),(B,1),(A',3)]
     * where A' matches A gives [(B,1),(A,5)]. Each item is compared with every kept one, so the
     * cost grows with the square of the list size.
     */
    private fun removeDuplicates(list: ArrayList<Pair<String, Long>>) {
        Timber.tag(TAG).i("Filtering out duplicated emojis...")
        val newList = LinkedHashSet<Pair<String, Long>>()
        list.forEach { current ->
            val existing = newList.find { isSameEmoji(it.first, current.first) }
            if (existing == null) {
                newList.add(current)
            } else {
                // Combine the counts and keep the older entry, which moves to the back of the order
                val newCount = current.second + existing.second
                newList.remove(existing)
                newList.add(existing.copy(second = newCount))
                Timber.tag(TAG).i("Found duplicate: $current. Combined usage count: $newCount")
            }
        }
        list.clear()
        list.addAll(newList)
    }

    /**
     * Produces {"recent_emoji": [[emoji, count], ...]} in list order, which is most recent first
     * after recordSelection.
     */
    private fun buildAccountData(): JsonObject {
        val recentEmojis = recentEmojis.value
        return JsonObject(
            mapOf(
                "recent_emoji" to JsonArray(
                    recentEmojis.map{(emoji, count) ->
                        JsonArray(
                            listOf(
                                JsonPrimitive(emoji),
                                JsonPrimitive(count),
                            ),
                        )
                    },
                ),
            ),
        )
    }

    /**
     * A null object leaves the list untouched, and a missing recent_emoji key replaces it with an
     * empty list.
     */
    private suspend fun loadFromAccountData(accountData: JsonObject?) {
        mutex.withLock {
            if (accountData == null) return@withLock
            val recentEmojiJson = accountData["recent_emoji"]?.jsonArray
            val newRecentEmoji = ArrayList<Pair<String, Long>>()
            Timber.tag(TAG).i("Loading ${recentEmojiJson?.size} emojis from account data...")
            recentEmojiJson?.forEach { entry ->
                val arr = entry.jsonArray
                val emoji = arr.getOrNull(0)?.jsonPrimitive?.contentOrNull
                // A missing or non-numeric count defaults to 1. A missing or non-string emoji
                // skips the entry, while an entry that is not an array throws and ends the whole
                // load.
                val count = arr.getOrNull(1)?.jsonPrimitive?.longOrNull ?: 1L
                if (emoji == null) {
                    Timber.tag(TAG).w("Skip loading malformed recent emoji: $entry")
                } else {
                    newRecentEmoji.add(emoji.stripVariationSelectors() to count)
                }
            }
            removeDuplicates(newRecentEmoji)
            recentEmojis.value = newRecentEmoji

            Timber.tag(TAG).i("Imported emojis: $newRecentEmoji")
            saveToSharedPreferences(buildAccountData()) // Invoke again here to save the deduped entries.
        }
    }

    private fun saveToSharedPreferences(data: JsonObject) {
        Timber.tag(TAG).d("Persisting recent emojis to shared preferences: $data")
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        sharedPreferences.edit().putString(RECENT_EMOJI_PREF_KEY, data.toString()).apply()
    }

    /**
     * Returns immediately; the update runs later on the IO scope.
     */
    fun recordSelection(emoji: String) {
        scope.launch {
            Timber.tag(TAG).d("Recording selected emoji: $emoji")
            if (!initJob.isCompleted) {
                Timber.tag(TAG).d("Waiting for initialization to complete...")
                initJob.await()
                Timber.tag(TAG).d("Initialization complete, continuing...")
            }

            // Anything other than exactly one emoji is dropped before it reaches the list.
            if (!containsOnlyEmojis(emoji, 1)) {
                Timber.tag(TAG).w("Ignoring non-single-emoji \"$emoji\"")
                return@launch
            }

            val newRecents = mutex.withLock {
                val newRecents = recentEmojis.value.toMutableList()
                val currentUsage = newRecents.find { isSameEmoji(it.first, emoji) }
                // A new emoji is stored without variation selectors and with count 1. A match
                // keeps its stored spelling and gains one use.
                val newRecent = if (currentUsage == null) {
                    emoji.stripVariationSelectors() to 1L
                } else {
                    newRecents.remove(currentUsage)
                    currentUsage.copy(second = currentUsage.second + 1)
                }
                // The selection moves to the front. Entries beyond 100 are cut from the tail, so
                // the least recently used ones drop out first.
                newRecents.add(0, newRecent)
                if (newRecents.size > MAX_ACTIVE_RECENT_EMOJI) {
                    newRecents.subList(MAX_ACTIVE_RECENT_EMOJI, newRecents.size).clear()
                }

                recentEmojis.value = newRecents
                newRecents
            }

            Timber.tag(TAG).d("Updated recent emojis to $newRecents")

            // Runs after the lock is released, so two quick selections may both persist the later
            // list.
            persistToAccountData()
        }
    }

    private companion object {
        const val TAG = "RecentEmojiProvider"
        const val RECENT_EMOJI_PREF_KEY = "pref_key_recent_emoji"
        /**
         * Event type under which the list is stored in account data.
         */
        const val RECENT_EMOJI_EVENT_TYPE = "io.element.recent_emoji"
        const val MAX_ACTIVE_RECENT_EMOJI = 100
    }
}
