/*
 * Turns trigger patterns typed into a composer's spannable text into suggestion lists, and
 * rewrites the text when a suggestion is picked. Each handler owns a regex and a coroutine scope.
 * In that scope it eagerly collects its candidates (room members or emojis) into a StateFlow, so
 * findMatch reads whatever has loaded so far, which is an empty list at first. The expected order
 * is findMatch on the current text, then applySuggestion with the returned Suggestion and the
 * chosen target. The mention handler also relies on a placeholder MentionSpan that findMatch
 * leaves for applySuggestion to fill in.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.commands

import android.app.Application
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import app.composer.commands.Suggestion
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.emoji.BeeperEmojiManager
import com.fenlavel.conversation.ui.components.messagecomposer.commands.spans.MentionSpan
import logging.Logging
import app.emoji.model.Emoji
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Handles replacing text patterns with an interactive drop down.
 * [findMatch] finds the suggestions for the current text, [applySuggestion] applies the selected one.
 */
abstract class CommandHandler(val pattern: Regex, val scope: CoroutineScope) {

    /**
     * Subclasses also use it as their logging tag.
     */
    abstract val name: String

    fun getHandlerName(): String = name

    open fun toDisplayText(string: SpannableString): Spanned {
        return string
    }

    /**
     * Returns the possibly cleaned text and a new cursor position, or null for the position when
     * the cursor needn't move; the default changes nothing.
     */
    open fun removeStale(string: SpannableString): Pair<SpannableString, Int?> {
        return string to null
    }

    abstract fun findMatch(string: SpannableString): Suggestion
    /**
     * Returns the rewritten text and the cursor position to set, or null for the position to leave
     * placement to the caller.
     */
    abstract fun applySuggestion(
        string: SpannableString,
        result: Suggestion,
        target: String
    ): Pair<SpannableString, Int?>


    class MentionCommandHandler(
        private val application: Application,
        val settings: CommandSettings,
        scope: CoroutineScope,
        roomDao: RoomDao2,
    ) : CommandHandler(Regex("(?<=^|\\s)(@(\\S+(?:[\\s]{1,2}(?!@)\\S+)*)?)(?=$|\\b)"), scope) {
        override val name = "MentionCommandHandler"
        // Loads members only for the first room id; with no room ids nothing is emitted and the
        // list stays empty until then.
        val members: StateFlow<List<MemberEntity>> = flow {
            settings.roomIds.firstOrNull()?.let { roomId ->
                Logging.withTag(name)
                Logging.log("Loading room members for $roomId")
                roomDao.getMembersForRooms(listOf(roomId)).let { members ->
                    Logging.withTag(name)
                    Logging.log("Loaded ${members.size} room members for $roomId")
                    emit(
                        if (settings.supportsSelfMention) {
                            members
                        } else {
                            Logging.withTag(name)
                            Logging.log("Filtering out self user, unsupported by chat network")
                            members.filter {
                                it.id != settings.selfUserId
                            }
                        }
                    )
                }
            }
        }.stateIn(scope, SharingStarted.Eagerly, emptyList())

        // Orders spans by descending start, so edits applied right to left don't shift the offsets
        // of spans still to be processed.
        private class MentionSpanComparator(
            private val string: SpannableString
        ) : Comparator<MentionSpan> {

            override fun compare(a: MentionSpan, b: MentionSpan): Int {
                return compareValues(
                    string.getSpanStart(b),
                    string.getSpanStart(a)
                )
            }
        }

        override fun findMatch(string: SpannableString): Suggestion {
            // Spans with a userName are mentions already completed by applySuggestion; placeholder
            // spans have none.
            val spans = string.getSpans(
                0,
                string.length,
                MentionSpan::class.java
            ).filter { it.userName != null }
            val matches = this.pattern.findAll(string)
            // With completed mentions present, the last match holding no completed mention's start
            // is used. Example: "@Ann hi @b" yields matches "@Ann hi" and "@b"; the first holds
            // Ann's span start, so "@b" is chosen.
            val match = if (spans.isNotEmpty()) {
                matches.lastOrNull { match -> // Find the last match that does not contain a member span
                    spans.none { span ->
                        string.getSpanStart(span) in match.range
                    }
                }
            } else {
                matches.firstOrNull()
            } ?: return Suggestion.NotFound
            val group = match.groups[1] ?: return Suggestion.NotFound
            var start = group.range.first
            val end = group.range.last + 1
            // groupValues gives an empty string when no query was typed, so a bare "@" keeps the
            // whole member list.
            val query = match.groupValues[2]
            var list = members.value
            if (query.isNotEmpty()) {
                list = list.filter {
                    it.displayName.contains(query, true) || it.id.contains(query, true)
                }
            }
            if (list.isNotEmpty()) {
                // Keeps exactly one placeholder span over [start, end): one is added if none
                // exists, and several or too-short spans are replaced, so applySuggestion can take
                // first().
                val spans = string.getSpans(start, end, MentionSpan::class.java)
                if (spans.isEmpty()) {
                    string.setSpan(
                        MentionSpan(application, null, null, null, null),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    if (spans.size > 1 || spans.any { string.getSpanEnd(it) < end }) {
                        spans.forEach { string.removeSpan(it) }
                        string.setSpan(
                            MentionSpan(application, null, null, null, null),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                return Suggestion.Mention(start, end, list.map { Suggestion.Mention.MentionTarget.Member(it) })
            } else {
                // No member matches, so spans in the range are dropped; a query containing a space
                // returns Hidden rather than NotFound.
                string.getSpans(start, end, MentionSpan::class.java).forEach {
                    string.removeSpan(it)
                }
                return if (query.contains(' ')) {
                    Suggestion.Hidden
                } else {
                    Suggestion.NotFound
                }
            }
        }

        override fun applySuggestion(
            string: SpannableString,
            result: Suggestion,
            target: String
        ): Pair<SpannableString, Int?> {
            // Requires the Mention result findMatch returned for the same text; any other type
            // throws.
            if (result !is Suggestion.Mention) {
                throw IllegalStateException("Invalid result type")
            }
            val member = result.targets.find {
                it.id == target
            }
            val builder = SpannableStringBuilder(string)
            val start = result.start
            val end = result.end
            // Relies on the placeholder span findMatch set on this range; first() throws if none
            // is there.
            val span = string.getSpans(
                start,
                end,
                MentionSpan::class.java
            ).first()
            // A matching member id wins, the literal "@room" maps to the name "room", and anything
            // else throws.
            val (name, userId) = if (member != null) {
                member.displayName to member.id
            } else if (target == "@room") {
                "room" to target
            } else {
                throw IllegalArgumentException("Invalid target: $target")
            }
            val mention = "@$name"
            // Filling these fields turns the placeholder into a completed mention, which
            // removeStale later checks against "@" + mentionText.
            span.userName = userId
            span.mentionText = name
            builder.replace(start, end, mention)
            var selection = start + mention.length
            // Adds a separating space when the mention ends the text or is followed by a
            // non-space. Example: "hi @jo" with range [3,6) and name "John" becomes "hi @John",
            // length 8; selection 8 equals the length, so a space is added and the cursor goes to
            // 9.
            if ((selection < builder.length && builder[selection] != ' ') || selection == builder.length) {
                builder.insert(selection, " ")
                selection++
            }
            return SpannableString(builder) to selection
        }

        // Deletes the text of every completed mention right to left, so offsets read from the
        // unchanged input still point at the right characters in the builder.
        override fun toDisplayText(string: SpannableString): Spanned {
            val spans = string.getSpans(0, string.length, MentionSpan::class.java)
                .filter { it.userName != null }
                .sortedWith(MentionSpanComparator(string))
            val builder = SpannableStringBuilder(string)
            spans.forEach { span ->
                builder.replace(
                    string.getSpanStart(span),
                    string.getSpanEnd(span),
                    ""
                )
            }
            return builder
        }

        override fun removeStale(string: SpannableString): Pair<SpannableString, Int?> {
            var selection: Int? = null
            val spans = string.getSpans(0, string.length, MentionSpan::class.java)
                .sortedWith(MentionSpanComparator(string))
            var isStale = false
            val builder = SpannableStringBuilder(string)
            spans.forEach { span ->
                val isValid = span.mentionText == null || run {
                    val start = string.getSpanStart(span)
                    val end = string.getSpanEnd(span)
                    start != -1 && end != -1 &&
                            string.subSequence(start, end).toString() == "@${span.mentionText}"
                }
                if (!isValid) {
                    val start = string.getSpanStart(span)
                    val end = string.getSpanEnd(span)
                    isStale = true
                    // The whole mention is removed, not just the edited character. Example: stale
                    // spans at [9,12) and [0,4) give selection 9, then 9 - 4 = 5.
                    builder.replace(start, end, "")
                    // With descending order, the first stale span found is the rightmost one, and
                    // the cursor goes to its start, moved left by each later removal before it.
                    selection = selection?.minus(end - start) ?: start
                }
            }
            // The input instance comes back untouched when nothing was stale.
            return if (isStale) {
                SpannableString(builder)
            } else {
                string
            } to selection
        }
    }

    /**
     * Suggests emojis after a ":". Group 1 is the colon, an optional query of letters, digits,
     * underscore, plus or minus, and an optional closing colon; group 2 is the query.
     */
    class EmojiCommandHandler(
        application: Application,
        settings: CommandSettings,
        scope: CoroutineScope,
        emojiManager: BeeperEmojiManager,
        resolver: CustomEmojiSuggestionProvider,
    ) : CommandHandler(
        Regex("(?<=^|\\s)(:([a-zA-Z0-9_+\\-]*)?:?)(?=$|\\b)"), scope
    ) {

        override val name = "EmojiCommandHandler"
        /**
         * Flattens all categories into one list, which stays empty until the emoji manager emits.
         */
        val emojis: StateFlow<List<Emoji>> = emojiManager.categorizedEmojis.map { pairs ->
            pairs.flatMap { it.second }
        }.stateIn(scope, SharingStarted.Eagerly, emptyList())

        override fun findMatch(string: SpannableString): Suggestion {
            // Only the first match in the text is considered, unlike the mention handler.
            val match =
                this.pattern.findAll(string).firstOrNull() ?: return Suggestion.NotFound
            val group = match.groups[1] ?: return Suggestion.NotFound
            val start = group.range.first
            val end = group.range.last + 1
            val query = match.groupValues[2]
            var list = emojis.value
            // An empty query keeps every emoji; otherwise an emoji stays if any of its short names
            // contains the query.
            if (query.isNotEmpty()) {
                list = list.filter {
                    it.shortNames.any { k ->
                        if (group.value.startsWith(":")) {
                            k.contains(query)
                        } else {
                            k.contains(query, true)
                        }
                    }
                }
            }
            // There is no Hidden case here: an empty result is always NotFound.
            return if (list.isNotEmpty()) {
                Suggestion.Emojis(start, end, list.map { Suggestion.Emojis.EmojiTarget.Unicode(it) })
            } else {
                Suggestion.NotFound
            }
        }

        override fun applySuggestion(
            string: SpannableString,
            result: Suggestion,
            target: String
        ): Pair<SpannableString, Int?> {
            if (result !is Suggestion.Emojis) {
                throw IllegalStateException("Invalid result type")
            }
            val builder = SpannableStringBuilder(string)
            // The target string goes in as given, followed by a space, and no selection is
            // returned.
            builder.replace(result.start, result.end, "$target ")
            return SpannableString(builder) to null
        }
    }
}
