package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.bridge.BridgeType
import harness.awaitUserManagerStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The drawer's entries on the classic inbox's view model: an entry turns its filter on, the same
 * entry again turns it off (back to the inbox), another entry switches to its own filter.
 * The view model starts its home list on creation, so it runs in the app (its Koin).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = com.fenlavel.chat.booper.BooperApplication::class)
class InboxDrawerFilterTest {
    @Test
    fun anEntryTogglesItsFilterAndAnotherEntrySwitches() {
        awaitUserManagerStart()
        val viewModel = InboxViewModel(InboxMode.HomeMode)

        viewModel.toggleSpace(BridgeType.SIGNAL, "signal", "Ann")
        val network = viewModel.modeState.value as InboxMode.Filter
        assertEquals(InboxMode.Filter.FilterType.Network, network.type)
        assertEquals("signal", network.bridgeId)

        viewModel.toggleSpace("!space:x")
        assertEquals("!space:x", (viewModel.modeState.value as InboxMode.Filter).bridgeSpaceItem?.id)

        viewModel.toggleSpace("!space:x")
        assertEquals(InboxMode.HomeMode, viewModel.modeState.value)
    }
}
