/*
 * Registers StorageScreenViewModel with Koin's viewModel DSL, giving it the Context, attachment
 * download DAO, attachment repository and data store; resolution fails if any of them is unbound.
 */
package com.fenlavel.chat.booper.core.di

import android.content.Context
import com.fenlavel.chat.booper.settings.StorageScreenViewModel
import com.fenlavel.database.persistent.messages.AttachmentDownloadDao
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.media.AttachmentRepository
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

fun storageScreenPlatformModule(): Module = module {
    viewModel { StorageScreenViewModel(get<Context>(), get<AttachmentDownloadDao>(), get<AttachmentRepository>(), get<BooperDataStore>()) }
}
