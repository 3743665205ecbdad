/*
 * Stores a background Long and a radius. When invoked with an e_2 receiver, it forwards them with
 * fixed trailing arguments to e_2.L0.
 */
package com.fenlavel.chat.booper.settings

import c0.e_2

internal class LocalSignalWarningDrawBehind(
    private val background: Long,
    private val radius: Float,
) : (e_2) -> Unit {
    override fun invoke(drawScope: e_2) {
        e_2.L0(
            drawScope,
            background,
            radius,
            0L,
            null,
            0,
            124,
        )
    }
}
