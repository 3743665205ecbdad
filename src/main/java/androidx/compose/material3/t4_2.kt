package androidx.compose.material3

import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerState
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.LocationAttachmentData
import com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType
import com.fenlavel.database.persistent.matrix.rooms.FileFeatures

/**
 * An R8 lambda group no file held, written for the kind built in the build: kind 5, the location picker's
 * callback (LocationPickerMenuData's onLocationSelected): the picked location becomes an attachment of the
 * draft under the room's file features, and the attachment picker closes. (Kind 1, InboxFab's content, is
 * built only by InboxFab, which is out of the build.)
 */
class t4_2(
    @JvmField val d: Any?,
    @JvmField val c: Int,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
) : (LocationAttachmentData) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(location: LocationAttachmentData) {
        when (c) {
            5 -> {
                (d as MessageComposerStateHolder).addAttachment(location, e as Map<CapabilityMsgType, FileFeatures>?)
                (f as AttachmentPickerStateHolder).pickerState.value = AttachmentPickerState.HiddenState(false)
            }
            else -> throw IllegalStateException("t4_2 kind $c is not written (only the location picker's kind 5 is built)")
        }
    }
}
