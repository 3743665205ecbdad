/*
 * Holds two registries, both created with null. clear() passes AttachmentPickerState.Empty to
 * viewRegistry and leaves visibilityListeners untouched.
 */
package app.observers

import androidx.collection.j0_2
import textcontext.AttachmentPickerState
import textcontext.TextContextMenuComponent

class ObserverRegistry {
    val viewRegistry = j0_2<TextContextMenuComponent?>(null)
    val visibilityListeners = j0_2<((TextContextMenuComponent?) -> Boolean)?>(null)

    fun clear() {
        viewRegistry.g(AttachmentPickerState.Empty)
    }
}
