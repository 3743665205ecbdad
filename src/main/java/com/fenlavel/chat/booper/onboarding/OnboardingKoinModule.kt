package com.fenlavel.chat.booper.onboarding

import com.fenlavel.chat.booper.cnd.model.ChatNetworkRepository
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel
import com.fenlavel.chat.booper.connect.LocalChatNetworkRepository
import com.fenlavel.chat.booper.connect.model.CNDBottomSheetViewModel
import com.fenlavel.chat.booper.core.di.OnboardingStepRegistrar
import com.fenlavel.chat.booper.core.di.pickUsernameViaSdkStepLambda
import com.fenlavel.chat.booper.core.di.pickUsernameViaServicesStepLambda
import com.fenlavel.chat.booper.core.di.verifyDeviceStepLambda
import com.fenlavel.chat.booper.onboarding.cnd.OnboardingCNDViewModel
import com.fenlavel.chat.booper.onboarding.login.SignInCredentials
import com.fenlavel.chat.booper.onboarding.login.SignInViewModel
import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceViewModel
import com.fenlavel.chat.booper.onboarding.newuser.PickUsernameToRegisterViaSdkViewModel
import com.fenlavel.chat.booper.onboarding.newuser.PickUsernameViaBeeperServicesViewModel
import com.fenlavel.chat.booper.onboarding.newuser.RecoveryCodeGenerationViewModel
import com.fenlavel.chat.booper.ui.navigation.onboarding.PickUsernameToRegisterViaSdkDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.PickUsernameViaBeeperServicesDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.VerifyDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.RecoveryCodeGenerationDestination
import com.fenlavel.chat.migration.incoming.BeeperIncomingAppMigrationManager
import com.fenlavel.database.persistent.bridges.BridgeStateRepository
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

/**
 * The onboarding's definitions, for the app's modules to include: the local chat network repository the
 * connect view model takes, the older app's migration service client that device verification
 * asks first, the device verification view model, the chat network step's view model and its
 * connect sheet's (CNDBottomSheetViewModel, which the connect screens take from Koin), the
 * sign-in view model (for the credentials the signing-in step passes) and the recovery code
 * generation view model (for the route its screen passes); the username step's view models (the
 * services' registration takes the lead token and login request its route passes), and the
 * navigation entries of that step (both registrations) and of the device verification step; the
 * connect-networks screen's view model (CNDViewModel) with the repositories it takes (cnd's local
 * and cloud chat network repositories, the bridge states, which the bug report also reads).
 */
val onboardingModule: Module = module {
    single { LocalChatNetworkRepository() }
    single { BeeperIncomingAppMigrationManager(get()) }
    viewModel { VerifyThisDeviceViewModel() }
    viewModel { OnboardingCNDViewModel() }
    viewModel { CNDBottomSheetViewModel() }
    single { com.fenlavel.chat.booper.cnd.LocalChatNetworkRepository() }
    single { ChatNetworkRepository() }
    single { BridgeStateRepository(get()) }
    viewModel { CNDViewModel() }
    viewModel { (credentials: SignInCredentials) -> SignInViewModel(get(), get(), credentials) }
    viewModel { (route: RecoveryCodeGenerationDestination) -> RecoveryCodeGenerationViewModel(route, get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { (leadToken: String, requestId: String) -> PickUsernameViaBeeperServicesViewModel(leadToken, requestId) }
    viewModel { PickUsernameToRegisterViaSdkViewModel() }
    single<Function1<*, *>>(TypeQualifier(PickUsernameViaBeeperServicesDestination::class)) {
        OnboardingStepRegistrar(PickUsernameViaBeeperServicesDestination::class, emptyMap<Any, Any>(), this, pickUsernameViaServicesStepLambda)
    }
    single<Function1<*, *>>(TypeQualifier(PickUsernameToRegisterViaSdkDestination::class)) {
        OnboardingStepRegistrar(PickUsernameToRegisterViaSdkDestination::class, emptyMap<Any, Any>(), this, pickUsernameViaSdkStepLambda)
    }
    single<Function1<*, *>>(TypeQualifier(VerifyDestination::class)) {
        OnboardingStepRegistrar(VerifyDestination::class, emptyMap<Any, Any>(), this, verifyDeviceStepLambda)
    }
}
