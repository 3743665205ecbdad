// Stand-in: members of Markwon's visitor, configuration, SpannableBuilder and plugins (served)
// under their shipped one-letter names. SpannableBuilder's text and span list are private in the
// library, so c and d read them by reflection. Kotlin callers add `import io.noties.markwon.*`.
@file:JvmName("MarkwonMinifiedMembers")
package io.noties.markwon

import android.widget.TextView
import io.noties.markwon.core.MarkwonTheme
import java.util.Deque

/** builder() */
val MarkwonVisitor.c: SpannableBuilder get() = builder()

/** configuration() */
val MarkwonVisitor.a: MarkwonConfiguration get() = configuration()

/** theme() */
val MarkwonConfiguration.a: MarkwonTheme get() = theme()

/** builder(), as the visitor implementation's field */
val MarkwonVisitor.builder: SpannableBuilder get() = builder()

private val textField = SpannableBuilder::class.java.getDeclaredField("builder").apply { isAccessible = true }
private val spansField = SpannableBuilder::class.java.getDeclaredField("spans").apply { isAccessible = true }
private val copySpansMethod = SpannableBuilder::class.java
    .getDeclaredMethod("copySpans", Int::class.javaPrimitiveType, CharSequence::class.java).apply { isAccessible = true }

/** the builder's text */
val SpannableBuilder.c: StringBuilder get() = textField.get(this) as StringBuilder

/** the builder's spans */
@Suppress("UNCHECKED_CAST")
val SpannableBuilder.d: Deque<SpannableBuilder.Span> get() = spansField.get(this) as Deque<SpannableBuilder.Span>

/** getSpans(start, end) */
fun SpannableBuilder.d(start: Int, end: Int): List<SpannableBuilder.Span> = getSpans(start, end)

/** copySpans(index, text): takes over the spans of text, placed from index on */
fun SpannableBuilder.c(index: Int, text: CharSequence) {
    copySpansMethod.invoke(this, index, text)
}

/** what */
val SpannableBuilder.Span.a: Any get() = what

/** start */
val SpannableBuilder.Span.b: Int get() = start

/** end */
val SpannableBuilder.Span.c: Int get() = end

/** afterSetText */
fun MarkwonPlugin.e(textView: TextView) = afterSetText(textView)
