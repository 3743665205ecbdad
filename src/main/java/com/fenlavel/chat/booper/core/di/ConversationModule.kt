package com.fenlavel.chat.booper.core.di

import androidx.compose.animation.core.u1_2
import com.fenlavel.chat.booper.attachments.BooperAttachmentViewModel
import com.fenlavel.chat.booper.conversation.BooperAttachmentRepository
import com.fenlavel.chat.booper.conversation.ConversationMessageStore
import com.fenlavel.chat.booper.conversation.MessageServiceRouter
import com.fenlavel.chat.booper.core.work.AttachmentDownloadLaunchReason
import com.fenlavel.chat.booper.sdk.BeeperSendMessageService
import com.fenlavel.chat.booper.sdk.LocalBridgeSendMessageService
import com.fenlavel.conversation.model.AttachmentViewModel
import com.fenlavel.database.persistent.messages.AudioMessageContent
import com.fenlavel.media.AttachmentRepository
import com.fenlavel.media.sticker.ImagePackUsage
import com.fenlavel.media.sticker.StickerProvider
import com.fenlavel.media.sticker.StickerProviderMode
import com.fenlavel.stickers.StickerManager
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The conversation's singletons: the attachment repository, which the audio player, the
 * composer, the media fetchers and the cache cleanup take (as AttachmentRepository or by its class);
 * the message store the send workers take, which hands each request to the local bridge's send
 * service for a ".localhost" room and to the chat SDK's for any other (u1_2's case 6 picks); and
 * the sticker manager (the sticker maker and the room's stickers); the composer's sticker and emote
 * pickers' provider, one per picker over its scope and room (both pickers show the room's packs, so
 * it loads them), and the image pack settings route's, over its scope in the dedicated settings
 * mode; and the attachment view model of a message's media (the named ones, "avatars" and
 * "inlineImage", are startDefinitionsModule's).
 */
val conversationModule: Module = module {
    single { BooperAttachmentRepository(androidContext(), get()) } bind AttachmentRepository::class
    single { LocalBridgeSendMessageService() }
    @Suppress("UNCHECKED_CAST")
    single<ConversationMessageStore> {
        MessageServiceRouter(u1_2(get<LocalBridgeSendMessageService>(), 6, get<BeeperSendMessageService>()) as (String?) -> ConversationMessageStore)
    }
    single<StickerManager> { StickerRepositoryDefinition()(this, it) }
    factory { (scope: CoroutineScope, roomId: String?) ->
        StickerProvider(
            androidApplication(), scope, roomId.orEmpty(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            true, ImagePackUsage.Sticker, StickerProviderMode.Room,
        )
    }
    // The image pack settings route's provider over the route's scope: the packs of every room,
    // not one room's.
    factory(named("imagePackSettingsStickerProvider")) { (scope: CoroutineScope) ->
        StickerProvider(
            androidApplication(), scope, "", get(), get(), get(), get(), get(), get(), get(), get(), get(),
            true, ImagePackUsage.Sticker, StickerProviderMode.DedicatedImagePackSettings,
        )
    }
    // A message's media as the conversation's contents ask for it: by its uri (with a thumbnail's
    // uri or null after it), or by a voice message's content, whose path is the uri.
    viewModel<AttachmentViewModel> { params ->
        val media = params.values.first()
        val key = if (media is AudioMessageContent) media.path else media as String
        BooperAttachmentViewModel(key, params.values.getOrNull(1) as String?, androidApplication(), AttachmentDownloadLaunchReason.ATTEMPT_RENDER)
    }
}
