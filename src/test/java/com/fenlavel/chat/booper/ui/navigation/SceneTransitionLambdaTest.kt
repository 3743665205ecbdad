package com.fenlavel.chat.booper.ui.navigation

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SceneTransitionLambdaTest {
    @Test
    fun matrixMediaLoadsAlwaysLocalFilesOnlyWhenAllowed() {
        val uris = listOf("mxc://server/a", "localmxc://server/b", "file:///tmp/c", "https://example.org/d")
        assertEquals(listOf(true, false, false, false), uris.map { SceneTransitionLambda(false, 1)(it) })
        assertEquals(listOf(true, true, true, false), uris.map { SceneTransitionLambda(true, 1)(it) })
    }
}
