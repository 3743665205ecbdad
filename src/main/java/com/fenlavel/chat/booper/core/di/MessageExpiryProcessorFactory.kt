/*
 * Registers one shared MessageExpiryProcessor in Koin, constructed without injected dependencies.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.conversation.MessageExpiryProcessor
import org.koin.core.module.Module
import org.koin.dsl.module

fun messageExpiryProcessorPlatformModule(): Module = module { single { MessageExpiryProcessor() } }
