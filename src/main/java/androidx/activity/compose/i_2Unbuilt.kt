package androidx.activity.compose

import androidx.compose.runtime.lowered.*
import android.content.Context
import androidx.compose.foundation.lazy.layout.s1_2
import androidx.compose.runtime.j1_2
import androidx.compose.runtime.MutableState
import com.fenlavel.compose.ReminderContextMenuViewModel
import com.fenlavel.conversation.ui.MessageActions
import com.fenlavel.database.persistent.bridges.DisabledBridgeAccountDaoImpl
import com.fenlavel.database.persistent.bridges.DisabledBridgeAccountEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomLabelDaoImpl
import com.fenlavel.database.persistent.messages.AttachmentDownload
import com.fenlavel.database.persistent.messages.AttachmentDownloadDao_Impl
import com.fenlavel.database.persistent.messages.LocalEchoInfo
import com.fenlavel.database.persistent.messages.LocalEchoState
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.MessageExpiryConverter
import com.fenlavel.database.persistent.messages.PollEndDao_Impl
import com.fenlavel.database.persistent.messages.PollEndEntity
import com.fenlavel.datetime.LocaleFormatters
import com.google.android.gms.internal.mlkit_vision_common.cb_2
import com.google.android.gms.internal.mlkit_vision_label.db_2
import contactlookup.ContactBridgeLookupDaoImpl
import contactlookup.ContactListBridgeLookupEntity
import app.chat.store.ReadReceiptDaoImpl
import app.chat.store.ReadReceiptEntity
import sqlite.SqlConnection
import app.database.dao.SyncItemDaoImpl
import app.sync.entities.SyncItemEntity
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Locale

// App cases of the R8-merged holder i_2 (activity.compose) that nothing in the build or the start
// constructs, kept out of the build (excluded.txt): case 8 (built only by InboxVisibilityContent, out
// of both) hands the reminder menu a minified lazy.layout.s1_2 that no file holds; case 11 (built only
// by MessageBodyComposable2, out of both) calls ConversationViewModel.updateMessageItems, which the tree's
// ConversationViewModel lacks; case 15 (built by nothing) reads a message expiry through a
// MessageExpiryConverter that no file holds. i_2.kt keeps the other cases.
class i_2Unbuilt : Function1<Any?, Any?> {
    /**
     * Selects which lambda body invoke runs; 0 to 18 have their own branch, and every other value
     * takes the else branch.
     */
    @JvmField
    val c: Int

    @JvmField
    val d: Any?

    @JvmField
    val f: Any?

    constructor(d: Any?, c: Int, f: Any?) {
        this.c = c; this.d = d; this.f = f
    }

    /**
     * Always selects body 7, with chatId and userId as the two values bound into the read receipt
     * query.
     */
    constructor(chatId: String, userId: String, dao: ReadReceiptDaoImpl) {
        c = 7; d = chatId; f = userId
    }

    override fun invoke(arg: Any?): Any? {
        when (c) {
            8 -> {
                val menuState = d as MutableState<Any?>
                val viewModel = f as ReminderContextMenuViewModel
                menuState.value = s1_2(viewModel, 9)
                return Unit
            }
            11 -> {
                val actions = d as MessageActions
                val message = f as MessageEntity
                val items = arg as List<*>
                actions.conversationViewModel.updateMessageItems(message, items)
                return Unit
            }
            15 -> {
                return MessageExpiryConverter.loadById(
                    d as String, f as MessageExpiryConverter,
                    arg as SqlConnection
                )
            }
        }
        return Unit
    }
}
