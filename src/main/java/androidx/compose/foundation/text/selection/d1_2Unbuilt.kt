package androidx.compose.foundation.text.selection

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.ContactsContract
import androidx.activity.result.ActivityResult
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.fenlavel.chat.booper.attachments.BooperAttachmentViewModel
import com.fenlavel.chat.booper.inbox.view.popover.PopoverKind
import com.fenlavel.chat.booper.verification.viewmodel.VerifyAnotherDeviceViewModel
import com.fenlavel.conversation.model.MessageAttachment
import com.fenlavel.conversation.ui.components.messagecomposer.AttachmentPickerViewModel
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.`ComposerAttachmentSelectorKt$b`
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ContactAttachment
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ContentAttachmentData
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.toAttachmentType
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.toFileAttachmentData
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.toVideoAttachmentData
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.ActivePickerState
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.PickerResult
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.PickerState
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.PickerType
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2 as Network
import com.fenlavel.inbox4.viewmodel.InboxAction
import com.fenlavel.inbox4.viewmodel.InboxActionHandler
import com.fenlavel.inbox4.viewmodel.InboxPopoverAction
import com.fenlavel.inbox4.viewmodel.InboxPopoverHandler
import com.fenlavel.media.sticker.StickerPickerState
import app.composer.AttachmentTypes
import app.media.picker.MultiPickerContract
import app.media.picker.PickerRegistry
import com.fenlavel.chat.booper.core.contacts.getColumnIndexOrNull
import kotlinx.collections.immutable.ImmutableList
import com.fenlavel.database.persistent.matrix.rooms.Hero
import converters.deserializeList
import filtering.FilterHolder
import app.chatpreview.CachedStartingPoint as UnreadStartingPoint
import app.chatpreview.ChatPreviewDaoImpl as InboxChatDao
import app.chatpreview.ChatPreviewEntity as InboxChat
import app.chatpreview.MuteReason
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import mediareader.MediaReader
import app.picker.media.MultiPickerAudio as LocalAudio
import app.picker.media.MultiPickerContact as LocalContact
import app.picker.media.MultiPickerFile as LocalFile
import app.picker.media.MultiPickerImage as LocalImage
import app.picker.media.MultiPickerItem as LocalMedia
import app.picker.media.MultiPickerVideo as LocalVideo
import app.picker.media.MultiPickerVisualItem as LocalVisualMedia
import app.media.picker.CameraPicker
import app.media.picker.ContactPickerContract as ContactPicker
import app.media.picker.FilePicker
import picker.GalleryPickerContract as GalleryPicker
import timber.log.Timber
import java.util.Locale
import kotlin.NoWhenBranchMatchedException

// App cases of the R8-merged holder d1_2 that nothing constructs (only DraftPagingSource builds
// it, as case 10), kept out of the build (excluded.txt): they name classes and members that no
// file of the tree holds (MessageAttachment, BooperAttachmentViewModel.selectAttachment,
// VerifyAnotherDeviceViewModel.onTextChanged, media.sticker.StickerPickerState,
// ComposerAttachmentSelectorKt$b, InboxActionHandler, InboxAction.Input, InboxPopoverHandler,
// InboxPopoverAction.Show, filtering.FilterHolder). d1_2.kt keeps the other cases.
public class d1_2Unbuilt(
    public val captured: Any,
    public val branch: Int,
) : (Any?) -> Any? {

  override fun invoke(value: Any?): Any? {
    return when (branch) {
      3 -> {
        val captured3 = captured as BooperAttachmentViewModel
        val it0 = value as MessageAttachment
        captured3.selectAttachment(it0)
        Unit
      }

      4 -> {
        val captured4 = captured as VerifyAnotherDeviceViewModel
        val it1 = value as String
        captured4.onTextChanged(it1)
        Unit
      }

      5 -> {
        val captured5 = captured as StickerPickerState
        // The value is ignored. What `ComposerAttachmentSelectorKt$b` returns is passed back to
        // the caller.
        `ComposerAttachmentSelectorKt$b`(captured5)
      }

      8 -> {
        val captured8 = captured as InboxActionHandler
        val it15 = value as String
        // The text is wrapped as an input action, not applied directly.
        captured8.handle(InboxAction.Input(it15))
        Unit
      }

      9 -> {
        val captured9 = captured as InboxPopoverHandler
        val it16 = value as PopoverKind
        // The popover kind is wrapped as a show action for the handler.
        captured9.handle(InboxPopoverAction.Show(it16))
        Unit
      }

      else -> {
        // Any other branch acts as a predicate. With no filter set, every value passes.
        val filter = (captured as FilterHolder).filter
        if (filter != null) filter.test(value) else true
      }
    }
  }
}
