/*
 * Registers ReviewPromptRepository as one shared Koin singleton with no injected dependencies.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.review.ReviewPromptRepository
import org.koin.core.module.Module
import org.koin.dsl.module

fun reviewPromptRepositoryPlatformModule(): Module = module { single { ReviewPromptRepository() } }
