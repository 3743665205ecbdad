package com.fenlavel.chat.booper.core.di

import app.composer.ResourcesHolder
import com.fenlavel.conversation.ui.components.content.util.EventHtmlRenderer
import com.fenlavel.conversation.ui.components.content.util.HtmlNormalizer
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The conversation components' singletons: the renderer of HTML message bodies (the Application
 * warms it up), the resources holder it takes (FactoryFunction's kind 0 builds the same) and the
 * normalizer the message bodies' HTML passes through before it.
 */
val conversationComponentsModule: Module = module {
    factory { ResourcesHolder(androidContext().resources) }
    single { EventHtmlRenderer(get(), androidContext(), get()) }
    single { HtmlNormalizer() }
}
