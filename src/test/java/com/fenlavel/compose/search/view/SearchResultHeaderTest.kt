package com.fenlavel.compose.search.view

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A message search hit's header names the sender and, unless it is the sender's own, the room (the string the code names by number). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchResultHeaderTest {
    @Test
    fun theHeaderNamesTheRoomUnlessItIsTheSendersName() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            SearchResult(AnnotatedString("Alice"), "Plans", false, AnnotatedString("See you at 8"), "Today", {})
            SearchResult(AnnotatedString("Bob"), "Bob", true, AnnotatedString("On my way"), "Today", {})
        }
        shadowOf(Looper.getMainLooper()).idle()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val texts = (content.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(true)
            .flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.map { it.text }
        assertEquals(listOf("Alice in Plans", "Bob"), texts.filter { it.startsWith("Alice") || it.startsWith("Bob") })
    }
}
