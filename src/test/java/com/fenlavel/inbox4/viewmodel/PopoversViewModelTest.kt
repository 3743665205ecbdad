package com.fenlavel.inbox4.viewmodel

import android.app.Application
import com.fenlavel.chat.booper.inbox.view.popover.PopoverKind
import com.fenlavel.datastore.BooperDataStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The inbox's double-notifications popover: shown after a second notification, gone once dismissed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PopoversViewModelTest {
    private val chat = SignedInChat()

    @After
    fun stop() = chat.close()

    @Test
    fun theDismissedPopoverIsAcknowledgedAndHidden() {
        val popovers = chat.koin.get<PopoversViewModel>()
        runBlocking {
            chat.koin.get<BooperDataStore>().incrementNotificationCount()
            chat.koin.get<BooperDataStore>().incrementNotificationCount()
        }
        val shown = chat.await { popovers.popovers.popoverKinds.value.filterIsInstance<PopoverKind.DoubleNotificationsPopover>().firstOrNull() }!!

        popovers.showPopover(PopoverEvent.Dismissed(shown))
        assertNotNull(chat.await { popovers.popovers.popoverKinds.value.takeIf { kinds -> kinds.none { it is PopoverKind.DoubleNotificationsPopover } } })
    }
}
