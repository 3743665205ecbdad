/*
 * Builds the contact-renaming settings row: the preference summary above a DelayButton. The shared
 * isDelayed state links the pieces. ContactRenamingToggle sets it to true after a change,
 * ContactRenamingDismiss sets it back to false, and the button reads its value on each
 * recomposition.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.settings.components.DelayButton
import com.fenlavel.datastore.PrefKey

internal class ContactRenamingContent(
    private val customRender: PrefKey,
    private val checked: Boolean,
    private val context: Context,
    private val onToggle: (Boolean) -> Unit,
    private val isDelayed: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Column {
            val label = customRender.summary()
            // summary() can return null, and then the summary text is left out entirely.
            if (label != null) {
                Text(label)
            }
            DelayButton(
                modifier = Modifier.padding(top = 2.dp),
                isDelayed = isDelayed.value,
                onClick = remember(checked, context, onToggle) {
                    ContactRenamingToggle(
                        checked = checked,
                        context = context,
                        onToggle = onToggle,
                        isDelayed = isDelayed,
                    )
                },
                onDismiss = remember { ContactRenamingDismiss(isDelayed = isDelayed) },
                content = { ContactRenamingButtonContent(checked = checked)() },
            )
        }
    }
}
