/*
 * Registers a Koin module whose view model factory builds AppIconPickerViewModel from the
 * AppIconManager resolved in the same container.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.settings.AppIconPickerViewModel
import com.fenlavel.icon.AppIconManager
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

fun appIconPickerPlatformModule(): Module = module {
    viewModel { AppIconPickerViewModel(get<AppIconManager>()) }
}
