/*
 * Acts as a function object whose behaviour is picked by kind. Kind 0 treats the argument as a
 * link: it passes it to the view model's openLink with a callback that forwards to navigate, and
 * returns whatever openLink returns. Any other kind treats the argument as a composer attachment
 * and reacts only to media. The two constructor fields are cast differently per kind, so they must
 * be passed as the matching pair.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.MutableState
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerAttachment
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerMedia

class ConversationActionHandler2(
    val viewModelOrState: Any,
    val kind: Int,
    val navigateOrMediaState: Any,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> {
                val viewModel = viewModelOrState as ConversationViewModel
                @Suppress("UNCHECKED_CAST")
                val navigate = navigateOrMediaState as (String) -> Unit
                val url = p1 as String
                viewModel.openLink(url) { navigate(it as String) }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val composerMediaState = viewModelOrState as MutableState<ComposerMedia?>
                @Suppress("UNCHECKED_CAST")
                val displayMediaPickerState = navigateOrMediaState as MutableState<Boolean>
                val action = p1 as ComposerAttachment
                // Non-media attachments leave both states untouched; for media, the media is
                // stored before the picker flag is raised.
                when (action) {
                    is ComposerMedia -> {
                        composerMediaState.value = action
                        displayMediaPickerState.value = true
                    }
                    else -> {}
                }
                Unit
            }
        }
    }
}
