package com.fenlavel.chat.booper.core.di

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.onboarding.LogoutState
import com.fenlavel.chat.booper.onboarding.OnboardingTopBarConfig
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.LocalBeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.OnboardingNavDisplay
import com.fenlavel.chat.booper.ui.navigation.onboarding.LaunchDestination
import harness.awaitUserManagerStart
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The route a signed-out start puts on the onboarding stack (LaunchDestination) is drawn by the
 * entry the app's Koin modules install: the onboarding display shows the welcome step's buttons.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class OnboardingLaunchEntryTest {
    @Test
    fun theLaunchEntryShowsTheWelcomeStep() {
        awaitUserManagerStart()
        // Activities get their own display contexts, as on a device (the launch step reads the display).
        System.setProperty("robolectric.createActivityContexts", "true")
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val navigation = GlobalContext.get().get<BeeperNavigation>()
        controller.get().setContent {
            CompositionLocalProvider(LocalBeeperNavigation provides navigation) {
                OnboardingNavDisplay(
                    listOf(LaunchDestination), {},
                    LogoutState(mutableStateOf(OnboardingTopBarConfig()), mutableStateOf(false)),
                )
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val content = controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val texts = (content.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(true)
            .flatMap { node -> node.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { it.text } }
        assertTrue(texts.toString(), "Continue with email" in texts)
        controller.pause().stop().destroy()
    }
}
