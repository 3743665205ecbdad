package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import android.net.Uri
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TransformedUriFlowTest {
    @Test
    fun finishedTransformDeliversTheNewUri() {
        val uri = Uri.parse("file:///tmp/out.jpg")
        val state = MutableStateFlow<TransformState>(TransformState.Transformed(uri, 10L, null, "image/jpeg", "out.jpg", null))
        val emitted = runBlocking { withTimeout(1000) { TransformedUriFlow(CompletedTransformFlow(state)).first() } }
        assertEquals(uri, emitted)
    }
}
