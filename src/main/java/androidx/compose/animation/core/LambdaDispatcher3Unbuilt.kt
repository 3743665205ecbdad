@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package androidx.compose.animation.core

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.compose.material3.SheetState
import androidx.compose.ui.layout.LayoutCoordinates
import app.chatlist.ChatListRulesEntity
import app.chatlist.ChatListRulesDaoImpl
import com.fenlavel.chat.booper.apiserver.ApiServerClient
import com.fenlavel.chat.booper.apiserver.ApiServerRequest
import com.fenlavel.chat.booper.connect.viewmodel.ConnectEvent
import com.fenlavel.chat.booper.conversation.AbstractSendMessageService
import com.fenlavel.chat.booper.inbox.view.popover.PopoverKind
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.rageshake.BugReportViewModel
import com.fenlavel.chat.booper.sdk.BeeperSendMessageService
import com.fenlavel.chat.booper.sdk.LocalBridgeSendMessageService
import com.fenlavel.chat.booper.settings.appearance.AppearanceSettingsViewModel2
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDisposableEffect
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.KeyboardVisibilityListener
import com.fenlavel.conversation.ui.MessageActions
import com.fenlavel.conversation.ui.ViewTreeLayoutListenerDisposable
import com.fenlavel.conversation.ui.components.lightbox.LightboxMessage
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.toComposerCommandAttachment
import com.fenlavel.database.persistent.inboxrules.ChatListVisibilityRule
import com.fenlavel.database.persistent.matrix.rooms.RoomPowerLevels
import com.fenlavel.database.persistent.messages.MessageDaoImpl
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.inbox4.viewmodel.InboxAction
import com.fenlavel.inbox4.viewmodel.InboxSpace
import com.fenlavel.inbox4.viewmodel.InboxSpaceViewModel
import com.fenlavel.media.sticker.StickerPickerItem
import com.fenlavel.stickers.ImagePackPreviewViewModel
import com.google.android.gms.internal.mlkit_vision_label.db_2
import contactlookup.ContactBridgeLookupDaoImpl
import app.inbox.InboxPreview
import io.ktor.client.request.HttpRequestBuilder
import app.velsavio.SpaceDao
import app.velsavio.SpaceLabelChildAccountEntity
import sqlite.DbConnection

// App cases of the R8-merged holder u1_2 (LambdaDispatcher3.kt) that nothing in the build or the
// start constructs (the contact lookup DAO builds its case 20), kept out of the build (excluded.txt):
// case 7 is built only by InboxVisibilityContent (out of both) and hands on a lazy grid t_2 whose
// invite callback calls InboxViewModel.onRoomInvited, which the tree's InboxViewModel lacks; cases 4,
// 10, 13, 18 and 19 are built by nothing and name classes and members that no file of the tree holds
// (apiserver.ApiServerRequest, InboxViewModel.onAction and its Action,
// MessageComposerStateHolder.attachmentsState/onEmoteSelected, BugReportViewModel's
// fetchRelationships, inbox4's InboxSpaceViewModel and SetVisibilityRule). LambdaDispatcher3.kt keeps
// the other cases.
class u1_2Unbuilt(
    @JvmField val d: Any?,
    @JvmField val c: Int,
    @JvmField val f: Any?
) : (Any?) -> Any? {

    // Runs the lambda body selected by [c].
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        return when (c) {
            7 -> {
                val state = d as androidx.compose.runtime.MutableState<Any?>
                val viewModel = f as InboxViewModel
                val preview = o as InboxPreview
                state.value = androidx.compose.foundation.lazy.grid.t_2(viewModel, 2, preview)
                Unit
            }
            4 -> {
                val client = d as ApiServerClient
                val request = f as ApiServerRequest
                val builder = o as HttpRequestBuilder
                builder.g(androidx.compose.foundation.text.contextmenu.provider.b_2(client, 2, request))
                Unit
            }
            10 -> {
                val viewModel = d as AppearanceSettingsViewModel2
                val preference = f as PreferenceScope
                val value = o as String
                viewModel.onAction(AppearanceSettingsViewModel2.Action.SetTextPreference(value, preference))
                Unit
            }
            13 -> {
                val composer = d as MessageComposerStateHolder
                val previewViewModel = f as ImagePackPreviewViewModel
                val emote = o as StickerPickerItem
                val attachment = emote.toComposerCommandAttachment()
                // A null attachment means nothing is added and onEmoteSelected is not called.
                if (attachment != null) {
                    val attachmentsState = composer.attachmentsState
                    attachmentsState.attachments.add(attachment)
                    previewViewModel.onEmoteSelected()
                }
                Unit
            }
            18 -> {
                val dao = d as MessageDaoImpl
                val connection = f as DbConnection
                val map = o as androidx.collection.ArrayMap<*, *>
                dao.fetchRelationships(connection, map)
                Unit
            }
            19 -> {
                val viewModel = d as InboxSpaceViewModel
                val space = f as InboxSpace.Custom
                val rule = o as ChatListVisibilityRule
                viewModel.onAction(InboxAction.SetVisibilityRule(rule, space.id))
                Unit
            }
            else -> throw IllegalStateException("Unknown case $c")
        }
    }
}
