/*
 * Renders one lazy-list entry through EmoticonCommands for the query filter c, with compact mode
 * taken from d.proMode. It uses IconSizes.iconSize, zero start and end icon padding, a vertical
 * padding from r2_2.a(3, 0.0f), and a text style built from the composer.Q(rk_2.a) result. The
 * title is a one-element list holding a fixed string.
 */
package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.r2_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.theme.IconSizes
import kotlin.jvm.functions.Function4
import lists.ImmutableLists
import typography.TypographyStyles

class ReallyMattersItemContent(
    val c: InboxFilter.QueryFilter,
    val d: InboxUISettings,
    i: Int
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var flags = changed
        // Bits 0x30 are filled in from composer.e(index) only when the caller left them zero: 32
        // if true, else 16.
        if ((flags and 0x30) == 0) {
            flags = flags or if (composer.e(index)) 32 else 16
        }
        // Example: flags 144 gives flags and 0x91 equal to 144, so the second argument is false.
        // Flags 32 gives 0, so it is true.
        if (composer.s(flags and 1, (flags and 0x91) != 144)) {
            // One value feeds both icon paddings, so changing it moves the start and end padding
            // together.
            val padding = 0f
            EmoticonCommands(
                inboxFilter = c,
                compactMode = d.proMode,
                showCheckbox = false,
                iconSize = IconSizes.iconSize,
                iconStartPadding = padding,
                iconEndPadding = padding,
                verticalPadding = r2_2.a(3, 0.0f),
                backgroundColor = null,
                textStyle = TypographyStyles.listItemStyle((composer.Q(rk_2.a) as qk_2).o),
                title = ImmutableLists.of(arrayOf("THIS TEXT REALLY MATTERS")),
                composer = composer,
                changed = 807103488,
                changed1 = 128
            )
        } else {
            composer.H()
        }
    }
}
