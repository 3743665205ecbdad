package com.fenlavel.android.messageformat

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A message body as the message views get it styled: bold kept, a mention and a link made clickable. */
class MessageTextPostprocessorTest {
    private val state = MatrixFormatInteractionState(setOf(4), mutableStateOf(emptySet()))

    @Test
    fun aBodyWithALinkAndAMentionBecomesClickableStyledText() {
        val body = buildAnnotatedString {
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append("Hi ") }
            withLink(LinkAnnotation.Url("https://matrix.to/#/%40alice%3Aexample.org")) { append("Alice") }
            append(", see ")
            withLink(LinkAnnotation.Url("https://example.org/a")) { append("example.org") }
            pushStringAnnotation("mx:SPAN", """{"fgColor":-16776961,"bgColor":null,"isSpoiler":true,"revealId":4}""")
            append(" boo")
            pop()
        }
        val opened = mutableListOf<String>()
        val mentioned = mutableListOf<String>()
        val linkStyles = TextLinkStyles(SpanStyle(color = Color.Blue))
        // A view's styler colours mentions and hands their clicks to the profile opener.
        val styler = object : MessageTextPostprocessor(linkStyles, { opened += it }) {
            override fun buildSpans(mention: MatrixToLink.UserMention, context: FormatContext): List<AnnotatedString.Annotation> =
                listOf(
                    LinkAnnotation.Clickable("user_mention_click", null) { mentioned += mention.userId },
                    SpanStyle(color = Color.Red),
                )
        }

        val text = styler.format(MatrixBodyParseResult(body), state)

        assertEquals("Hi Alice, see example.org boo", text.text)
        assertEquals(FontWeight.Bold, text.spanStyles.single { it.start == 0 }.item.fontWeight)
        assertEquals(Color.Red, text.spanStyles.single { it.start == 3 && it.end == 8 }.item.color)
        val links = text.getLinkAnnotations(0, text.length)
        val mention = links.single { it.start == 3 }.item
        mention.linkInteractionListener!!.onClick(mention)
        assertEquals(listOf("@alice:example.org"), mentioned)
        val link = links.single { it.start == 14 }.item as LinkAnnotation.Url
        assertEquals(linkStyles, link.styles)
        link.linkInteractionListener!!.onClick(link)
        assertEquals(listOf("https://example.org/a"), opened)
        // The spoiler keeps its mx:SPAN annotation, gets its colour and is revealed by a click.
        assertEquals(1, text.getStringAnnotations("mx:SPAN", 0, text.length).size)
        assertEquals(Color.Blue, text.spanStyles.single { it.start == 25 }.item.color)
        val spoiler = links.single { it.start == 25 }.item
        spoiler.linkInteractionListener!!.onClick(spoiler)
        assertEquals(setOf(4), state.expandedItems.value)
    }

    @Test
    fun matrixLinksAreReadByKindWithTheirServers() {
        assertEquals(
            MatrixToLink.MessageLink("!room:example.org", "\$ev", listOf("example.org", "b.org"), "https://matrix.to/#/!room:example.org/%24ev?via=example.org&via=b.org"),
            MatrixToLink.parse("https://matrix.to/#/!room:example.org/%24ev?via=example.org&via=b.org"),
        )
        assertEquals(MatrixToLink.RoomLink("#chat:example.org", null, "matrix:r/chat:example.org"), MatrixToLink.parse("matrix:r/chat:example.org"))
        assertEquals(MatrixToLink.UserMention("@bob:example.org", "matrix:u/bob:example.org"), MatrixToLink.parse("matrix:u/bob:example.org"))
        assertNull(MatrixToLink.parse("https://example.org/#/@bob:example.org"))
        assertNull(MatrixToLink.parse("https://matrix.to/#/@bob:example.org/extra"))
    }

    @Test
    fun aMatrixLinkWithABarePercentSignIsNoLink() {
        assertNull(MatrixToLink.parse("https://matrix.to/#/#sale-50%off:example.org"))
    }
}
