/*
 * Assembles a SettingsViewModel from twenty dependencies pulled out of the Koin Scope it receives.
 * It uses the same Scope-and-ParametersHolder definition shape as the other factories in this
 * package. Each lookup is by type only, with a null qualifier and null parameters, and the
 * ParametersHolder argument is ignored. Because every get runs inside the call, a new view model
 * and a fresh round of lookups happen each time the factory is invoked.
 */
package com.fenlavel.chat.booper.core.di

import android.app.Application
import com.fenlavel.analytics.Analytics
import com.fenlavel.bridge.BridgeAccountStateRepository
import com.fenlavel.chat.booper.apiserver.ApiServerClient
import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import com.fenlavel.chat.booper.conversation.RoomRepository
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.contacts.BooperContactRepository
import com.fenlavel.chat.booper.push.BooperNotifier
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.settings.SettingsViewModel
import com.fenlavel.chat.booper.whoami.WhoAmIProvider
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datetime.DateChangedBroadcastReceiver
import com.fenlavel.emoji.BeeperEmojiManager
import com.fenlavel.icon.AppIconManager
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.review.ReviewPromptController
import com.fenlavel.database.persistent.matrix.rooms.RoomDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.useragent.UserAgent

class SettingsViewModelFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Arguments are positional and resolved left to right. RoomDao and RoomDao2 are separate
     * types, each bound to its own constructor slot, so a new constructor parameter needs its get
     * call inserted at the matching position.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) =
        SettingsViewModel(
            p1.get(Application::class, null, null),
            p1.get(BeeperSdk::class, null, null),
            p1.get(UserAgent::class, null, null),
            p1.get(UserManager::class, null, null),
            p1.get(BooperContactRepository::class, null, null),
            p1.get(BridgeAccountStateRepository::class, null, null),
            p1.get(RoomDao::class, null, null),
            p1.get(RoomDao2::class, null, null),
            p1.get(RoomRepository::class, null, null),
            p1.get(ChatPreviewRepository::class, null, null),
            p1.get(BooperDataStore::class, null, null),
            p1.get(Analytics::class, null, null),
            p1.get(IncomingMessageProcessor::class, null, null),
            p1.get(WhoAmIProvider::class, null, null),
            p1.get(BooperNotifier::class, null, null),
            p1.get(ReviewPromptController::class, null, null),
            p1.get(BeeperEmojiManager::class, null, null),
            p1.get(AppIconManager::class, null, null),
            p1.get(ApiServerClient::class, null, null),
            p1.get(DateChangedBroadcastReceiver::class, null, null),
        )
}
