package com.fenlavel.chat.booper.core.di

import coil3.ImageLoader
import com.fenlavel.conversation.ui.components.audio.Media3AudioPlayer
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The audio player of voice and audio messages, one for the app: the shared view model, the
 * conversation, the composer and the playback service take the same one (ModuleDefinitions' last
 * case builds it the same way).
 */
val conversationAudioModule: Module = module {
    single { Media3AudioPlayer(androidContext(), get(), get(), get<ImageLoader>(named("avatars"))) }
}
