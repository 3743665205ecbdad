/*
 * A single Function1 class whose behaviour is chosen by the integer tag c, with the captured
 * values d and f cast to whatever types that tag expects. Callers pick a tag and supply a matching
 * d and f. invoke then casts its argument, does that case's work and returns either a value or
 * Unit. The cases cover regex match tracking, a visibility flag, building a media attachment,
 * database reads and writes on a SQLiteConnection, and sending a message through a Messenger.
 */
package androidx.compose.foundation.text


import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import androidx.room.RoomRawQuery
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ContentAttachmentData
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.LocalMedia
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.MediaType2
import com.fenlavel.database.persistent.messages.MessageDao_Impl
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.stickers.StickerPackEntity
import com.google.android.gms.internal.mlkit_vision_label.db_2
import androidx.sqlite.D2
import androidx.sqlite.G2
import androidx.sqlite.Z1
import androidx.sqlite.e0
import contactlookup.AddressBookContactEntity
import contactlookup.ContactBridgeLookupDaoImpl
import contactlookup.ContactWithLookups
import app.inbox.db.InboxActionDaoImpl
import app.inbox.db.MuteInboxActionEntity
import kotlin.jvm.internal.Ref
import com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType
import com.fenlavel.database.persistent.matrix.rooms.FileFeatures
import com.fenlavel.chat.migration.incoming.BeeperIncomingAppMigrationManager as ToastVerifier
import androidx.sqlite.SQLiteConnection
import androidx.compose.runtime.lowered.*

class s(val d: Any?, val c: Int, val f: Any?) : Function1<Any?, Any?> {

    // Fixes the tag to 6 for a Boolean state paired with a Boolean callback.
    constructor(d: androidx.compose.runtime.MutableState<Boolean>, f: (Boolean) -> Unit) : this(d, 6, f)

    // Tags 1, 6, 7, 8, 9, 10 and 12 have their own branches, and every other tag, including 2 to 5
    // and 11, takes the else branch. Each branch casts d, f and arg without checking their real
    // types, so a mismatch throws ClassCastException. Generic parts such as element types are not
    // checked by the casts.
    override fun invoke(arg: Any?): Any? = when (c) {
        // Called once per regex match with two IntRefs, where -1 in the first means no match has
        // been seen yet. For matches spanning 2..4 and 7..9, first ends at 2 and second at 10, an
        // exclusive end that covers all matches. Every call returns an empty string.
        1 -> run {
            val first = d as Ref.IntRef
            val second = f as Ref.IntRef
            val result = arg as MatchResult
            if (first.element == -1) {
                // remember where the first match starts
                first.element = result.range.first
            }
            // update the last index to the end index of the matched result
            second.element = result.range.last + 1
            ""
        }
        // A true argument only sets the state to true. A false argument leaves the state as it is
        // and calls the callback with false.
        6 -> run {
            val first = d as androidx.compose.runtime.MutableState<Boolean>
            val second = f as (Boolean) -> Unit
            val appeared = arg as Boolean
            if (appeared) {
                first.value = true
            } else {
                second(false)
            }
            Unit
        }
        // Turns a LocalMedia into ContentAttachmentData and adds it to the composer together with
        // the map from f, which may be null.
        7 -> run {
            val first = d as MessageComposerStateHolder
            val second = f as Map<CapabilityMsgType, FileFeatures>?
            val localMedia = arg as LocalMedia
            val fileName = localMedia.name
            val width = localMedia.width
            val height = localMedia.height
            val contentUrl = localMedia.contentUrl
            val mimeType = localMedia.mimeType
            val mediaType = localMedia.mediaType
            // The when must cover every MediaType2 case: Image2 is matched by equality and Video
            // by type. Only a Video supplies a duration, so images get a null duration.
            val type = when (mediaType) {
                MediaType2.Image2 -> ContentAttachmentData.Type.IMAGE
                is MediaType2.Video -> ContentAttachmentData.Type.VIDEO
            }
            val size = localMedia.size
            val exifOrientation = localMedia.orientation
            val contentAttachmentData: ContentAttachmentData = run {
                ContentAttachmentData(
                    size = size,
                    duration = (mediaType as? MediaType2.Video)?.duration,
                    height = height,
                    width = width,
                    exifOrientation = exifOrientation,
                    name = fileName,
                    queryUri = contentUrl,
                    mimeType = mimeType,
                    type = type,
                )
            }
            first.addAttachment(contentAttachmentData, second)
            Unit
        }
        // Inserts every MessageEntity in f through the DAO's insert adapter on the given
        // connection. The element type is not checked by the cast.
        8 -> run {
            val first = d as MessageDao_Impl
            val second = f as List<*>
            val it = arg as SQLiteConnection
            first.__insertAdapterOfMessageEntity.insert(it, second as List<MessageEntity>)
            Unit
        }
        // Looks up the sticker pack whose roomId equals d and whose key equals f, binding them to
        // parameters 1 and 2 in that order.
        9 -> run {
            val first = d as String
            val second = f as String
            val it = arg as SQLiteConnection
            val _stmt = it.G2("SELECT * FROM StickerPacks WHERE roomId = ? AND `key` = ?")
            try {
                _stmt.e0(1, first)
                _stmt.e0(2, second)
                val _columnIndexOfKey = db_2.G(_stmt, "key")
                val _columnIndexOfRoomId = db_2.G(_stmt, "roomId")
                val _columnIndexOfDisplayName = db_2.G(_stmt, "displayName")
                val _columnIndexOfAvatarUrl = db_2.G(_stmt, "avatarUrl")
                val _columnIndexOfEmoticons = db_2.G(_stmt, "emoticons")
                val _columnIndexOfStickers = db_2.G(_stmt, "stickers")
                // At most one row is read: if D2 returns true a StickerPackEntity is built,
                // otherwise the result is null. The emoticons and stickers columns hold integers,
                // where any non-zero value means true. Only displayName and avatarUrl may be null.
                if (_stmt.D2()) {
                    StickerPackEntity(
                        key = _stmt.Z1(_columnIndexOfKey),
                        roomId = _stmt.Z1(_columnIndexOfRoomId),
                        emoticons = (_stmt.getLong(_columnIndexOfEmoticons).toInt() != 0),
                        displayName = if (_stmt.isNull(_columnIndexOfDisplayName)) null else _stmt.Z1(
                            _columnIndexOfDisplayName
                        ),
                        avatarUrl = if (_stmt.isNull(_columnIndexOfAvatarUrl)) null else _stmt.Z1(
                            _columnIndexOfAvatarUrl
                        ),
                        stickers = (_stmt.getLong(_columnIndexOfStickers).toInt() != 0),
                    )
                } else {
                    null
                }
            } finally {
                // Closing in finally releases the statement whether or not reading throws.
                _stmt.close()
            }
        }
        // Builds a request aimed at the verifier's handler, with what set to 3, the user id from f
        // under the userId key, and replyTo set to the verifier's replyMessenger.
        10 -> run {
            val first = d as ToastVerifier
            val second = f as String
            val binder = arg as Messenger
            val msg = Message.obtain(first.handler)
            val bundle = Bundle()
            bundle.putString("userId", second)
            msg.what = 3
            msg.data = bundle
            msg.replyTo = first.replyMessenger
            // A RemoteException is not rethrown. Its stack trace is printed and the listener, if
            // one is set, gets an error message, and the function returns Unit either way.
            try {
                binder.send(msg)
            } catch (e: RemoteException) {
                e.printStackTrace()
                val verificationListener = first.listener
                verificationListener?.onError("Failed to send message")
            }
            Unit
        }
        // Runs the raw query d with its own bindings and returns one ContactWithLookups per row,
        // reading the rows in two passes.
        12 -> run {
            val first = d as RoomRawQuery
            val second = f as ContactBridgeLookupDaoImpl
            val it = arg as SQLiteConnection
            val _stmt = it.G2(first.sql)
            first.getBindingFunction().invoke(_stmt)
            try {
                val _columnIndexOfContactId = db_2.G(_stmt, "contactId")
                val _columnIndexOfLookupKey = db_2.G(_stmt, "lookupKey")
                val _columnIndexOfDisplayName = db_2.G(_stmt, "displayName")
                val _columnIndexOfAvatarUri = db_2.G(_stmt, "avatarUri")
                val _columnIndexOfLookupTs = db_2.G(_stmt, "lookupTs")
                val _childrenIdentifiersMap = androidx.collection.ArrayMap<String, MutableList<ContactWithLookups.Identifier>>()
                // The first pass puts every distinct lookup key into the map with an empty list,
                // so rows that share a key also share one list.
                while (_stmt.D2()) {
                    val tmpKey = _stmt.Z1(_columnIndexOfLookupKey)
                    if (!_childrenIdentifiersMap.containsKey(tmpKey)) {
                        _childrenIdentifiersMap.put(tmpKey, ArrayList())
                    }
                }
                // The statement is reset between the passes so the rows can be read again after
                // the map has gone through loadContactIdentifiers.
                _stmt.reset()
                second.loadContactIdentifiers(it, _childrenIdentifiersMap)
                val _result = ArrayList<ContactWithLookups>()
                while (_stmt.D2()) {
                    val _item1: AddressBookContactEntity = run {
                        AddressBookContactEntity(
                            contactId = _stmt.getLong(_columnIndexOfContactId),
                            lookupTs = _stmt.getLong(_columnIndexOfLookupTs),
                            lookupKey = _stmt.Z1(_columnIndexOfLookupKey),
                            displayName = _stmt.Z1(_columnIndexOfDisplayName),
                            avatarUri = if (_stmt.isNull(_columnIndexOfAvatarUri)) null else _stmt.Z1(
                                _columnIndexOfAvatarUri
                            )
                        )
                    }
                    // getValue throws NoSuchElementException for a key missing from the map. The
                    // first pass adds every lookup key the query returns.
                    val _tmpLookupIdentifiersCollection = _childrenIdentifiersMap.getValue(_stmt.Z1(_columnIndexOfLookupKey))
                    val _item = ContactWithLookups(_item1, _tmpLookupIdentifiersCollection)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        else -> run {
            val first = d as InboxActionDaoImpl
            val second = f as MuteInboxActionEntity
            val it = arg as SQLiteConnection
            first.__upsertAdapterOfMuteEntity.upsert(it, second)
            Unit
        }
    }
}
