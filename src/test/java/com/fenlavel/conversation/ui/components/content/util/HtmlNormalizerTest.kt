package com.fenlavel.conversation.ui.components.content.util

import com.fenlavel.chat.booper.core.di.conversationComponentsModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner

/** The message bodies' HTML normalizer as the conversation components' module provides it. */
@RunWith(RobolectricTestRunner::class)
class HtmlNormalizerTest {
    @Test
    fun breaksAndParagraphsLoseTheWhitespaceAfterThemButPreformattedTextKeepsIt() {
        val normalizer = koinApplication { modules(conversationComponentsModule) }.koin.get<HtmlNormalizer>()
        assertEquals("<p>Hi<br>there<br/>you</p>", normalizer.normalize("<p>\n  Hi<br>\n  there<br/> you</p>"))
        assertEquals("<pre>a\n  b</pre>", normalizer.normalize("<pre>a\n  b</pre>"))
    }
}
