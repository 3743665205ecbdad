package com.fenlavel.conversation.ui

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The message expiry dialog's save button (ExpirySettingAction, as MessageExpirySettingDialog builds it). */
@RunWith(RobolectricTestRunner::class)
class ExpirySettingActionTest {
    @Test
    fun aFailedSaveRestoresTheStoredChoiceAndATapWhileSavingStartsNoSecondSave() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val inProgress = mutableStateOf(false)
        val selection = mutableStateOf<Long?>(300_000L)
        val saves = mutableListOf<(Result<Unit>) -> Unit>()
        var dismissed = 0
        val save = ExpirySettingAction(
            context, inProgress, selection, { dismissed++ }, { _: Long?, done: (Result<Unit>) -> Unit -> saves += done },
            60_000L, CoroutineScope(Dispatchers.Unconfined),
        )
        save.invoke()
        save.invoke()
        assertEquals(1, saves.size)
        saves[0](Result.failure(IllegalStateException("no server")))
        assertEquals(60_000L, selection.value)
        assertFalse(inProgress.value)
        assertEquals(0, dismissed)
        save.invoke()
        saves[1](Result.success(Unit))
        assertEquals(1, dismissed)
    }
}
