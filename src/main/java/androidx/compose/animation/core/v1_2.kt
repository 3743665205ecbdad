/*
 * Dispatches one single-argument callback to one of many unrelated actions, chosen by the integer
 * c that is fixed at construction. The captured values d and f and the call's argument p1 are
 * untyped, so each branch casts them to the types its action needs, and whoever builds the object
 * must pair each c with matching objects. Drawing, state updates and database writes share this
 * class only through that switch, and nothing is kept between calls.
 */
package androidx.compose.animation.core

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.sqlite.SQLiteConnection
import com.fenlavel.chat.booper.connect.ui.ConnectActionLambda3
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.conversation.ui.MessageActions
import com.fenlavel.conversation.ui.components.details.viewmodel.GroupInfoViewModel
import com.fenlavel.database.persistent.bridges.BridgeDisconnectNotificationDaoImpl
import com.fenlavel.database.persistent.bridges.BridgeDisconnectNotificationEntity
import com.fenlavel.database.persistent.chat.AlwaysNotifyDaoImpl
import com.fenlavel.database.persistent.chat.AlwaysNotifyEntity
import com.fenlavel.database.persistent.matrix.rooms.MatrixSpaceChildEntity
import com.fenlavel.database.persistent.matrix.rooms.MatrixRoomDaoImpl
import com.fenlavel.database.persistent.messages.MessageDao_Impl
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.notification.DisabledNotificationsDaoImpl
import com.fenlavel.database.persistent.notification.DisabledNotificationsForAccount
import contactlookup.ContactBridgeLookupDaoImpl
import app.inbox.db.ActionStateUpdate
import app.inbox.db.InboxActionDaoImpl
import kotlinx.coroutines.flow.MutableStateFlow
import app.inbox.InboxPreview
import meltavik.MeltaVikDaoImpl
import meltavik.MeltaVikEntity

/**
 * Callback whose work is chosen by [c]; [d] and [f] are the values it captured.
 */
public class v1_2(
    @JvmField public val d: Any?,
    @JvmField public val c: Int,
    @JvmField public val f: Any?,
) : Function1<Any?, Any?> {

    /**
     * Each branch casts d, f and p1 to the types it needs, so a wrong type throws
     * ClassCastException. Most branches return Unit. Branches 9 and 10 return whatever their
     * last call returns. Cases 0 and 2 are library lambdas (v1_2Library.kt) and take the last branch.
     */
    override fun invoke(p1: Any?): Any? {
        return when (c) {
            1 -> {
                val receiver = d as Outline.Generic
                val brush = f as Brush
                val `$this$drawWithContent` = p1 as ContentDrawScope
                `$this$drawWithContent`.drawContent()
                // Content is drawn first, so the path filled with the brush is painted on top of
                // it rather than beneath it.
                `$this$drawWithContent`.drawPath(receiver.path, brush)
                Unit
            }
            3 -> {
                val receiver = d as MutableState<Any?>
                val viewModel = f as InboxViewModel
                val it = p1 as InboxPreview
                // Replaces the state's value with a new callback that captures the view model, the
                // mode 2 and the clicked preview, so readers of the state see the new object on
                // their next read.
                receiver.value = ConnectActionLambda3(viewModel, 2, it)
                Unit
            }
            4 -> {
                val context = d as Context
                val viewModel = f as GroupInfoViewModel
                // A null uri ends the branch without any call, so the avatar is left as it is.
                val uri = p1 as Uri?
                if (uri != null) {
                    // The MIME type comes from the content resolver, may itself be null, and is
                    // passed to editAvatar unchanged.
                    val fileType = context.contentResolver.getType(uri)
                    viewModel.editAvatar(uri, fileType)
                }
                Unit
            }
            5 -> {
                val receiver = d as MessageActions
                val eventEntity = f as MessageEntity
                val reactionKey = p1 as String
                receiver.removeReaction(eventEntity, reactionKey)
                Unit
            }
            6 -> {
                val receiver = d as MutableStateFlow<String>
                val state = f as MutableState<String>
                val it = p1 as String
                // The compare-and-set loop rereads the flow's value until its swap succeeds, so a
                // write made between the read and the set is retried rather than lost. The state
                // is updated only after the flow holds the new string.
                do {
                    val prevValue = receiver.value
                } while (!receiver.compareAndSet(prevValue, it))
                state.value = it
                Unit
            }
            7 -> {
                val receiver = d as BridgeDisconnectNotificationDaoImpl
                val entity = f as BridgeDisconnectNotificationEntity
                val it = p1 as SQLiteConnection
                // Writes the captured entity through the DAO's insert adapter on the connection
                // given at call time, so only the connection varies from call to call.
                receiver.__insertAdapterOfBridgeDisconnectNotificationEntity.C(it, entity)
                Unit
            }
            8 -> {
                val receiver = d as AlwaysNotifyDaoImpl
                val entity = f as AlwaysNotifyEntity
                val it = p1 as SQLiteConnection
                receiver.adapterHolder.j(it, entity)
                Unit
            }
            9 -> {
                val receiver = d as MatrixRoomDaoImpl
                val entity = f as MatrixSpaceChildEntity
                val it = p1 as SQLiteConnection
                MatrixRoomDaoImpl.MatrixSpaceChildInsertAdapter().insertAndReturnId(it, entity)
            }
            10 -> {
                val receiver = d as MessageDao_Impl
                val eventEntity = f as MessageEntity
                val it = p1 as SQLiteConnection
                receiver.__insertAdapterOfMessageEntity.insert(it, eventEntity)
            }
            11 -> {
                val receiver = d as DisabledNotificationsDaoImpl
                val entity = f as DisabledNotificationsForAccount
                val it = p1 as SQLiteConnection
                receiver.__insertAdapterOfDisabledNotificationsForAccount.C(it, entity)
                Unit
            }
            12 -> {
                val receiver = d as MeltaVikDaoImpl
                val entity = f as MeltaVikEntity
                val it = p1 as SQLiteConnection
                receiver.__insertAdapterOfMeltaVikEntity.insert(it, entity)
                Unit
            }
            13 -> {
                val receiver = d as ContactBridgeLookupDaoImpl
                val broadcastSenderRooms = f as SQLiteConnection
                // Here f is the connection and p1 is the map of identifiers, the reverse of the
                // other database branches, where the entity is captured and the connection arrives
                // with each call.
                @Suppress("UNCHECKED_CAST") val senderIdentifiersAndQueue = p1 as androidx.collection.ArrayMap<String, MutableList<contactlookup.ContactWithLookups.Identifier.ExistingChatsWithContactLookup>>
                receiver.loadSenderIdentifiers(broadcastSenderRooms, senderIdentifiersAndQueue)
                Unit
            }
            else -> {
                val receiver = d as InboxActionDaoImpl
                val update = f as ActionStateUpdate
                val it = p1 as SQLiteConnection
                // Any c not matched above ends here, so an unlisted code is handled as an inbox
                // action state update and fails on the first cast unless d really is that DAO.
                receiver.__updateStateAdapterOfMarkAsReadInboxAction.handle(it, update)
                Unit
            }
        }
    }
}
