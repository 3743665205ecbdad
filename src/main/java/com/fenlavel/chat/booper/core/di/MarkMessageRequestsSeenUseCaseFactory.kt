/*
 * Registers MarkMessageRequestsSeenUseCase as one shared Koin singleton, constructed without
 * injected dependencies.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.inbox.usecase.MarkMessageRequestsSeenUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

fun markMessageRequestsSeenUseCasePlatformModule(): Module =
    module { single { MarkMessageRequestsSeenUseCase() } }
