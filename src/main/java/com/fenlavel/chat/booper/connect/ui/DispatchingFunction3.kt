/*
 * Wraps block as a three-argument composable lambda chosen by kind: 0 passes block, RowScope,
 * Composer and an Int to rowContent, while any other kind calls itemContent with block, the
 * Composer and 0.
 */
package com.fenlavel.chat.booper.connect.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import com.fenlavel.stickers.ImagePackImportDialogKt

class DispatchingFunction3(
    val kind: Int,
    val block: () -> Unit,
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? =
        when (this.kind) {
            0 -> AddAccountScreenKt.rowContent(this.block, p1 as RowScope, p2 as Composer, p3 as Int)
            else -> ImagePackImportDialogKt.itemContent(this.block, p2 as Composer, 0).let { Unit }
        }
}
