/*
 * Provides the row content of a clear button as a composable object whose label shows the contact
 * lookup count fixed at construction.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class ClearLookupsButtonContent(
    val contactLookupCount: Int,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(text = "Clear $contactLookupCount contact lookups")
    }
}
