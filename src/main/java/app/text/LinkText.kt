/*
 * Link and list text helpers. They cut a link down to its host and strip tel: or mailto: schemes.
 * They turn matrix:u/ links into @-names and back, test for vowels, and join annotated strings
 * with localized separators plus an overflow tail.
 */
package app.text

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import com.fenlavel.android.R

fun getHost(link: String?): String? {
    if (link == null) return null
    val schemeFixed = link.removePrefix("https://").removePrefix("http://")
    val slashIndex = schemeFixed.indexOf("/")
    if (slashIndex == -1) return schemeFixed
    return schemeFixed.substring(startIndex = 0, endIndex = slashIndex)
}

fun normalizeLink(link: String): String {
    return if (link.startsWith("tel:")) {
        link.removePrefix("tel:")
    } else if (link.startsWith("mailto:")) {
        link.removePrefix("mailto:")
    } else if (link.startsWith("matrix:u/")) {
        "@".plus(link.removePrefix("matrix:u/"))
    } else {
        link
    }
}

fun Char.isVowel(): Boolean {
    return when (lowercaseChar()) {
        'a', 'e', 'i', 'o', 'u' -> true
        else -> false
    }
}

fun String.toMatrixLink(): String {
    return "matrix:u/".plus(this.removePrefix("@"))
}

fun joinEnumeration(
    items: ArrayList<AnnotatedString>,
    context: Context,
    maxItemsBeforeTruncation: Long,
    overflowMargin: (overflowCount: Long) -> CharSequence,
): AnnotatedString {
    // Zero items give an empty string, and one item is returned as it is, with no separator or
    // overflow tail.
    return when (items.size) {
        0 -> AnnotatedString("")
        1 -> items[0]
        else -> buildAnnotatedString {
            if (items.size == 2) {
                append(items[0])
                append(context.getString(R.string.enumeration_final_separator_and_after_one))
                append(items[1])
            } else {
                items.forEachIndexed { index, item ->
                    when (index) {
                        0 -> append(item)
                        (maxItemsBeforeTruncation.toInt() - 1) -> append(
                            context.getString(R.string.enumeration_final_separator_and_after_multiple)
                        ).also { append(item) }
                        else -> append(
                            context.getString(R.string.enumeration_separator)
                        ).also { append(item) }
                    }
                }
            }
            // With a limit of 5 and three items, overflowMargin is called with 2. When the limit
            // is at or below the item count, no tail is added.
            if (maxItemsBeforeTruncation > items.size) {
                append(overflowMargin(maxItemsBeforeTruncation - items.size))
            }
        }
    }
}
