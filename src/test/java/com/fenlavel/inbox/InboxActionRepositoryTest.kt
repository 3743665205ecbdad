package com.fenlavel.inbox

import app.inbox.db.InboxActionEntity
import app.inbox.db.MuteInboxActionEntity
import app.inbox.db.PinInboxActionEntity
import com.fenlavel.database.persistent.inboxactions.InboxActionState
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InboxActionRepositoryTest {
    @Test
    fun theActionTablesCombineIntoOneListInTheirFlowsOrder() = runBlocking {
        val mute = MuteInboxActionEntity(1, InboxActionState.PENDING, 10L, true)
        val pins = listOf(PinInboxActionEntity(2, InboxActionState.BLOCKED, 20L, true), PinInboxActionEntity(3, InboxActionState.PENDING, 30L, false))
        val transform = InboxActionsCombineTransform(null)
        val tables = listOf(flowOf(listOf<InboxActionEntity>(mute)), flowOf(emptyList<InboxActionEntity>()), flowOf<List<InboxActionEntity>>(pins))
        val rows = combineTransform<List<InboxActionEntity>, Any?>(tables) { lists ->
            transform(this, lists)
        }.first()
        assertEquals(listOf(mute) + pins, rows)
    }
}
