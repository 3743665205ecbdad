/*
 * Shows the title stored in the preference key's info as one Text composable.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.fenlavel.datastore.PrefKey

internal class ContactRenamingTitle(
    private val customRender: PrefKey,
) {
    @Composable
    operator fun invoke() {
        Text(customRender.info.title)
    }
}
