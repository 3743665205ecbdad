/*
 * Provides the label content for a button row as a composable function object. It picks one of two
 * string resources from the two flags captured at construction and renders the result as Text.
 * When Compose reports that nothing changed, it skips the group instead.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.runComposable
import androidx.compose.ui.res.stringResource

/**
 * Label of the pack removal button: "delete for everyone" when that is possible and
 * others are in the room, otherwise "remove".
 */
internal class DeleteRemoveButtonContent(
    private val canDeleteForEveryone: Boolean,
    private val isJustMe: Boolean,
) : (RowScope, Composer, Int) -> Unit {
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        with(scope) {
            // shouldExecute reads the change bits passed in by the caller and decides whether this
            // group must run again; when it returns false, skipToGroupEnd keeps the previously
            // emitted Text.
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                runComposable(composer, 0) { Text(
                    text = stringResource(
                        if (canDeleteForEveryone && !isJustMe) {
                            // Example: canDeleteForEveryone true with isJustMe false picks this
                            // label, but canDeleteForEveryone true with isJustMe true falls to the
                            // remove label.
                            com.fenlavel.android.R.string.action_delete_for_everyone
                        } else {
                            com.fenlavel.android.R.string.action_remove
                        }
                    )
                ) }
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
