package com.fenlavel.chat.booper.connect.ui

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import com.fenlavel.chat.booper.sdk.ForegroundState
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountsDestination
import harness.awaitUserManagerStart
import harness.resumeComposeFrames
import harness.stepMainLooper
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLog

/**
 * The settings' chat accounts page (ChatAccountsDestination) of a signed-in user, as the start tests
 * drive it: the server's feature flags (the SDK's account data) enable the SDK stand-in's bridge
 * local-dummy and Discord.
 */
internal class ChatAccountsPage {
    val sdk get() = GlobalContext.get().get<FFIBeeperSdk>()
    lateinit var activity: MainActivity

    val navigation get() = GlobalContext.get().get<BeeperNavigation>()

    /** Signs in through the SDK, which the app resumes (as its lifecycle observer does), and opens the page. */
    fun open(): View {
        ShadowLog.stream = System.out
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            sdk.setAccountData("localhost.com.beeper.feature_flags", """{"features":{"*":{"bridge:local-dummy":true,"bridge:discordgo":true}}}""")
            koin.get<FeatureFlagsRepository>().refreshFeatureFlags(null)
            sdk.onAppResumed(ForegroundState.AppTag, true)
        }
        resumeComposeFrames()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        idle(root)
        navigation.navigateTo(ChatAccountsDestination(), false)
        waitFor(root) { "Add account" in texts(root) }
        return root
    }

    fun waitFor(root: View, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out on ${texts(root)}")
            idle(root)
        }
    }

    /** The node showing [text], or its nearest clickable ancestor. */
    fun clickable(root: View, text: String): SemanticsNode {
        val node = nodes(root).first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        return generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
    }

    /** Runs the click action of the node showing [text] (or of its nearest clickable ancestor). */
    fun click(root: View, text: String) {
        waitFor(root) { text in texts(root) }
        clickable(root, text).config[SemanticsActions.OnClick].action!!.invoke()
        idle(root)
    }

    fun setTextNodes(root: View) = nodes(root).filter { it.config.getOrNull(SemanticsActions.SetText) != null }

    fun texts(root: View): List<String> =
        nodes(root).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Steps the main looper (harness.stepMainLooper: bounded, as a popup that asks for a frame every frame
     * never lets idleFor return); Robolectric runs no draw pass, so the compose roots are laid out by hand.
     */
    fun idle(root: View) = repeat(10) {
        Thread.sleep(20)
        stepMainLooper()
        roots(root).forEach { it.measureAndLayoutForTest() }
    }

    fun nodes(root: View) = roots(root).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** The compose roots of the activity's window and of the windows over it (the sign-in sheet's). */
    fun roots(root: View): List<RootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        return (listOf(root) + views).distinct().flatMap { composeRoots(it) }
    }

    fun composeRoots(view: View): List<RootForTest> =
        (if (view is RootForTest) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { composeRoots(group.getChildAt(it)) } } ?: emptyList())

    fun View.findWebView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).findWebView() } }
}
