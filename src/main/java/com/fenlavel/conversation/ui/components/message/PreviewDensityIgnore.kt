package com.fenlavel.conversation.ui.components.message

/**
 * Discards the given value and returns Unit, with no side effects.
 */
internal object PreviewDensityIgnore : (s0.f_2) -> Unit {
    override fun invoke(p1: s0.f_2) = Unit
}
