package com.fenlavel.conversation.core.di

import com.fenlavel.conversation.ui.components.content.util.ContentResources
import com.fenlavel.conversation.ui.components.content.util.ContentUtil
import com.fenlavel.conversation.ui.components.content.util.MessageTextRenderer
import com.fenlavel.conversation.ui.components.messagecomposer.mediapicker.provider.GalleryMediaProvider
import com.fenlavel.conversation.ui.components.messagecomposer.util.ComposerResources
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Each single is built once per Koin container, on first request, so declaration order does not
 * matter. MessageTextRenderer's two get() calls are resolved by parameter type.
 */
val conversationModule = module {
    single { GalleryMediaProvider(androidContext()) }
    single { ComposerResources(androidContext().resources) }
    single { ContentResources(androidContext().resources) }
    single { MessageTextRenderer(get(), androidContext(), get()) }
    single { ContentUtil() }
}
