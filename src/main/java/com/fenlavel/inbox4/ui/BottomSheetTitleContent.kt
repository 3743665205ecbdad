/*
 * Box-scoped composable body that renders one clickable element, enabled only while disabled is
 * false and at least one id is selected. Its click handler wraps onAction together with
 * selectedIds and is cached in the composer, so recompositions reuse the same instance until a
 * tracked input changes. The element's inner content is also built from selectedIds.
 */
package com.fenlavel.inbox4.ui


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.text.b3_2
import androidx.compose.foundation.text.input.internal.selection.g_2
import androidx.compose.material3.d1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.k_2

import kotlin.jvm.functions.Function3

class BottomSheetTitleContent(
    val disabled: Boolean,
    val selectedIds: ArrayList<*>,
    val onAction: Function1<Any?, Unit>
) : Function3<BoxScope, Composer, Int, Unit> {

    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        if (composer.s(changed and 1, (changed and 0x11) != 16)) {
            // An empty selection turns the element off even when disabled is false: disabled=false
            // with zero ids gives enabled=false.
            val enabled = !disabled && selectedIds.isNotEmpty()
            val invalid = composer.O(onAction) or composer.D(selectedIds)
            var onClick = composer.rememberedValue()
            // Composer.Empty means nothing has been stored yet, as on the first composition, so a
            // handler is built here even when no input changed.
            if (invalid || onClick === Composer.Empty) {
                onClick = g_2(onAction, 15, selectedIds)
                composer.updateRememberedValue(onClick)
            }
            d1_2.a(
                onClick as Function0<Unit>, null, enabled, null, null, null, null, null,
                k_2.c(-1269613340, b3_2(selectedIds, 4), composer), composer, 805306368, 506
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
