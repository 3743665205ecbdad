/*
 * Runs one of several unrelated bodies behind a single (Any?) -> Any? function: the integer branch
 * fixed at construction picks the body, and captured and the argument are cast to whatever that
 * body needs. Branch 10, built by the secondary constructor, runs a raw Room query on a
 * SQLiteConnection and maps every row into an InboxChat, rebuilding the embedded network and
 * unread starting point from their prefixed columns. Branch 7 takes an ActivityResult for the
 * AttachmentPickerViewModel. It reads which picker is open from the view model's pickerState,
 * turns the returned URIs into attachment data for that picker kind, and reports through
 * updatePickerState. Branch 6 detaches a LifecycleOwner's observers from a PreviewView's stream
 * state, and every other branch value throws IllegalArgumentException.
 */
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
import com.fenlavel.conversation.ui.components.messagecomposer.AttachmentPickerViewModel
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
import app.composer.AttachmentTypes
import app.media.picker.MultiPickerContract
import app.media.picker.PickerRegistry
import com.fenlavel.chat.booper.core.contacts.getColumnIndexOrNull
import kotlinx.collections.immutable.ImmutableList
import com.fenlavel.database.persistent.matrix.rooms.Hero
import converters.deserializeList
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

// One function object shared by several call sites; `branch` selects which body runs.
public class d1_2(
    public val captured: Any,
    public val branch: Int,
) : (Any?) -> Any? {

  /**
   * Builds the instance that reads inbox rows: the query becomes captured and branch is fixed at
   * 10, so invoke routes to queryChatRows; the dao argument is not stored.
   */
  public constructor(query: androidx.room.RoomRawQuery, dao: InboxChatDao) : this(query, 10)

  /**
   * Prepares the captured query's SQL on the given connection, binds its arguments, then steps
   * through every row, building one InboxChat each, and returns the ArrayList in result order. An
   * empty result set returns an empty list. The statement is closed in the finally block whether
   * mapping finishes or throws.
   */
  private fun queryChatRows(value: Any?): Any {
    // captured must be the RoomRawQuery and value the SQLiteConnection; a different type makes
    // either cast throw ClassCastException before anything is prepared.
    val query = captured as androidx.room.RoomRawQuery
    val connection = value as SQLiteConnection
    val statement = connection.prepare(query.sql)
    // The binding function writes the query's arguments into the statement's placeholders, which
    // has to happen before the first step() below.
    query.getBindingFunction().invoke(statement)
    try {
      // Every index is resolved once by column name before the loop, so column order in the SQL
      // does not matter, but each name listed here must be present or getColumnIndexOrThrow fails
      // the whole call.
      val chatIdIndex = getColumnIndexOrThrow(statement, "chatId")
      val roomIdIndex = getColumnIndexOrThrow(statement, "roomId")
      val accountIdIndex = getColumnIndexOrThrow(statement, "accountId")
      val loginIdIndex = getColumnIndexOrThrow(statement, "loginId")
      val lastEventIdIndex = getColumnIndexOrThrow(statement, "lastEventId")
      val previewEventOrderIndex = getColumnIndexOrThrow(statement, "previewEventOrder")
      val senderEntityIdIndex = getColumnIndexOrThrow(statement, "senderEntityId")
      val titleIndex = getColumnIndexOrThrow(statement, "title")
      val subTitleIndex = getColumnIndexOrThrow(statement, "subTitle")
      val messagePreviewIndex = getColumnIndexOrThrow(statement, "messagePreview")
      val imagePreviewMetadataIndex = getColumnIndexOrThrow(statement, "imagePreviewMetadata")
      val senderNameIndex = getColumnIndexOrThrow(statement, "senderName")
      val senderUrlIndex = getColumnIndexOrThrow(statement, "senderUrl")
      val senderIsMeIndex = getColumnIndexOrThrow(statement, "senderIsMe")
      val timestampIndex = getColumnIndexOrThrow(statement, "timestamp")
      val avatarUrlIndex = getColumnIndexOrThrow(statement, "avatarUrl")
      val avatarTintColorIndex = getColumnIndexOrThrow(statement, "avatarTintColor")
      val previewIsTranscriptionIndex = getColumnIndexOrThrow(statement, "previewIsTranscription")
      val protocolIndex = getColumnIndexOrThrow(statement, "protocol")
      val isFavoriteIndex = getColumnIndexOrThrow(statement, "isFavorite")
      val isReadIndex = getColumnIndexOrThrow(statement, "isRead")
      val isMarkedUnreadIndex = getColumnIndexOrThrow(statement, "isMarkedUnread")
      val unreadCountIndex = getColumnIndexOrThrow(statement, "unreadCount")
      val isMentionedIndex = getColumnIndexOrThrow(statement, "isMentioned")
      val isLowPriorityIndex = getColumnIndexOrThrow(statement, "isLowPriority")
      val isArchivedIndex = getColumnIndexOrThrow(statement, "isArchived")
      val isMutedIndex = getColumnIndexOrThrow(statement, "isMuted")
      val muteReasonsIndex = getColumnIndexOrThrow(statement, "muteReasons")
      val isEffectivelyMutedIndex = getColumnIndexOrThrow(statement, "isEffectivelyMuted")
      val isPinnedIndex = getColumnIndexOrThrow(statement, "isPinned")
      val isInviteIndex = getColumnIndexOrThrow(statement, "isInvite")
      val isMessageRequestIndex = getColumnIndexOrThrow(statement, "isMessageRequest")
      val hideFromInboxIndex = getColumnIndexOrThrow(statement, "hideFromInbox")
      val messageSendStatusIndex = getColumnIndexOrThrow(statement, "messageSendStatus")
      val oneToOneIndex = getColumnIndexOrThrow(statement, "oneToOne")
      val hasDraftIndex = getColumnIndexOrThrow(statement, "hasDraft")
      val hasPendingScheduledSendIndex = getColumnIndexOrThrow(statement, "hasPendingScheduledSend")
      val reactionIndex = getColumnIndexOrThrow(statement, "reaction")
      val isEncryptedIndex = getColumnIndexOrThrow(statement, "isEncrypted")
      val bridgeNameIndex = getColumnIndexOrThrow(statement, "bridgeName")
      val isComputedTitleIndex = getColumnIndexOrThrow(statement, "isComputedTitle")
      val heroesIndex = getColumnIndexOrThrow(statement, "heroes")
      val memberCountIndex = getColumnIndexOrThrow(statement, "memberCount")
      val bridgeRoomTypeIndex = getColumnIndexOrThrow(statement, "bridgeRoomType")
      val doneUpdatedAtIndex = getColumnIndexOrThrow(statement, "doneUpdatedAt")
      val becameReadTsIndex = getColumnIndexOrThrow(statement, "becameReadTs")
      val isReadOnlyIndex = getColumnIndexOrThrow(statement, "isReadOnly")
      val joinRuleIndex = getColumnIndexOrThrow(statement, "joinRule")
      val bridgebotIndex = getColumnIndexOrThrow(statement, "bridgebot")
      val bridgeStateSenderIndex = getColumnIndexOrThrow(statement, "bridgeStateSender")
      val lastReminderIndex = getColumnIndexOrThrow(statement, "lastReminder")
      val currentReminderIndex = getColumnIndexOrThrow(statement, "currentReminder")
      val isMergedChatIndex = getColumnIndexOrThrow(statement, "isMergedChat")
      // The network_ columns hold the embedded network; the migrated flag's column is spelled with
      // a double underscore after the prefix.
      val networkIdIndex = getColumnIndexOrThrow(statement, "network_id")
      val networkDisplayNameIndex = getColumnIndexOrThrow(statement, "network_displayName")
      val networkAvatarUrlIndex = getColumnIndexOrThrow(statement, "network_avatarUrl")
      val networkExternalUrlIndex = getColumnIndexOrThrow(statement, "network_externalUrl")
      val networkMigratedIndex = getColumnIndexOrThrow(statement, "network__migrated")
      // The unread_starting_point_ columns hold the embedded unread starting point, rebuilt after
      // the network further down.
      val unreadMessageIdIndex = getColumnIndexOrThrow(statement, "unread_starting_point_messageId")
      val unreadMessageOffsetIndex = getColumnIndexOrThrow(statement, "unread_starting_point_messageOffset")
      val rows = ArrayList<InboxChat>()
      while (statement.step()) {
        // The id is read as a Long and narrowed to Int, so a value outside Int range would wrap.
        val chatId = statement.getLong(chatIdIndex).toInt()
        val roomId = if (statement.isNull(roomIdIndex)) null else statement.getText(roomIdIndex)
        val accountId = if (statement.isNull(accountIdIndex)) null else statement.getText(accountIdIndex)
        val loginId = if (statement.isNull(loginIdIndex)) null else statement.getText(loginIdIndex)
        val lastEventId = if (statement.isNull(lastEventIdIndex)) null else statement.getText(lastEventIdIndex)
        val previewEventOrder = if (statement.isNull(previewEventOrderIndex)) null else statement.getLong(previewEventOrderIndex)
        val senderEntityId = if (statement.isNull(senderEntityIdIndex)) null else statement.getText(senderEntityIdIndex)
        // title is read without a null check, as are avatarUrl and protocol below, so those
        // columns are expected to hold text in every row.
        val title = statement.getText(titleIndex)
        val subTitle = if (statement.isNull(subTitleIndex)) null else statement.getText(subTitleIndex)
        val messagePreview = if (statement.isNull(messagePreviewIndex)) null else statement.getText(messagePreviewIndex)
        val imagePreviewMetadata = if (statement.isNull(imagePreviewMetadataIndex)) null else statement.getText(imagePreviewMetadataIndex)
        val senderName = if (statement.isNull(senderNameIndex)) null else statement.getText(senderNameIndex)
        val senderUrl = if (statement.isNull(senderUrlIndex)) null else statement.getText(senderUrlIndex)
        // Booleans are stored as integers and any nonzero value reads as true: 1 or 2 give true,
        // and only 0 gives false.
        val senderIsMe = statement.getLong(senderIsMeIndex).toInt() != 0
        val timestamp = if (statement.isNull(timestampIndex)) null else statement.getLong(timestampIndex)
        val avatarUrl = statement.getText(avatarUrlIndex)
        val avatarTintColor = statement.getLong(avatarTintColorIndex).toInt()
        val previewIsTranscription = statement.getLong(previewIsTranscriptionIndex).toInt() != 0
        val protocol = statement.getText(protocolIndex)
        val isFavorite = statement.getLong(isFavoriteIndex).toInt() != 0
        val isRead = statement.getLong(isReadIndex).toInt() != 0
        val isMarkedUnread = statement.getLong(isMarkedUnreadIndex).toInt() != 0
        val unreadCount = statement.getLong(unreadCountIndex).toInt()
        val isMentioned = statement.getLong(isMentionedIndex).toInt() != 0
        val isLowPriority = statement.getLong(isLowPriorityIndex).toInt() != 0
        val isArchived = statement.getLong(isArchivedIndex).toInt() != 0
        val isMuted = statement.getLong(isMutedIndex).toInt() != 0
        // The muteReasons text, which may be null, goes straight to deserializeList, so
        // deserializeList decides what a null column turns into.
        val muteReasons = deserializeList<MuteReason>(
            if (statement.isNull(muteReasonsIndex)) null else statement.getText(muteReasonsIndex)
        )
        val isEffectivelyMuted = statement.getLong(isEffectivelyMutedIndex).toInt() != 0
        val isPinned = statement.getLong(isPinnedIndex).toInt() != 0
        val isInvite = statement.getLong(isInviteIndex).toInt() != 0
        val isMessageRequest = statement.getLong(isMessageRequestIndex).toInt() != 0
        val hideFromInbox = statement.getLong(hideFromInboxIndex).toInt() != 0
        val messageSendStatus = if (statement.isNull(messageSendStatusIndex)) null else statement.getLong(messageSendStatusIndex).toInt()
        val oneToOne = statement.getLong(oneToOneIndex).toInt() != 0
        val hasDraft = statement.getLong(hasDraftIndex).toInt() != 0
        val hasPendingScheduledSend = statement.getLong(hasPendingScheduledSendIndex).toInt() != 0
        val reaction = if (statement.isNull(reactionIndex)) null else statement.getText(reactionIndex)
        val isEncrypted = statement.getLong(isEncryptedIndex).toInt() != 0
        val bridgeName = if (statement.isNull(bridgeNameIndex)) null else statement.getText(bridgeNameIndex)
        // isComputedTitle has three states: a null column stays null, 0 gives false and any other
        // integer gives true; isReadOnly below follows the same rule.
        val isComputedTitleValue = if (statement.isNull(isComputedTitleIndex)) null else statement.getLong(isComputedTitleIndex).toInt()
        val isComputedTitle = if (isComputedTitleValue != null) isComputedTitleValue != 0 else null
        val heroesText = if (statement.isNull(heroesIndex)) null else statement.getText(heroesIndex)
        // Unlike muteReasons, heroes stays null when its column is null instead of being passed to
        // deserializeList.
        val heroes = if (heroesText == null) null else deserializeList<Hero>(heroesText)
        val memberCount = if (statement.isNull(memberCountIndex)) null else statement.getLong(memberCountIndex)
        val bridgeRoomType = if (statement.isNull(bridgeRoomTypeIndex)) null else statement.getText(bridgeRoomTypeIndex)
        val doneUpdatedAt = if (statement.isNull(doneUpdatedAtIndex)) null else statement.getLong(doneUpdatedAtIndex)
        val becameReadTs = if (statement.isNull(becameReadTsIndex)) null else statement.getLong(becameReadTsIndex)
        val isReadOnlyValue = if (statement.isNull(isReadOnlyIndex)) null else statement.getLong(isReadOnlyIndex).toInt()
        val isReadOnly = if (isReadOnlyValue != null) isReadOnlyValue != 0 else null
        val joinRule = if (statement.isNull(joinRuleIndex)) null else statement.getText(joinRuleIndex)
        val bridgebot = if (statement.isNull(bridgebotIndex)) null else statement.getText(bridgebotIndex)
        val bridgeStateSender = if (statement.isNull(bridgeStateSenderIndex)) null else statement.getText(bridgeStateSenderIndex)
        // lastReminder is read as a plain Long without a null check, while currentReminder next to
        // it keeps null.
        val lastReminder = statement.getLong(lastReminderIndex)
        val currentReminder = if (statement.isNull(currentReminderIndex)) null else statement.getLong(currentReminderIndex)
        val isMergedChat = statement.getLong(isMergedChatIndex).toInt() != 0
        // The embedded network is absent only when every one of its columns is null.
        val network = if (statement.isNull(networkIdIndex) && (statement.isNull(networkDisplayNameIndex) && statement.isNull(networkAvatarUrlIndex)) &&
            (statement.isNull(networkExternalUrlIndex) && statement.isNull(networkMigratedIndex))
        ) {
          null
        } else {
          // Once any one network column is non-null, the id is read as text and the migrated flag
          // as an integer, with no null check on either.
          val networkId = statement.getText(networkIdIndex)
          val networkDisplayName = if (statement.isNull(networkDisplayNameIndex)) null else statement.getText(networkDisplayNameIndex)
          val networkAvatarUrl = if (statement.isNull(networkAvatarUrlIndex)) null else statement.getText(networkAvatarUrlIndex)
          val networkExternalUrl = if (statement.isNull(networkExternalUrlIndex)) null else statement.getText(networkExternalUrlIndex)
          val networkMigrated = statement.getLong(networkMigratedIndex).toInt()
          Network(networkId, networkDisplayName, networkAvatarUrl, networkExternalUrl, networkMigrated)
        }
        // The starting point is null only when both of its columns are null. Otherwise both are
        // read, with the offset narrowed to Int, e.g. message id "m1" and offset 3 give
        // UnreadStartingPoint("m1", 3).
        val unreadStartingPoint = if (statement.isNull(unreadMessageIdIndex) && statement.isNull(unreadMessageOffsetIndex)) {
          null
        } else {
          val messageId = statement.getText(unreadMessageIdIndex)
          val messageOffset = statement.getLong(unreadMessageOffsetIndex).toInt()
          UnreadStartingPoint(messageId, messageOffset)
        }
        // Arguments are positional and must follow the InboxChat constructor order exactly;
        // network goes between isEncrypted and bridgeName, not where its columns sit in the query.
        rows.add(
            InboxChat(
                chatId, roomId, accountId, loginId, lastEventId, previewEventOrder, senderEntityId, title, subTitle,
                messagePreview, imagePreviewMetadata, senderName, senderUrl, senderIsMe, timestamp, avatarUrl,
                avatarTintColor, previewIsTranscription, protocol, isFavorite, isRead, isMarkedUnread, unreadCount,
                isMentioned, isLowPriority, isArchived, isMuted, muteReasons, isEffectivelyMuted, isPinned, isInvite,
                isMessageRequest, hideFromInbox, messageSendStatus, oneToOne, hasDraft, hasPendingScheduledSend,
                reaction, isEncrypted, network, bridgeName, isComputedTitle, heroes, memberCount, bridgeRoomType,
                doneUpdatedAt, becameReadTs, isReadOnly, joinRule, bridgebot, bridgeStateSender, unreadStartingPoint,
                lastReminder, currentReminder, isMergedChat
            )
        )
      }
      return rows
    } finally {
      // Closing here releases the statement after a normal return, a missing column or a failure
      // while mapping a row alike.
      statement.close()
    }
  }

  /**
   * Dispatches on branch. Branches 6 and 7 return Unit and branch 10 returns the row list; every
   * other value throws. value is cast to the type the chosen body expects, so a mismatched
   * argument throws ClassCastException.
   */
  override fun invoke(value: Any?): Any? {
    return when (branch) {
      // These branch values have no body and throw IllegalArgumentException instead of running.
      0, 1, 2 -> throw IllegalArgumentException("d1_2: cases 0-2 are library lambdas (d1_2Library.kt)")

      // These values also only throw.
      3, 4, 5, 8, 9 -> throw IllegalArgumentException("d1_2: cases 3-5, 8 and 9 are built by nothing (d1_2Unbuilt.kt)")

      6 -> {
        // Branch 6: captured is the LifecycleOwner whose observers are detached from the preview's
        // stream state, and value is the PreviewView being released.
        val captured6 = captured as LifecycleOwner
        val it2 = value as PreviewView
        val tag = Timber.Forest
        // Timber's tag() applies only to the next log call, which is why every log in this class
        // sets the tag again right before logging.
        tag.tag("CameraPreview")
        tag.d("Releasing PreviewView")
        val streamState = it2.previewStreamState
        // removeObservers drops every observer registered on the stream-state LiveData with this
        // owner, so they no longer get state changes from the released view.
        streamState.removeObservers(captured6)
        Unit
      }

      7 -> {
        // Branch 7: captured is the picker view model, whose application supplies the Context for
        // every content resolver call below.
        val captured7 = captured as AttachmentPickerViewModel
        val it10 = value as ActivityResult
        val context = captured7.application
        val intent = it10.data
        val resultCode = it10.resultCode
        // Any result code other than -1 is logged and closes the picker without reading the
        // intent. Only this path publishes Closed: the failure paths further down just log and
        // leave the state as it was.
        if (resultCode != -1) {
          val tag = Timber.Forest
          tag.tag("AttachmentPickerVM")
          tag.w("Received onActivityResult with resultCode $resultCode")
          captured7.updatePickerState(PickerState.Closed)
        } else {
          // The pending picker state tells which picker produced this result; if there is none, a
          // warning is logged and nothing is published.
          val pickerState = captured7.pickerState.value as ActivePickerState?
          if (pickerState == null) {
            val tag = Timber.Forest
            tag.tag("AttachmentPickerVM")
            tag.w("Received onActivityResult without a picker state")
          } else {
            val capture31 = pickerState.type
            // This stays null unless the camera branch below reads an image.
            var contentAttachment: ContentAttachmentData? = null
            if (capture31 is PickerType.CameraPicker) {
              // The camera result comes from the view model's captureUri, not from the returned
              // intent; a null value only logs an error.
              val capture11 = captured7.captureUri.value
              if (capture11 != null) {
                val capture12 = PickerRegistry.Factory.createPicker(PickerRegistry.cameraPickerType.value) as CameraPicker
                // readImage may return null, and then no Success is published and only an error is
                // logged, leaving the picker state unchanged.
                val fileAttachment = MediaReader.readImage(
                    context,
                    capture11
                )

                if (fileAttachment != null) {
                  contentAttachment = fileAttachment.toFileAttachmentData()
                }

                val tag = Timber.Forest
                tag.tag("AttachmentPickerVM")
                tag.d("CameraPicker: Content Attachment Data: $contentAttachment")
                if (contentAttachment != null) {
                  // The single camera image is wrapped in a one-element persistent list to form a
                  // FileResult.
                  val element = PickerResult.FileResult(
                      persistentListOf(contentAttachment)
                  )
                  captured7.updatePickerState(
                      PickerState.Success(element)
                  )
                } else {
                  tag.tag("AttachmentPickerVM")
                  tag.e("CameraPicker: Null contentAttachment Data!!! $capture11")
                }
              } else {
                val tag = Timber.Forest
                tag.tag("AttachmentPickerVM")
                tag.e("No URI in camera picker result")
              }
            } else {
              // The contact picker type is matched by equality, while the camera and gallery types
              // are matched by type with is.
              if (capture31 == PickerType.ContactPicker) {
                val capture17 = PickerRegistry.Factory.createPicker(PickerRegistry.contactPickerType.value) as ContactPicker
                val contacts = ArrayList<Any?>()
                // A multi-select result carries its URIs in clipData, read in item order.
                // Otherwise the single data URI is used, and a missing intent or data URI gives an
                // empty list.
                val clipData = intent?.clipData
                val resultUris = if (clipData != null) {
                  buildList {
                    val itemCount = clipData.itemCount
                    for (i in 0 until itemCount) {
                      val contactUri = clipData.getItemAt(i).uri
                      add(contactUri)
                    }
                  }
                } else {
                  listOfNotNull(intent?.data)
                }

                for (next23 in resultUris) {
                  val contactUri2 = next23
                  // Each contact URI is queried for its display name, photo URI and id, and only
                  // the first row of the cursor is used.
                  val contactProjection = arrayOf("display_name", "photo_uri", "_id")
                  val cursor = context.contentResolver.query(
                      contactUri2,
                      contactProjection,
                      null,
                      null,
                      null
                  )

                  cursor?.use { capture18 ->
                    if (!capture18.moveToFirst()) {
                      return@use
                    }

                    val idCol = capture18.getColumnIndexOrNull("_id") ?: return@use
                    val nameCol = capture18.getColumnIndexOrNull("display_name") ?: return@use
                    val photoCol = capture18.getColumnIndexOrNull("photo_uri") ?: return@use
                    // getInt narrows the id column to Int before it is used to find the raw
                    // contact.
                    val contactId = if (capture18.isNull(idCol)) null else capture18.getInt(idCol)
                    val contactIdValue = contactId ?: return@use
                    val contactName = if (capture18.isNull(nameCol)) null else capture18.getString(
                        nameCol
                    )
                    var displayNameValue = contactName ?: return@use
                    val avatarUri = if (capture18.isNull(photoCol)) null else capture18.getString(
                        photoCol
                    )
                    val emailsOrPhones = ArrayList<String>()
                    val emails = ArrayList<String>()
                    val resolver = context.contentResolver
                    // findRawContactId turns the contact id into the raw contact id used to read
                    // phones, e-mails and the structured name from the Data table.
                    val rawContactId = ContactPicker.findRawContactId(resolver, contactIdValue)
                    // Without a raw contact the contact is still added, only without phones and e-mails.
                    if (rawContactId != null) {
                      // This one-element array is the selection argument for raw_contact_id = ?,
                      // not a column projection.
                      val projection = arrayOf(rawContactId.toString())
                      val dataCursor = context.contentResolver.query(
                          ContactsContract.Data.CONTENT_URI,
                          arrayOf("mimetype", "data1"),
                          "raw_contact_id = ?",
                          projection,
                          null
                      )

                      dataCursor?.use { dataCur ->
                        val mimeCol = dataCur.getColumnIndexOrNull("mimetype")
                        // Without the mimetype or data1 column no Data rows are read, and the
                        // contact keeps its display_name and empty phone and e-mail lists.
                        if (mimeCol == null) return@use

                        val valueCol = dataCur.getColumnIndexOrNull("data1") ?: return@use
                        // Rows are read in cursor order, so when there are several structured-name
                        // rows the last one overwrites displayNameValue.
                        while (dataCur.moveToNext()) {
                          val mime = if (dataCur.isNull(mimeCol)) null else dataCur.getString(
                              mimeCol
                          )
                          val value = if (dataCur.isNull(valueCol)) null else dataCur.getString(
                              valueCol
                          )
                          // A row with a null data1 is skipped whatever its mimetype.
                          if (value == null) continue

                          if (mime == "vnd.android.cursor.item/name") {
                            displayNameValue = value
                          }
                          // Phone numbers collect in emailsOrPhones, which becomes the phone list
                          // of the attachment; e-mail addresses go to their own list.
                          if (mime == "vnd.android.cursor.item/phone_v2") {
                            emailsOrPhones.add(value)
                          }
                          if (mime == "vnd.android.cursor.item/email_v2") {
                            emails.add(value)
                          }
                        }
                      }
                    }

                    // Only contacts that get this far are added, so the result can be shorter than
                    // the number of URIs returned.
                    contacts.add(
                        LocalContact(displayNameValue, avatarUri, emailsOrPhones, emails)
                    )
                  }
                }

                // Each collected contact becomes a ContactAttachment with its lists copied into
                // immutable lists; the constructor takes the phone list before the e-mail list.
                val mapping = ArrayList<Any?>(contacts.size)
                for (next4 in contacts) {
                  val contactData = next4 as LocalContact
                  val attachmentName = contactData.name
                  val photoUri = contactData.photoUri
                  val emailsList = contactData.emails.toImmutableList()
                  val phoneList = contactData.phones.toImmutableList()
                  mapping.add(
                      ContactAttachment(
                          attachmentName,
                          photoUri,
                          phoneList,
                          emailsList
                      )
                  )
                }

                val tag = Timber.Forest
                tag.tag("AttachmentPickerVM")
                tag.d("ContactPicker: ContactAttachments: ${mapping.size}")
                // If no contact could be read, e.g. every lookup hit a null name, an error is
                // logged and the picker state is left unchanged.
                if (mapping.isNotEmpty()) {
                  val element = PickerResult.ContactResult(
                      (mapping as List<ContactAttachment>).toImmutableList()
                  )
                  captured7.updatePickerState(
                      PickerState.Success(element)
                  )
                } else {
                  tag.tag("AttachmentPickerVM")
                  tag.e("ContactPicker: Null contactAttachment")
                }
              } else {
                // Gallery results go to the else branch further down, the file picker is handled
                // here, and any other picker type throws NoWhenBranchMatchedException.
                if (capture31 !is PickerType.GalleryPicker) {
                  if (capture31 == PickerType.FilePicker) {
                    val capture7 = PickerRegistry.Factory.createPicker(PickerRegistry.filePickerType.value) as FilePicker
                    // Each extracted URI is handled on its own, so one unreadable item does not
                    // stop the others.
                    val mediaUris = MultiPickerContract.extractUris(intent)
                    val select = ArrayList<Any?>()
                    for (i in mediaUris) {
                      val mediaUri = i
                      // The resolver's MIME type, which may be null, decides below whether a URI
                      // is read as a playlist file, video, image, audio or plain file.
                      val mimeType = context.contentResolver.getType(mediaUri)
                      // This value is lazy, so the document loader runs only when a branch below
                      // asks for a LocalFile.
                      val simplifiedLocalMediaAttachment = lazy(
                          com.fenlavel.chat.booper.connect.ui.ConnectDocumentLoader(
                              mediaUri,
                              5,
                              context,
                              mimeType
                          )
                      )
                      // This lazy is read at once, so its String? result is ready for the playlist
                      // extension check below.
                      val fileUrlization = lazy(
                          androidx.compose.foundation.text.input.internal.selection.g_2(
                              mediaUri,
                              16,
                              simplifiedLocalMediaAttachment
                          )
                      ).value as String?

                      val localMedia = run {
                        // A playlist MIME type is kept as a plain file before any video, image or
                        // audio handling is tried.
                        if (AttachmentTypes.isPlaylistMimeType(mimeType)) {
                          return@run simplifiedLocalMediaAttachment.value as LocalFile?
                        }

                        // When the MIME type does not mark a playlist, the extension still can:
                        // e.g. "List.M3U8?x=1#t" trims to "List.M3U8", lowercases to "list.m3u8"
                        // and is kept as a file.
                        if (fileUrlization != null) {
                          // Drop query and fragment before looking at the extension.
                          val fileCandidate = fileUrlization.substringBefore('?').substringBefore('#')
                          // Locale.ROOT keeps the lowercasing independent of the device locale, so
                          // the extension check gives the same answer on every device.
                          val lowercase = Locale.ROOT

                          val fileUrlizationValue = fileCandidate.lowercase(lowercase)

                          if (fileUrlizationValue.endsWith(".m3u") || fileUrlizationValue.endsWith(".m3u8")) {
                            return@run simplifiedLocalMediaAttachment.value as LocalFile?
                          }
                        }

                        // Video and image types go through MediaReader. A null type, a type
                        // outside audio/ or an audio playlist falls back to the plain file, and
                        // only the remaining audio/ types are read as LocalAudio.
                        if (mimeType != null && mimeType.startsWith("video/")) {
                          MediaReader.readVideo(context, mediaUri)
                        } else if (mimeType != null && mimeType.startsWith("image/")) {
                          MediaReader.readImage(context, mediaUri)
                        } else if (mimeType == null || !mimeType.startsWith("audio/") || AttachmentTypes.isPlaylistMimeType(mimeType)) {
                          simplifiedLocalMediaAttachment.value as LocalFile?
                        } else {
                          val audioProjection = arrayOf("_display_name", "_size")
                          val cursor = context.contentResolver.query(mediaUri, audioProjection, null, null, null)
                          cursor?.use { audioCursor ->
                            val nameCol = audioCursor.getColumnIndexOrNull("_display_name") ?: return@use null
                            val sizeCol = audioCursor.getColumnIndexOrNull("_size") ?: return@use null
                            if (!audioCursor.moveToNext()) {
                              return@use null
                            }
                            val audioName = if (audioCursor.isNull(nameCol)) null else audioCursor.getString(nameCol)
                            val audioSizeValue = if (audioCursor.isNull(sizeCol)) null else audioCursor.getLong(sizeCol)
                            // A null size is recorded as 0.
                            val audioSize = audioSizeValue ?: 0L
                            val descriptor = context.contentResolver.openFileDescriptor(mediaUri, "r")
                            // The duration comes from MediaMetadataRetriever over a read-only
                            // descriptor. A null descriptor, missing or non-numeric metadata, or
                            // an exception each give 0, the retriever is released in every case,
                            // and use closes the descriptor.
                            val durationMs = descriptor?.use { fd ->
                              val retriever = MediaMetadataRetriever()
                              try {
                                retriever.setDataSource(fd.fileDescriptor)
                                // 9 is METADATA_KEY_DURATION
                                retriever.extractMetadata(9)?.toLongOrNull() ?: 0L
                              } catch (e: Exception) {
                                Timber.Forest.w(e, "Unable to read audio metadata for $mediaUri")
                                0L
                              } finally {
                                retriever.release()
                              }
                            } ?: 0L
                            // An application/ogg type is stored as audio/ogg; any other type, null
                            // included, is kept as the resolver reports it.
                            val audioMimeType = context.contentResolver.getType(mediaUri)
                            LocalAudio(
                                audioName,
                                audioSize,
                                if (audioMimeType == "application/ogg") "audio/ogg" else audioMimeType,
                                mediaUri,
                                durationMs
                            )
                          }
                        }
                      }

                      // URIs that yield null are dropped, so the list can be shorter than the
                      // selection.
                      if (localMedia != null) {
                        select.add(localMedia)
                      }
                    }

                    val processed = ArrayList<Any?>(select.size)
                    for (iterator in select) {
                      val localMedia32 = iterator as LocalMedia
                      // Each item is converted by its concrete type; an item of any other type
                      // throws IllegalStateException and ends the whole result.
                      val attachment = when (localMedia32) {
                        is LocalImage -> {
                          localMedia32.toFileAttachmentData()
                        }

                        is LocalVideo -> {
                          localMedia32.toVideoAttachmentData()
                        }

                        is LocalAudio -> {
                          val audio = localMedia32
                          // A missing MIME type is only logged, and the attachment is still built
                          // with a null mimeType.
                          if (audio.mimeType == null) {
                            Timber.Forest.w("No mimeType")
                          }
                          val mimeTypeValue = audio.mimeType
                          // Audio attachments carry both size and duration, while the plain-file
                          // attachments below get no duration.
                          ContentAttachmentData(
                              audio.size,
                              audio.duration,
                              name = audio.displayName,
                              queryUri = audio.contentUri,
                              mimeType = mimeTypeValue,
                              type = audio.toAttachmentType()
                          )
                        }

                        is LocalFile -> {
                          val file = localMedia32
                          if (file.mimeType == null) {
                            Timber.Forest.w("No mimeType")
                          }
                          val mimeTypeValue = file.mimeType
                          ContentAttachmentData(
                              size = file.size,
                              name = file.displayName,
                              queryUri = file.contentUri,
                              mimeType = mimeTypeValue,
                              type = file.toAttachmentType()
                          )
                        }

                        else -> {
                          throw IllegalStateException("Unknown file type")
                        }
                      }
                      processed.add(attachment)
                    }

                    val contactAttachment = processed.toImmutableList()
                    // Only a non-empty list is published as Success; an empty one logs an error
                    // and leaves the picker state as it was.
                    if (contactAttachment.isNotEmpty()) {
                      val element = PickerResult.FileResult(
                          contactAttachment as ImmutableList<ContentAttachmentData>
                      )
                      captured7.updatePickerState(
                          PickerState.Success(element)
                      )
                    } else {
                      val tag = Timber.Forest
                      tag.tag("AttachmentPickerVM")
                      tag.e("FilePicker: Empty contentAttachment List")
                    }
                  } else {
                    throw NoWhenBranchMatchedException()
                  }
                } else {
                  // In the gallery branch any MIME type outside video/, a null type included, is
                  // read as an image, and items MediaReader cannot read are dropped.
                  val capture24 = PickerRegistry.Factory.createPicker(PickerRegistry.videoPickerType.value) as GalleryPicker
                  val mediaUris = MultiPickerContract.extractUris(intent)
                  val select = ArrayList<Any?>()
                  for (i in mediaUris) {
                    val mediaUri = i
                    val mimeType = context.contentResolver.getType(mediaUri)
                    val selectedMedia = if (mimeType != null && mimeType.startsWith("video/")) {
                      MediaReader.readVideo(context, mediaUri)
                    } else {
                      MediaReader.readImage(context, mediaUri)
                    }

                    if (selectedMedia != null) {
                      select.add(selectedMedia)
                    }
                  }

                  val processed = ArrayList<Any?>(select.size)
                  for (iterator in select) {
                    val selected = iterator as LocalVisualMedia
                    val data = when (selected) {
                      is LocalImage -> {
                        selected.toFileAttachmentData()
                      }

                      is LocalVideo -> {
                        selected.toVideoAttachmentData()
                      }

                      else -> {
                        throw IllegalStateException("Unknown media type")
                      }
                    }
                    processed.add(data)
                  }

                  val contentAttachmentDataList = processed.toImmutableList()
                  // A persistable read grant is requested for each attachment so its URI stays
                  // readable after this result. A SecurityException, e.g. from a URI that offers
                  // no persistable grant, is only logged and the item is kept.
                  for (next13 in contentAttachmentDataList) {
                    val contentAttachment14 = next13 as ContentAttachmentData

                    try {
                      // 1 is FLAG_GRANT_READ_URI_PERMISSION
                      context.contentResolver.takePersistableUriPermission(
                          contentAttachment14.queryUri,
                          1
                      )
                    } catch (e: SecurityException) {
                      val tag = Timber.Forest
                      tag.tag("AttachmentPickerVM")
                      tag.d("GalleryPicker: SecurityException while trying to get persistable permission (onContentAttachmentsReady)")
                    }
                  }

                  val tag = Timber.Forest
                  tag.tag("AttachmentPickerVM")
                  tag.d("GalleryPicker: Content Attachment Data: $contentAttachmentDataList")
                  // As with files, an empty list logs an error and publishes nothing.
                  if (contentAttachmentDataList.isNotEmpty()) {
                    val element = PickerResult.FileResult(
                        contentAttachmentDataList as ImmutableList<ContentAttachmentData>
                    )
                    captured7.updatePickerState(
                        PickerState.Success(element)
                    )
                  } else {
                    tag.tag("AttachmentPickerVM")
                    tag.e("GalleryPicker: Empty contentAttachment List")
                  }
                }
              }
            }
          }
        }
        // Branch 7 returns Unit on every path that does not throw, and its results are delivered
        // only through updatePickerState.
        Unit
      }

      // Branch 10 passes value, the SQLiteConnection, to queryChatRows and returns the list of
      // InboxChat rows.
      10 -> queryChatRows(value)
      else -> throw IllegalArgumentException("d1_2: only case 10 is built (d1_2Unbuilt.kt)")
    }
  }
}
