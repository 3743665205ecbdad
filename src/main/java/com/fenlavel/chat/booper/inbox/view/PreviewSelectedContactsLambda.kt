/*
 * Renders SelectedContacts inside AppTheme with an empty list and a remove callback that does
 * nothing, for the design-time preview.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import theme.AppTheme
import kotlinx.collections.immutable.persistentListOf

@Preview
@Composable
private fun PreviewSelectedContacts() {
    AppTheme {
        SelectedContacts(contacts = persistentListOf(), removeContact = {})
    }
}
