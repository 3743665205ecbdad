/*
 * Writes the held description into each semantics receiver it is invoked with, through z_2.g.
 */
package com.fenlavel.chat.booper.settings.appearance

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.z_2

/** Applies [contentDescription] to the receiving semantics. */
internal class ContentDescriptionSemantics(
    private val contentDescription: String,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        z_2.g(p1, contentDescription)
    }
}
