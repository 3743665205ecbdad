package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.inbox.viewmodel.ManageLabelStateHolder
import com.fenlavel.inbox.LabelsRepository
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Factory, so each request builds a new ManageLabelStateHolder with unshared state.
 */
fun inboxFilterViewModelPlatformModule(): Module = module {
    factory { ManageLabelStateHolder() }
    // The holder's label saves and deletes refresh the inbox previews through it.
    single { LabelsRepository(get()) }
}
