package com.fenlavel.chat.booper.core.di

import com.fenlavel.conversation.ui.components.content.util.HtmlNormalizer
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The conversation components' singleton that the conversation's own module (conversation.core.di)
 * lacks: the normalizer the message bodies' HTML passes through before the renderer.
 */
val conversationComponentsModule: Module = module {
    single { HtmlNormalizer() }
}
