/*
 * Registers ReviewPromptController as one shared Koin singleton with no injected dependencies.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.review.ReviewPromptController
import org.koin.core.module.Module
import org.koin.dsl.module

fun reviewPromptControllerPlatformModule(): Module = module { single { ReviewPromptController() } }
