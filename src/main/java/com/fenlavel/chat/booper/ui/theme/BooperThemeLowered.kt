package com.fenlavel.chat.booper.ui.theme

import androidx.compose.foundation.lowered.invokeLowered
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/** [BooperTheme] as the lowered previews call it: their content lambda on the passed Composer. */
@Suppress("UNCHECKED_CAST")
fun BooperTheme(content: Function2<*, *, *>, composer: Composer, changed: Int) =
    invokeLowered(composer) { BooperTheme { (content as (Composer, Int) -> Any?)(currentComposer, 0) } }
