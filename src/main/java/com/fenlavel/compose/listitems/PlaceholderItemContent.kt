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

/**
 * List item content that shows the list item skeleton.
 */
class PlaceholderItemContent : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * Ignores the item scope and index, so every placeholder row draws the same skeleton.
     */
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        if (composer.s(changed and 1, (changed and 0x81) != 128)) {
            // The skeleton is the message search result placeholder row (the same lambda key as
            // the list placeholders' MessageSearchResultPlaceholder item): PlaceholderRow.
            runComposable(composer, 0) { PlaceholderRow() }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
