/*
 * Top-level Koin module holding one shared MessageReader, built without dependencies.
 */
package com.fenlavel.chat.booper.core.di

import tts.MessageReader
import org.koin.core.module.Module
import org.koin.dsl.module

val objectHolderPlatformModule: Module = module { single { MessageReader() } }
