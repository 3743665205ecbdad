/*
 * Builds AnnotatedStrings that color search-query matches in text and in lists of names, computing
 * them off the main thread during composition. asyncWithFallback keeps a remembered state seeded
 * with a fallback and overwrites it with the result of a background computation each time its keys
 * change. rememberHighlightedText and rememberHighlightedNames feed highlightSearchText through
 * it. highlightSearchText finds literal, case-insensitive matches itself, while
 * SearchMatch.toAnnotatedString styles ranges the match already carries, and both return unstyled
 * text if building throws.
 */
package com.fenlavel.compose.search.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.text.joinEnumeration
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import com.fenlavel.inbox.model.SearchMatch
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

// Shows the fallback until the async result is ready; recomputed whenever the keys change.
@Composable
fun <T> asyncWithFallback(
    tag: String,
    fallback: T,
    async: () -> T,
    enabled: Boolean,
    vararg keys: Any?
): T {
    // When disabled, no state or effect is created and the fallback is returned directly.
    if (!enabled) return fallback
    // The remember has no keys, so after the first run a key change keeps showing the previous
    // result until the new computation finishes; the fallback is only the initial value.
    val state = remember { mutableStateOf(fallback) }
    // Any key change cancels the running effect and starts a new one, and a cancelled computation
    // never reaches the state assignment.
    LaunchedEffect(*keys) {
        // The work runs on Dispatchers.Default under the given tag as coroutine name, and the
        // state is written after withContext returns.
        state.value = withContext(Dispatchers.Default + CoroutineName(tag)) { async() }
    }
    return state.value
}

/**
 * Highlighting is skipped for a null or blank query or blank content; the tag records lengths
 * only, e.g. "text(3/120)" for a 3-character query over 120 characters.
 */
@Composable
fun rememberHighlightedText(
    highlightColor: Color,
    query: String?,
    content: String
): AnnotatedString =
    asyncWithFallback(
        tag = "text(${query?.length}/${content.length})",
        fallback = AnnotatedString(content),
        async = { highlightSearchText(highlightColor, query, content) },
        enabled = !query.isNullOrBlank() && !content.isBlank(),
        highlightColor, query, content
    )

/**
 * The names joined as an enumeration ("A, B, and 3 others": [total] counts every name, [overflow]
 * words the ones left out), each with [query]'s matches in [highlightColor]; plain until ready.
 */
@Composable
fun rememberHighlightedNames(
    highlightColor: Color,
    query: String?,
    names: List<String>,
    total: Long,
    overflow: (Long) -> CharSequence,
): AnnotatedString {
    // The context is read here, in composition, because the async lambda runs outside it and can
    // only use the captured value.
    val context = LocalContext.current
    // Keys are color, query, names and total; overflow is not a key, so a new overflow lambda
    // alone does not start a recomputation.
    return asyncWithFallback(
        tag = "names(${query?.length}/${names.size})",
        fallback = joinEnumeration(ArrayList(names.map { AnnotatedString(it) }), context, total, overflow),
        async = { joinEnumeration(ArrayList(names.map { highlightSearchText(highlightColor, query, it) }), context, total, overflow) },
        enabled = !query.isNullOrBlank() && names.isNotEmpty(),
        highlightColor, query, names, total
    )
}

/**
 * The query is matched literally, so regex metacharacters in it are plain text. Example: query
 * "an" in "Banana" finds 1..2 and 3..4 in "banana", giving "B", highlighted "an", highlighted
 * "an", then "a".
 */
fun highlightSearchText(
    highlightColor: Color,
    query: String?,
    content: String
): AnnotatedString =
    if (query.isNullOrEmpty()) {
        AnnotatedString(content)
    } else {
        try {
            buildAnnotatedString {
                var wasError = false
                val lowerQuery = query.lowercase()
                val lowerContent = content.lowercase()
                // Match indices from lowerContent are used to slice content, which lines up only
                // when lowercasing kept both lengths.
                if (lowerQuery.length != query.length) {
                    Logger.w("highlightSearchText: lowercase query length ${lowerQuery.length} != query length ${query.length}, what's going on?")
                    wasError = true
                }
                if (lowerContent.length != content.length) {
                    Logger.w("highlightSearchText: lowercase content length ${lowerContent.length} != content length ${content.length}, what's going on?")
                    wasError = true
                }
                // Lowercasing changed the length, so match case-sensitively on the original text
                val matches =
                    if (wasError) {
                        Regex.fromLiteral(query).findAll(input = content)
                    } else {
                        Regex.fromLiteral(lowerQuery).findAll(input = lowerContent)
                    }
                // lastIndex is the first content index not yet appended; findAll yields
                // non-overlapping matches in ascending order, so each plain slice is well formed.
                var lastIndex = 0
                matches.forEach { match ->
                    // Append the text before the match
                    append(content.substring(startIndex = lastIndex, endIndex = match.range.first))

                    // Apply the style and append the matched text
                    pushStyle(SpanStyle(color = highlightColor))
                    append(content.substring(match.range))
                    pop()

                    // Update lastIndex for the next iteration
                    lastIndex = match.range.last + 1
                }

                // Append any remaining text after the last match
                if (lastIndex <= content.lastIndex) {
                    append(content.substring(startIndex = lastIndex))
                }
            }
        } catch (e: Throwable) {
            // Any Throwable, including an out-of-range substring, is logged and the text is shown
            // unstyled.
            Logger.e(e, "highlightSearchText failed with exception, do not highlight")
            AnnotatedString(content)
        }
    }

/**
 * Ranges in matches must be ascending, non-overlapping and inside content; otherwise substring
 * throws and the catch returns plain text. Example: "hello world" with 6..10 gives "hello " then
 * highlighted "world".
 */
fun SearchMatch.toAnnotatedString(
    highlightColor: Color
): AnnotatedString {
    val content = this.content
    return try {
        buildAnnotatedString {
            var lastEndIndex = 0

            matches.forEach { indexRange ->
                // Append non-highlighted text
                append(content.substring(lastEndIndex, indexRange.start))

                // Append highlighted text
                pushStyle(SpanStyle(color = highlightColor))
                append(content.substring(IntRange(indexRange.start, indexRange.endInclusive)))
                pop()

                // endInclusive is part of the match, so the next plain segment starts one past it.
                lastEndIndex = indexRange.endInclusive + 1
            }

            // Append any remaining text after the last match
            if (lastEndIndex <= content.lastIndex) {
                append(content.substring(lastEndIndex))
            }
        }
    } catch (e: Throwable) {
        Logger.e(e, "highlightSearchText failed with exception, do not highlight")
        AnnotatedString(content)
    }
}
