package com.fenlavel.android.messageformat

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.sp
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A formatted message body, laid out: the boxes its code, span and details annotations are drawn in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MarkdownLayoutTest {
    @Test
    fun aLaidOutBodyGivesEachAnnotationItsLineBoxes() {
        val text = buildAnnotatedString {
            append("run ")
            pushStringAnnotation("mx:INLINE_CODE", "")
            append("ls -l")
            pop()
            append("\n")
            pushStringAnnotation("mx:SPAN", """{"fgColor":null,"bgColor":-65536,"isSpoiler":true,"revealId":2}""")
            append("secret\nmore")
            pop()
            pushStringAnnotation("mx:SPAN", "not json")
            append(" x")
            pop()
            append("\n")
            pushStringAnnotation("mx:DETAILS_SUMMARY", "7")
            append("Details")
            pop()
        }
        val state = MatrixBodyRenderState(
            text,
            MatrixBodyDrawStyle(Color.Black, drawBehindUserMention = null, drawBehindBlockQuote = null),
            mutableStateOf(null),
        )
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val layout = TextMeasurer(createFontFamilyResolver(context), Density(1f), LayoutDirection.Ltr)
            .measure(text, TextStyle(fontSize = 14.sp))

        state.applyMarkdownAnnotations(layout)

        val spans = state.renderResult.value!!
        val code = spans.inlineCodes.single()
        assertEquals(listOf(4, 9, 0), listOf(code.start, code.end, code.line))
        assertTrue(code.boundingBox.left > 0f && code.boundingBox.width > 0f)
        // The span runs over two lines: one box each, both with its decoded attributes; the
        // malformed span gives none.
        assertEquals(listOf(1, 2), spans.spanBoxes.map { it.second.line })
        assertEquals(setOf(SpanAttributes(null, -65536, true, 2)), spans.spanBoxes.map { it.first }.toSet())
        assertEquals(listOf(7 to 3), spans.detailsSummaryLines.map { it.first to it.second.line })
        // No pill is drawn for mentions, so none are collected.
        assertEquals(0, spans.userMentions.size)
    }
}
