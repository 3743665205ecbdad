package com.fenlavel.conversation.ui.components.messagecomposer.commands

import android.app.Application
import android.text.SpannableString
import android.text.Spanned
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.conversation.ui.components.messagecomposer.commands.spans.MentionSpan
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The composer's mention handler, removing mentions whose text was edited. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MentionCommandHandlerTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun stop() = scope.cancel()

    @Test
    fun theCursorGoesToTheRightmostStaleMentionAfterAllRemovals() {
        // No room ids, so the member list is never loaded and the DAO is never asked.
        val dao = Proxy.newProxyInstance(RoomDao2::class.java.classLoader, arrayOf(RoomDao2::class.java)) { _, _, _ -> null } as RoomDao2
        val handler = CommandHandler.MentionCommandHandler(context, CommandSettings("@me:x", true, null, 0, emptyList(), "!r:x"), scope, dao)
        val text = SpannableString("@alicX hi @boX x")
        text.setSpan(MentionSpan(context, null, null, "@alice:x", "alice"), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(MentionSpan(context, null, null, "@bob:x", "bob"), 10, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val (result, selection) = handler.removeStale(text)
        assertEquals(" hi  x", result.toString())
        assertEquals("cursor, where \"@boX\" was", 4, selection)
    }
}
