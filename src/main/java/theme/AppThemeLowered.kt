package theme

import androidx.compose.foundation.lowered.invokeLowered
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/** [AppTheme] as the lowered previews call it: its default settings, their content lambda on the passed Composer. */
@Suppress("UNCHECKED_CAST")
fun AppTheme(content: Function2<*, *, *>, composer: Composer, changed: Int) =
    invokeLowered(composer) { AppTheme { (content as (Composer, Int) -> Any?)(currentComposer, 0) } }
