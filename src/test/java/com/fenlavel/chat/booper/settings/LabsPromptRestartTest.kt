package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Test

class LabsPromptRestartTest {
    @Test
    fun aToggleThatNeedsNoRestartDoesNotPrompt() {
        val prompt = mutableStateOf(false)
        var accepted = 0
        LabsPromptRestart(prompt).invoke(false) { accepted++ }
        assertEquals(1 to false, accepted to prompt.value)
        LabsPromptRestart(prompt).invoke(true) { accepted++ }
        assertEquals(2 to true, accepted to prompt.value)
    }
}
