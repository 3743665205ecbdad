/*
 * Registers one shared LabelPreviewRefresher in Koin, built from whatever ChatPreviewRepository
 * the container resolves.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.inbox.LabelPreviewRefresher
import org.koin.core.module.Module
import org.koin.dsl.module

fun chatPreviewUseCasePlatformModule(): Module = module {
    single { LabelPreviewRefresher(get<ChatPreviewRepository>()) }
}
