package com.fenlavel.conversation.core.di

import app.composer.ResourcesHolder
import com.fenlavel.conversation.ui.components.content.util.ContentUtil
import com.fenlavel.conversation.ui.components.content.util.EventHtmlRenderer
import com.fenlavel.conversation.ui.components.messagecomposer.mediapicker.provider.GalleryMediaProvider
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Each single is built once per Koin container, on first request, so declaration order does not
 * matter. EventHtmlRenderer's two get() calls are resolved by parameter type (both the resources
 * holder). The composer's and the content's resources are one class in the tree (ResourcesHolder;
 * ComposerResources and ContentResources were its two names), so the second line replaces the
 * first; the renderer was MessageTextRenderer.
 */
val conversationModule = module {
    single { GalleryMediaProvider(androidContext()) }
    single { ResourcesHolder(androidContext().resources) }
    single { ResourcesHolder(androidContext().resources) }
    single { EventHtmlRenderer(get(), androidContext(), get()) }
    single { ContentUtil() }
}
