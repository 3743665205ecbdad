/*
 * Registers one shared InboxActionProcessor in Koin, built from the Application, the chat preview
 * and inbox action repositories, and the data store.
 */
package com.fenlavel.chat.booper.core.di

import android.app.Application
import com.fenlavel.chat.booper.inbox.InboxActionProcessor
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.inbox.InboxActionRepository
import org.koin.core.module.Module
import org.koin.dsl.module

fun inboxActionProcessorPlatformModule(): Module = module {
    single { InboxActionProcessor(get<Application>(), get<ChatPreviewRepository>(), get<BooperDataStore>(), get<InboxActionRepository>()) }
}
