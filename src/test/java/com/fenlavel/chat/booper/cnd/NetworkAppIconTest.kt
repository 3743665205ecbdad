package com.fenlavel.chat.booper.cnd

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.cnd.model.Network
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A chat network's app icon, which the code holds as a number, is the drawable named after that network. */
@RunWith(RobolectricTestRunner::class)
class NetworkAppIconTest {
    @Test
    fun theGoogleChatSignInHeaderShowsTheNetworksAppIcon() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val network = Network.Cloud.GoogleChat()
        val intent = WebViewActivity.GetAuthRequirements().createIntent(context, WebViewAuthRequirementsInput(network, null))
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idle()
            activity.window.decorView.roots().forEach { it.measureAndLayoutForTest() }
        }

        assertEquals("ic_app_gchat", context.resources.getResourceEntryName(network.appIcon))
        val description = context.getString(R.string.network_icon_description)
        val nodes = activity.window.decorView.roots().flatMap { it.semanticsOwner.unmergedRootSemanticsNode.withDescendants() }
        assertTrue(nodes.any { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true })
    }

    private fun SemanticsNode.withDescendants(): List<SemanticsNode> = listOf(this) + children.flatMap { it.withDescendants() }

    private fun View.roots(): List<RootForTest> = listOfNotNull(this as? RootForTest) +
        ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).roots() } } ?: emptyList())
}
