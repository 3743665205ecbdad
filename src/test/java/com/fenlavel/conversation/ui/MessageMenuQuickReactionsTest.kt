package com.fenlavel.conversation.ui

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.conversation.ui.components.message.EmojiPanel
import im.vector.app.features.rageshake.FileLogTree
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import reactions.ReactionPickerConfig
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * A message's long-press menu in a chat that takes any reaction: its quick-reaction row
 * (EmojiPanel as ContextMenuLayout hands it the chat's reactions, none listed) over the app's emoji data.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageMenuQuickReactionsTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun theMenuOffersTheDefaultQuickReactions() {
        // The app's crash handler hands what nothing caught on to the one before it (a device ends the app).
        val crashes = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        val koin = KoinInitializer().create(ApplicationProvider.getApplicationContext<Application>()).koin
        Timber.uproot(koin.get<FileLogTree>())
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val reacted = mutableListOf<String>()
        activity.setContent {
            EmojiPanel(ReactionPickerConfig.Emojis(null), mutableStateOf(false), 360.dp, "!plans:local") { reacted += it }
        }
        val root = activity.window.decorView
        repeat(40) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
            roots(root).forEach { it.measureAndLayoutForTest() }
        }
        // 360dp holds six cells, the row five of them, before its More button.
        assertEquals(listOf("👍", "❤️", "😂", "😮", "😢"), texts(root).take(5))
        assertEquals(emptyList<String>(), crashes.map { it.toString() })
        (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).disposeComposition()
    }

    private fun roots(view: View): List<RootForTest> =
        (if (view is RootForTest) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } } ?: emptyList())

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun texts(root: View) = roots(root).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
}
