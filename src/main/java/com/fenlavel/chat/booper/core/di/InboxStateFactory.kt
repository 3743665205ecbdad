/*
 * Registers StartNewChatHelper as a Koin singleton with no injected dependencies.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.inbox.viewmodel.StartNewChatHelper
import org.koin.core.module.Module
import org.koin.dsl.module

fun inboxStatePlatformModule(): Module = module { single { StartNewChatHelper() } }
