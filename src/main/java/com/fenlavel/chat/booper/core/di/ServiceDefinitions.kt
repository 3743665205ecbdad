/*
 * Declares Koin modules for app services, repositories and DAOs, view models, and the audio
 * message holder. Each get() is filled by type from the loaded modules when Koin builds the
 * instance.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.contacts.ContactProvider
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.work.SendReactionWorker
import com.fenlavel.conversation.ui.components.messagecomposer.voice.AudioMessageStateHolder
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.messages.AudioMessageContent
import com.fenlavel.media.PendingIntentHolder
import com.fenlavel.messages.LocalEchoRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.androidx.workmanager.dsl.worker
import org.koin.dsl.module

/** Koin module. */
internal val appContextModule = module {
    single { PendingIntentHolder() }
    // Both constructor arguments are resolved by type each time Koin creates this worker.
    worker { SendReactionWorker(get(), get()) }
}

internal val repositoryModule = module {
    single { ContactProvider(androidContext(), get(), get(), get()) }
    single { UserManager(androidContext()) }
    // Each DAO single pulls the database single and keeps the DAO it returns, so
    // BeeperRoomDatabase must be resolvable before either DAO is first requested.
    single { get<BeeperRoomDatabase>().roomTagDao() }
    single { get<BeeperRoomDatabase>().alwaysNotifyDao() }
    // All four arguments are resolved by type in constructor order, so each parameter type needs
    // exactly one matching definition.
    single { LocalEchoRepository(get(), get(), get(), get()) }
}

internal val viewModelModule = module {
    viewModel(definition = conversationViewModelDefinition)
}

internal val audioModule = module {
    // Callers must pass parametersOf with these four values in this order, because Koin
    // destructures them by position; context and audioPlayer come from the container.
    viewModel { (senderId: String, messageId: String, audioUri: String, content: AudioMessageContent) ->
        AudioMessageStateHolder(
            senderId,
            messageId,
            audioUri,
            content,
            context = get(),
            audioPlayer = get(),
        )
    }
}
