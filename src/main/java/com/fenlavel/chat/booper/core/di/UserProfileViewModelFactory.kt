/*
 * Declared with a getter, so each read builds a new Koin module that registers
 * UserProfileViewModel with no dependencies.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.settings.UserProfileViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val userProfilePlatformModule: Module
    get() = module { viewModel { UserProfileViewModel() } }
