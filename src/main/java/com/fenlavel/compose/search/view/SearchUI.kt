/*
 * Builds Compose AnnotatedStrings in which search matches are drawn in a highlight color.
 * highlightMatches finds case-insensitive literal matches itself, while
 * SearchResultText.toAnnotatedString uses match offsets already stored on the result. Both copy
 * unmatched text plainly and push a color SpanStyle around each match, and both return plain text
 * if anything throws. highlightSearchTextJoinedList passes plain text to v4.a_2.c first, then
 * swaps in the highlighted version through asyncWithFallback.
 */
package com.fenlavel.compose.search.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.TextUnit
import com.fenlavel.inbox.model.SearchResultText
import java.util.Locale
import kotlin.text.Regex
import kotlin.text.RegexOption

@Suppress("LongMethod")
@Composable
fun asyncWithFallback(
    fallback: AnnotatedString?,
    async: () -> Any?,
    enabled: Boolean,
    vararg keys: Any?,
): Any? {
    // When disabled, no state or effect is created and the fallback is returned directly.
    if (!enabled) {
        return fallback
    }
    // The state is remembered without keys, so after keys change the previous result stays visible
    // until the relaunched effect assigns the new one.
    val result = remember {
        mutableStateOf<Any?>(fallback)
    }
    LaunchedEffect(*keys) {
        result.value = async()
    }

    return result.value
}

fun highlightMatches(
    highlightColor: Color,
    query: String?,
    content: String,
): AnnotatedString {
    // A null or empty query yields the content unstyled.
    if (query.isNullOrEmpty()) return AnnotatedString(content)
    return try {
        val sb = AnnotatedString.Builder()

        // Locale.ROOT keeps the lowercasing independent of the device locale.
        val lowerCaseQuery = query.lowercase(Locale.ROOT)
        val lowerCaseContent = content.lowercase(Locale.ROOT)

        // Verify that lowercasing string does not accidentally change the length :sadpepe:
        var badLowercase = lowerCaseQuery.length != query.length
        if (badLowercase) {
            nb.a_2.a.k(
                "highlightSearchText: lowercase query length ${lowerCaseQuery.length} != query length ${query.length}, what's going on?"
            )
        }
        if (lowerCaseContent.length != content.length) {
            nb.a_2.a.k(
                "highlightSearchText: lowercase content length ${lowerCaseContent.length} != content length ${content.length}, what's going on?"
            )
            badLowercase = true
        }

        // If lowercasing changed a length, match ranges would not line up with the original content.
        val contentMatches = if (badLowercase) {
            // In this branch matching is case-sensitive against the original text.
            Regex(query, RegexOption.LITERAL).findAll(content)
        } else {
            Regex(lowerCaseQuery, RegexOption.LITERAL).findAll(lowerCaseContent)
        }
        // Example: content "Hello hello" with query "hello" matches 0..4 and 6..10, giving
        // highlighted "Hello", plain " ", highlighted "hello"; appendedToIndex ends at 11, past
        // lastIndex 10, so no tail is appended.
        var appendedToIndex = 0
        for (match in contentMatches) {
            val range = match.range
            // Append everything between here and the last place we put something.
            sb.append(content.substring(appendedToIndex, range.first))
            // Append the match with the highlight style
            sb.pushStyle(SpanStyle(color = highlightColor))
            sb.append(content.substring(range))
            sb.pop()
            appendedToIndex = range.last + 1
        }
        // Append everything after the last match.
        if (appendedToIndex <= content.lastIndex) {
            sb.append(content.substring(appendedToIndex))
        }
        sb.toAnnotatedString()
    } catch (t: Throwable) {
        // Any failure, such as an invalid substring range, degrades to unhighlighted content.
        nb.a_2.a.l(t, "highlightSearchText failed with exception, do not highlight")
        AnnotatedString(content)
    }
}

@Suppress("LongMethod")
@Composable
fun highlightSearchTextJoinedList(
    highlightColor: Color,
    query: String,
    content: pa.b_2<String>,
    sizeOverride: TextUnit,
    overflow: (Long) -> CharSequence?,
): AnnotatedString {
    val context = LocalContext.current
    // Keyed on content, so the plain version is rebuilt only when the list changes.
    val unannotated = remember(content) {
        v4.a_2.c(
            content.map { AnnotatedString(it) },
            context,
            sizeOverride,
            overflow,
        )
    }
    // A blank query or empty list skips the effect and returns the plain version. The highlight
    // color, query and content are the effect keys, so changing any of them reruns highlighting.
    return asyncWithFallback(
        fallback = unannotated,
        async = {
            v4.a_2.c(
                content.map { highlightMatches(highlightColor, query, it) },
                context,
                sizeOverride,
                overflow,
            )
        },
        enabled = query.isNotBlank() && content.isNotEmpty(),
        highlightColor,
        query,
        content,
    ) as AnnotatedString
}

fun SearchResultText.toAnnotatedString(highlightColor: Color): AnnotatedString {
    val content = this.text
    return try {
        val sb = AnnotatedString.Builder()

        var appendedToIndex = 0
        for (match in this.matches) {
            // The range includes match.end, so end is the index of the last matched character:
            // start 2, end 4 colors characters 2 to 4.
            val range = match.start .. match.end
            // Append everything between here and the last place we put something.
            sb.append(content.substring(appendedToIndex, range.first))
            // Append the match with the highlight style
            sb.pushStyle(SpanStyle(color = highlightColor))
            sb.append(content.substring(range))
            sb.pop()
            appendedToIndex = range.last + 1
        }
        // Append everything after the last match.
        if (appendedToIndex <= content.lastIndex) {
            sb.append(content.substring(appendedToIndex))
        }
        sb.toAnnotatedString()
    } catch (t: Throwable) {
        nb.a_2.a.l(t, "highlightSearchText failed with exception, do not highlight")
        AnnotatedString(content)
    }
}
