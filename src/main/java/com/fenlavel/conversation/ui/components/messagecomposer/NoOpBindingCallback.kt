/*
 * An event callback that ignores every ComposerEvent passed to it.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import model.ComposerEvent

object NoOpBindingCallback : (ComposerEvent) -> Unit {
    override fun invoke(p1: ComposerEvent): Unit = Unit
}
