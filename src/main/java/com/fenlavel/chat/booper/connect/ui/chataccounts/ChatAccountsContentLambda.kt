/*
 * Supplies four composable bodies, picked by selector, that take a scope, a Composer and an Int of
 * flags plus one captured value. Selector 0 forwards the captured string to drawButtonLabel. The
 * others test composer.s(flags and 1, (flags and 0x11) != 16) and call composer.H() when it
 * returns false. Selector 1 writes a count of the captured map's entries, selector 2 shows a
 * warning icon when a captured State holds a non-empty collection, and any other value lays out a
 * column of rows describing a DevInfo's room and message. Each optional part opens composer.P with
 * its own key and closes with composer.J(), whether or not it draws anything.
 */
package com.fenlavel.chat.booper.connect.ui.chataccounts


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.r2_2
import androidx.compose.foundation.y1_2
import androidx.compose.material3.cb_2
import androidx.compose.material3.li
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.material3.v9_2
import androidx.compose.material3.yf_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.c_2
import androidx.compose.ui.graphics.vector.d_2
import androidx.compose.ui.node.lowered.ComposeUiNode
import applier.ApplierErrors
import com.fenlavel.conversation.model.DevInfo
import com.fenlavel.conversation.ui.DevInfoRow
import com.fenlavel.conversation.ui.CollapsibleRow
import com.fenlavel.conversation.ui.EventSourceRow
import com.fenlavel.conversation.ui.DevInfoTitleLambda
import com.fenlavel.conversation.ui.DevInfoSubtitleLambda
import com.fenlavel.conversation.ui.ParticipantsLambda
import com.fenlavel.conversation.ui.DevInfoDialogLambda
import com.fenlavel.database.persistent.messages.MessageSearchDao
import com.fenlavel.database.persistent.messages.LocalEchoInfo
import com.fenlavel.database.persistent.messages.VisualMediaFts
import com.fenlavel.database.persistent.messages.MessageEntity2
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import di.ScopeProvider
import icons.WarningIconCache
import java.text.DateFormat
import java.util.Date

class ChatAccountsContentLambda(val captured: Any?, val selector: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifierCompanion = Modifier.Companion
        when (selector) {
            0 -> return drawButtonLabel(captured as String, p1 as RowScope, p2 as Composer, p3 as Int)
            1 -> {
                val map = captured as Map<*, *>
                val lazyItemScope = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.s(flags and 1, (flags and 0x11) != 16)) {
                    // Counts entries, so a map of 3 entries yields the text "3 total icons".
                    val label = map.size.toString() + " total icons"
                    // fontFamily and color come from composer.Q lookups cast to qk_2 and o2_2, and
                    // are handed to li.b in their argument slots beside the fixed defaults.
                    val fontFamily = (composer.Q(rk_2.a) as qk_2).n
                    val color = (composer.Q(p2_2.a) as o2_2).s
                    li.b(
                        label,
                        r2_2.h(modifierCompanion, 0.0F, 8.0F, 1),
                        color,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        fontFamily,
                        composer,
                        48,
                        0,
                        131064,
                    )
                } else {
                    composer.H()
                }
                return Unit
            }
            2 -> {
                // captured may be null, which is treated the same as a State holding null: value
                // becomes null and nothing is drawn.
                val scheduled = captured as State<*>?
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.s(flags and 1, (flags and 0x11) != 16)) {
                    // The State's value must be a Collection or null; any other type fails the
                    // cast.
                    val value: Collection<*>? = if (scheduled != null) scheduled.getValue() as Collection<*>? else null
                    if (value == null) {
                        composer.P(-728603664)
                        composer.J()
                    } else {
                        composer.P(-728603663)
                        // An empty collection also draws nothing, so the icon appears only for one
                        // or more entries; a list of 2 shows it, an empty list does not.
                        if (!value.isEmpty()) {
                            composer.P(-1310994134)
                            var warningIcon = WarningIconCache.warning
                            // The vector is built once and kept in WarningIconCache.warning, so
                            // later compositions with a non-empty collection reuse the same object
                            // instead of rebuilding the paths.
                            if (warningIcon == null) {
                                val builder = c_2.a_2("Outlined.Warning", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96)
                                val emptyPaths = androidx.compose.ui.graphics.vector.k_2.a
                                val brush = SolidColor(androidx.compose.ui.graphics.e0_2.b)
                                // The path is made of three closed sub-paths, each ended by
                                // path.a(), and is added to the builder with a solid brush before
                                // builder.b() produces the vector.
                                val path = d_2()
                                path.h(1.0F, 21.0F)
                                path.e(22.0F)
                                path.f(12.0F, 2.0F)
                                path.f(1.0F, 21.0F)
                                path.a()
                                path.h(13.0F, 18.0F)
                                path.e(-2.0F)
                                path.m(-2.0F)
                                path.e(2.0F)
                                path.m(2.0F)
                                path.a()
                                path.h(13.0F, 14.0F)
                                path.e(-2.0F)
                                path.m(-4.0F)
                                path.e(2.0F)
                                path.m(4.0F)
                                path.a()
                                c_2.a_2.a(builder, path.a, brush)
                                warningIcon = builder.b()
                                WarningIconCache.warning = warningIcon
                            }
                            // The literal "warning icon" is passed as the second argument, and the
                            // colour value comes from the w field of the o2_2 read through
                            // composer.Q.
                            v9_2.b(warningIcon, "warning icon", null, (composer.Q(p2_2.a) as o2_2).w, composer, 48, 4)
                            composer.J()
                        } else {
                            composer.P(-1310680848)
                            composer.J()
                        }
                        // This J() closes the P opened for the non-null case, after the inner
                        // empty or non-empty pair has been closed.
                        composer.J()
                    }
                } else {
                    composer.H()
                }
                return Unit
            }
            else -> {
                val devInfo = captured as DevInfo
                val column = p1 as androidx.compose.foundation.layout.ColumnScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.s(flags and 1, (flags and 0x11) != 16)) {
                    // The rows are laid out inside a node built from this modifier; 12 is used
                    // both as the second r2_2.g argument and as the k_2.g argument.
                    val modifier = SizeKt.e(y1_2.c(modifierCompanion, y1_2.a(composer), false, 14), 1.0F)
                    val spacing = 12.0F
                    val paddedModifier = r2_2.g(modifier, 8.0F, spacing)
                    val columnPolicy = androidx.compose.foundation.layout.e0_2.a(
                        androidx.compose.foundation.layout.k_2.g(spacing),
                        androidx.compose.ui.d_2.a_2.m,
                        composer,
                        6,
                    )
                    val hashCode = java.lang.Long.hashCode(composer.n())
                    val compositionLocals = composer.q()
                    val modifier1 = ComposedModifierKt.c(composer, paddedModifier)
                    val factory = ComposeUiNode.Companion.b
                    // Emits the column node, then sets its measure policy, locals, hash and modifier.
                    if (composer.l() == null) {
                        ApplierErrors.reportInvalidApplier()
                        throw NullPointerException()
                    }
                    composer.G()
                    if (composer.g()) {
                        composer.u(factory)
                    } else {
                        composer.r()
                    }
                    w3_2.d(composer, ComposeUiNode.Companion.g, columnPolicy)
                    w3_2.d(composer, ComposeUiNode.Companion.f, compositionLocals)
                    w3_2.b(composer, hashCode, ComposeUiNode.Companion.i)
                    w3_2.c(composer, ComposeUiNode.Companion.j)
                    w3_2.d(composer, ComposeUiNode.Companion.d, modifier1)
                    // room may be null while message is required; the protocol row is shown only
                    // when both room and its protocol are non-null.
                    val room: BeeperRoomEntity? = devInfo.room
                    val message: MessageEntity2 = devInfo.message
                    val protocol: String? = room?.protocol
                    if (protocol == null) {
                        composer.P(814925726)
                        composer.J()
                    } else {
                        composer.P(814925727)
                        DevInfoRow("Protocol", protocol, composer, 6)
                        composer.J()
                    }
                    // Shown even without a room: toString on a null roomId gives the text "null".
                    DevInfoRow("Room Id", room?.roomId.toString(), composer, 6)
                    // eventId is the message's originalId and eventSource is the message's roomId;
                    // both feed the source rows at the end.
                    val eventId = message.originalId
                    val eventSource = message.roomId
                    val textContent = message.textContent
                    val videoContent = message.videoContent
                    val imageContent = message.imageContent
                    val timestamp = message.timestamp
                    val lastEditionId = message.lastEditId
                    DevInfoRow("Event Id", eventId, composer, 6)
                    // The Last Edit Id, In Reply To Id and Local Echo Id rows each appear only
                    // when their value is non-null, in that fixed order after Event Id.
                    if (lastEditionId == null) {
                        composer.P(815227418)
                        composer.J()
                    } else {
                        composer.P(815227419)
                        DevInfoRow("Last Edit Id", lastEditionId, composer, 6)
                        composer.J()
                    }
                    val replyId = message.inReplyToId
                    if (replyId == null) {
                        composer.P(815362392)
                        composer.J()
                    } else {
                        composer.P(815362393)
                        DevInfoRow("In Reply To Id", replyId, composer, 6)
                        composer.J()
                    }
                    val echo: LocalEchoInfo? = message.localEcho
                    if (echo == null) {
                        composer.P(815496498)
                        composer.J()
                    } else {
                        composer.P(815496499)
                        DevInfoRow("Local Echo Id", echo.localEchoId, composer, 6)
                        composer.J()
                    }
                    DevInfoRow("Sender Id", message.senderId, composer, 6)
                    // Chat Id, like Room Id, shows "null" when room is null.
                    DevInfoRow("Chat Id", room?.chatId.toString(), composer, 6)
                    // The raw timestamp is shown as its number, then formatted in the default
                    // locale's date-time style; Date reads it as milliseconds since the epoch, so
                    // 0 shows the start of 1970 in UTC moved to the default time zone.
                    DevInfoRow("Server Timestamp", timestamp.toString(), composer, 6)
                    val localized = DateFormat.getDateTimeInstance().format(Date(timestamp))
                    DevInfoRow("Localized Time", localized, composer, 6)
                    // emptyValue is what composer.B() is compared to by identity when deciding
                    // whether a DAO must be fetched.
                    val emptyValue = Composer.Companion.a
                    if (imageContent == null) {
                        composer.P(816128991)
                        composer.J()
                    } else {
                        composer.P(816128992)
                        // The collapsible image row comes before the labels lookup, so it shows
                        // even when no labels are found.
                        CollapsibleRow("Image Content", DevInfoTitleLambda(imageContent), composer, 6)
                        val imageId = imageContent.attachmentId
                        val scope = ScopeProvider.currentScope(composer)
                        // or is the non-short-circuit operator, so both composer.O calls run every
                        // time; the DAO is fetched from the scope and passed to composer.t only
                        // when either reports true or B() returned emptyValue, otherwise the
                        // object from B() is used as is.
                        val changed = composer.O(null) or composer.O(scope)
                        var searchDao = composer.B()
                        if (changed || searchDao === emptyValue) {
                            searchDao = scope.get(MessageSearchDao::class, null, null)
                            composer.t(searchDao)
                        }
                        // observeVisualMedia(imageId) is passed to o_2.b and its current value is
                        // read at once; the labels row appears only when that value and its labels
                        // are both non-null.
                        val visualMedia = androidx.compose.runtime.o_2.b(
                            (searchDao as MessageSearchDao).observeVisualMedia(imageId),
                            null,
                            null,
                            composer,
                            48,
                            2,
                        ).getValue() as VisualMediaFts?
                        val labels: String? = visualMedia?.labels
                        if (labels == null) {
                            composer.P(-1033016065)
                            composer.J()
                        } else {
                            composer.P(-1033016064)
                            DevInfoRow("Image labels", labels, composer, 6)
                            composer.J()
                        }
                        composer.J()
                    }
                    if (videoContent == null) {
                        composer.P(816476935)
                        composer.J()
                    } else {
                        composer.P(816476936)
                        // The Video Content row, built with androidx.compose.material.p2_2 on
                        // videoContent, appears only when videoContent is non-null.
                        CollapsibleRow("Video Content", androidx.compose.material.p2_2(videoContent, 4), composer, 6)
                        composer.J()
                    }
                    // The link preview row needs textContent, its linkPreview and that preview's
                    // attachmentId all non-null; any null in the chain skips it.
                    val linkPreviewId: String? = textContent?.linkPreview?.attachmentId
                    if (linkPreviewId == null) {
                        composer.P(816694803)
                        composer.J()
                    } else {
                        composer.P(816694804)
                        CollapsibleRow("Link Preview Content", DevInfoSubtitleLambda(linkPreviewId), composer, 6)
                        composer.J()
                    }
                    // Message Entity is always shown; the scheduled message and send status rows
                    // follow only when those values are non-null.
                    CollapsibleRow("Message Entity", ParticipantsLambda(devInfo), composer, 6)
                    if (devInfo.scheduledMessage == null) {
                        composer.P(816988683)
                        composer.J()
                    } else {
                        composer.P(816988684)
                        CollapsibleRow("Scheduled Message Entity", cb_2(devInfo, 6), composer, 6)
                        composer.J()
                    }
                    val sendStatus = message.sendStatus
                    if (sendStatus == null) {
                        composer.P(817200692)
                        composer.J()
                    } else {
                        composer.P(817200693)
                        CollapsibleRow("Send status", yf_2(sendStatus, 4), composer, 6)
                        composer.J()
                    }
                    // Image first; a video ends the lookup; otherwise audio, voice, then the link preview.
                    val attachmentId: String? = imageContent?.attachmentId
                        ?: if (videoContent != null) {
                            videoContent.attachmentId
                        } else {
                            message.audioContent?.attachmentId
                                ?: message.voiceContent?.attachmentId
                                ?: textContent?.linkPreview?.attachmentId
                        }
                    if (attachmentId == null) {
                        composer.P(817578303)
                        composer.J()
                    } else {
                        composer.P(817578304)
                        // MessageDao is resolved with the same O, B and t steps as
                        // MessageSearchDao above, then given to DevInfoDialogLambda with
                        // attachmentId and 0.
                        val scope = ScopeProvider.currentScope(composer)
                        val changed = composer.O(null) or composer.O(scope)
                        var messageDao = composer.B()
                        if (changed || messageDao === emptyValue) {
                            messageDao = scope.get(MessageDao::class, null, null)
                            composer.t(messageDao)
                        }
                        CollapsibleRow(
                            "Attachment Entity",
                            DevInfoDialogLambda(attachmentId, 0, messageDao as MessageDao),
                            composer,
                            6,
                        )
                        composer.J()
                    }
                    EventSourceRow("Event Source", eventSource, eventId, composer, 6)
                    // A second source row is emitted only for an edit distinct from the original:
                    // a null lastEditId, or one equal to originalId, gives null. If both are "e1"
                    // there is no Latest Edit Source row, while "e2" shows one with the same
                    // eventSource.
                    val latestEditId = if (lastEditionId == null || lastEditionId == eventId) null else lastEditionId
                    if (latestEditId == null) {
                        composer.P(818255560)
                        composer.J()
                    } else {
                        composer.P(818255561)
                        EventSourceRow("Latest Edit Source", eventSource, latestEditId, composer, 6)
                        composer.J()
                    }
                    // composer.v() follows every row, after the column was started with
                    // composer.G() above.
                    composer.v()
                } else {
                    composer.H()
                }
                return Unit
            }
        }
    }
}
