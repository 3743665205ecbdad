package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.conversation.BooperAttachmentRepository
import com.fenlavel.media.AttachmentRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The conversation's singletons (part 6): the attachment repository, which the audio player, the
 * composer, the media fetchers and the cache cleanup take (as AttachmentRepository or by its class).
 */
val conversationModule: Module = module {
    single { BooperAttachmentRepository(androidContext(), get()) } bind AttachmentRepository::class
}
