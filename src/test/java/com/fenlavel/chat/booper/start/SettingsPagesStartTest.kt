package com.fenlavel.chat.booper.start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.chat.booper.ui.navigation.settings.DevToolsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.MaterialColorSchemeDestination
import com.fenlavel.chat.booper.ui.navigation.settings.NotificationKeywordsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.SubscriptionsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.TopLevelSettingsDestination
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.LabsPrefs
import harness.awaitUserManagerStart
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * The settings pages SettingsKoinModule registers open over the settings list through the app's
 * navigation (back returns to the list), and a switch on the labs page (opened from the list's row) is saved to the data store.
 * The dev tools page shows its backfill stress test row (its launcher comes from Koin), the list's
 * subscription row opens the subscription page, and a keyword added on the notification keywords
 * page is saved to the data store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class SettingsPagesStartTest {
    @Test
    fun theSettingsPagesOpenOverTheSettingsList() {
        val root = startOnTheSettingsList()
        val pages = listOf<Pair<NavigationRoute, String>>(
            NotificationKeywordsDestination to "Notification keywords",
            MaterialColorSchemeDestination to "Material Color Scheme",
            DevToolsDestination to "Backfill Stress Test: OFF",
            DevToolsDestination to "Force sync",
        )
        for ((route, title) in pages) {
            navigation.navigateTo(route, false)
            idle(root)
            val page = texts(root)
            assertTrue("$route: ${navigation.settingsStack.toList()} $page", title in page)
            navigation.pop()
            idle(root)
            assertEquals(listOf(TopLevelSettingsDestination), navigation.settingsStack.toList())
        }
    }

    @Test
    fun aLabsSwitchIsSavedToTheDataStore() {
        val root = startOnTheSettingsList()
        awaitUserManagerStart()
        val dataStore = GlobalContext.get().get<BooperDataStore>()
        val before = dataStore.getPref(LabsPrefs.advancedHapticFeedback, PreferenceScope.GlobalScope)
        click(root, "Labs")
        assertTrue(texts(root).toString(), "Advanced haptic feedback" in texts(root))
        click(root, "Advanced haptic feedback")
        val deadline = System.currentTimeMillis() + 5_000
        while (dataStore.getPref(LabsPrefs.advancedHapticFeedback, PreferenceScope.GlobalScope) == before && System.currentTimeMillis() < deadline) idle(root)
        assertEquals(!before, dataStore.getPref(LabsPrefs.advancedHapticFeedback, PreferenceScope.GlobalScope))
    }

    @Test
    fun theSubscriptionRowOpensTheSubscriptionPage() {
        val root = startOnTheSettingsList()
        click(root, "Subscription")
        assertEquals(listOf(TopLevelSettingsDestination, SubscriptionsDestination), navigation.settingsStack.toList())
        assertTrue(texts(root).toString(), "Labs" !in texts(root))
    }

    @Test
    fun anAddedNotificationKeywordIsSavedToTheDataStore() {
        val root = startOnTheSettingsList()
        awaitUserManagerStart()
        val dataStore = GlobalContext.get().get<BooperDataStore>()
        navigation.navigateTo(NotificationKeywordsDestination, false)
        idle(root)
        composeRoots(root).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("lunch"))
        idle(root)
        click(root, "Add")
        val deadline = System.currentTimeMillis() + 5_000
        while ("lunch" !in runBlocking { dataStore.loadNotificationKeywords() } && System.currentTimeMillis() < deadline) idle(root)
        assertEquals(setOf("lunch"), runBlocking { dataStore.loadNotificationKeywords() })
        assertTrue(texts(root).toString(), "lunch" in texts(root))
    }

    private val navigation get() = GlobalContext.get().get<BeeperNavigation>()

    private fun startOnTheSettingsList(): View {
        ShadowLog.stream = System.out
        System.setProperty("robolectric.createActivityContexts", "true")
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        idle(root)
        navigation.navigateTo(TopLevelSettingsDestination, false)
        idle(root)
        return root
    }

    /** Runs the click action of the node showing [text] (or of its nearest clickable ancestor). */
    private fun click(root: View, text: String) {
        val node = composeRoots(root).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            ?: throw AssertionError("no \"$text\" on screen: ${navigation.settingsStack.toList()} ${texts(root)}")
        generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle(root)
    }

    private fun texts(root: View): List<String> =
        composeRoots(root).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Runs the main looper for about a second of frames. Compose lays out a changed page in its
     * draw pass, which Robolectric never runs, so each step also lays out the compose views.
     */
    private fun idle(root: View) = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        composeRoots(root).forEach { it.measureAndLayoutForTest() }
    }

    private fun composeRoots(view: View): List<RootForTest> =
        (if (view is RootForTest) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { composeRoots(group.getChildAt(it)) } } ?: emptyList())

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
}
