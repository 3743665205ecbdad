package com.fenlavel.chat.booper.core.di

import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedScreenViewModel
import com.fenlavel.chat.booper.onboarding.syncing.SyncingViewModel
import com.fenlavel.chat.booper.push.BooperNotifier
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.onboarding.LaunchDestination
import io.ktor.client.HttpClient
import notification.permission.NotificationPermissionViewModel
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.TypeQualifier
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The start's screens resolve their view models and what those inject through the app's own
 * modules, as BooperApplication registers them (its Koin starts from the App Startup initializer).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class StartKoinDefinitionsTest {
    private fun koin() = ApplicationProvider.getApplicationContext<BooperApplication>().let { GlobalContext.get() }

    @Test
    fun theSignedOutStartResolvesItsViewModelsAndServices() {
        val koin = koin()
        koin.get<SharedViewModel>()
        koin.get<ConnectViewModel>()
        koin.get<GetStartedScreenViewModel>()
        koin.get<NotificationPermissionViewModel>()
        koin.get<SyncingViewModel>()
        koin.get<BooperNotifier>()
        koin.get<BeeperNavigation>()
        koin.get<HttpClient>()
        // The navigation installers of the root, inbox and onboarding destinations are registered,
        // the launch step's among them (the signed-out start's first screen).
        assertTrue(koin.getAll<Function1<*, *>>().size >= 16)
        assertNotNull(koin.getOrNull<Function1<*, *>>(TypeQualifier(LaunchDestination::class)))
    }
}
