/*
 * Wraps a SectionSpacerContent, built from the item list, the index and the click callback, in a
 * composable lambda with key 615067739. It places that lambda in b0_2.a with a modifier from
 * r2_2.h taking 24f.
 */
package com.fenlavel.chat.booper.inbox.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.b0_2
import androidx.compose.foundation.layout.r2_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.k_2
import androidx.compose.ui.Modifier
import collections.ItemList

/** Lazy list item hosting [SectionSpacerContent]. */
class SectionSpacerItem(
    val state: ItemList<*>,
    val index: Int,
    val onClick: (Any?, Any?) -> Any?,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // For example, changed = 16 fails the check and composer.H runs. Otherwise the container
        // and its lambda are emitted again.
        if (composer.s(changed and 1, (changed and 17) != 16)) {
            b0_2.a(
                r2_2.h(Modifier, 24f, 0f, 2),
                null,
                false,
                k_2.c(615067739, SectionSpacerContent(state, index, onClick), composer),
                composer,
                3078,
                6,
            )
        } else {
            composer.H()
        }
    }
}
