/*
 * Renders one lazy-list entry by calling EmoticonCommands with the stored filter and the proMode
 * setting, with no checkbox, zero icon size and paddings, and no background, text style or title.
 */
package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.fenlavel.compose.InboxUISettings
import kotlin.jvm.functions.Function4

class EmptyTextItemContent(
    val text: InboxFilter,
    val settings: InboxUISettings,
    i: Int
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var flags = changed
        // Bits 0x30 are filled in only when the caller left them zero: 32 if composer.e(index)
        // returns true, else 16. Nonzero bits from changed are kept as they are.
        if ((flags and 0x30) == 0) {
            flags = flags or if (composer.e(index)) 32 else 16
        }
        // Example: changed 0 with composer.e true gives flags 32, so flags and 0x91 is 0, not 144,
        // and the second argument is true. Flags of 144 would give false.
        if (composer.s(flags and 1, (flags and 0x91) != 144)) {
            EmoticonCommands(
                inboxFilter = text,
                compactMode = settings.proMode,
                showCheckbox = false,
                iconSize = 0f,
                iconStartPadding = 0f,
                iconEndPadding = 0f,
                verticalPadding = null,
                backgroundColor = null,
                textStyle = null,
                title = null,
                composer = composer,
                changed = 0,
                changed1 = 1016
            )
        } else {
            composer.H()
        }
    }
}
