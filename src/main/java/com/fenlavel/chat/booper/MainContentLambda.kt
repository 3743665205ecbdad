package com.fenlavel.chat.booper

import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.lowered.runComposable

/**
 * The content lambda of the lowered setContent (SwitchComposableLambda's kind 0): the activity's
 * MainContent, with the saved state it started from. The theme state is the one the activity's
 * content reads; the lowered form hands it along.
 */
class MainContentLambda(
    private val activity: MainActivity,
    private val savedInstanceState: Bundle?,
    private val themeSettings: MutableState<*>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) =
        runComposable(composer, changed) { activity.MainContent(savedInstanceState) }
}
