package com.fenlavel.conversation.ui.components.content.util

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * What the message text composables take from Koin: the HTML renderer of message bodies.
 */
class TextContentDependencies : KoinComponent {
    val renderers: EventHtmlRenderer by inject()
}
