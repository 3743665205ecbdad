package com.fenlavel.chat.booper.core.di

import coil3.ImageLoader
import com.fenlavel.conversation.ui.components.content.util.HtmlNormalizer
import com.fenlavel.conversation.ui.components.content.util.Linkify
import com.fenlavel.conversation.ui.components.content.util.TextFormatter
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolderFactory
import com.fenlavel.conversation.ui.components.messagecomposer.commands.CommandController
import com.fenlavel.conversation.ui.components.messagecomposer.voice.recorder.VoiceRecorder
import com.fenlavel.conversation.ui.components.messagecomposer.voice.recorder.VoiceRecorderL
import io.element.android.opusencoder.OggOpusEncoderImpl
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The conversation components' singletons that the conversation's own module (conversation.core.di)
 * lacks: the normalizer the message bodies' HTML passes through before the renderer, and the
 * composer's state holder factory (the conversation and the classic inbox take it), whose
 * attachments load through the media image loader and whose commands read the rooms, the user,
 * the emoji and the custom emoji; and the voice recorder, one for the app (ConversationRepository's
 * voice recording holders take it): it reads the microphone on the IO dispatcher into Ogg Opus.
 */
val conversationComponentsModule: Module = module {
    single { HtmlNormalizer() }
    // A reply quote's text (ReplyContent's ReplyText): formatted, then its links marked.
    single { TextFormatter() }
    single { Linkify() }
    single {
        MessageComposerStateHolderFactory(
            get(), androidApplication(), get<ImageLoader>(named("media")),
            CommandController.CommandDependencies(get(), get(), get(), get(), get()),
        )
    }
    // The message list's time formatting (the member list's read times), in the app's locale.
    factory { TimeFormatter(androidContext(), androidContext().resources.configuration.locales[0]) }
    single<VoiceRecorder> { VoiceRecorderL(androidContext(), Dispatchers.IO, OggOpusEncoderImpl()) }
}
