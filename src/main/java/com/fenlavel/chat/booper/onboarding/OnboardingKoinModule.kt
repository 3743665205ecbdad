package com.fenlavel.chat.booper.onboarding

import com.fenlavel.chat.booper.connect.LocalChatNetworkRepository
import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceViewModel
import com.fenlavel.chat.migration.incoming.BeeperIncomingAppMigrationManager
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * Part 9's definitions, for the app's modules to include: the local chat network repository the
 * connect view model takes, the older app's migration service client that device verification
 * asks first, and the device verification view model.
 */
val onboardingModule: Module = module {
    single { LocalChatNetworkRepository() }
    single { BeeperIncomingAppMigrationManager(get()) }
    viewModel { VerifyThisDeviceViewModel() }
}
