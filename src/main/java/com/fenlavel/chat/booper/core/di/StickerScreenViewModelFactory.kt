/*
 * Registers StickerScreenViewModel with Koin's viewModel DSL, so each one is built with the
 * StickerDao the container resolves.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.settings.StickerScreenViewModel
import com.fenlavel.database.persistent.stickers.StickerDao
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

fun stickerScreenPlatformModule(): Module = module { viewModel { StickerScreenViewModel(get<StickerDao>()) } }
