package androidx.compose.foundation

// Kinds 5, 7, 9, 11, 12, 13, 18, 19 of the R8-merged holder e0_2, moved unchanged: nothing in the build constructs them (the
// composer area MessageComposerAreaContent builds the kind the holder keeps for it), and they name what
// no file holds or what is out of the build.

import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import app.chatpreview.CachedStartingPoint
import app.chatpreview.ChatPreviewDaoImpl
import app.chatpreview.ChatPreviewEntity
import app.chat.util.ChatUtils
import com.fenlavel.android.messageformat.getLineBoxes
import com.fenlavel.chat.booper.inbox.view.DisposableCallback
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedScreenViewModel
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedState
import com.fenlavel.chat.booper.settings.StorageScreenViewModel
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.contacts.ContactsStateHolder
import com.fenlavel.conversation.ui.components.lightbox.TransformState
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerStateHolder
import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.DataChangeDelegate
import com.fenlavel.database.persistent.matrix.rooms.Hero
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import com.fenlavel.inbox4.viewmodel.SearchEvent
import com.fenlavel.inbox4.viewmodel.SuggestionPickerViewModel
import com.fenlavel.stickers.StickerViewModelOwner
import com.google.android.gms.internal.mlkit_vision_label.db_2
import com.materialkolor.dynamiccolor.ColorSpec2021
import com.materialkolor.dynamiccolor.ToneDeltaPair
import com.materialkolor.dynamiccolor.TonePolarity
import androidx.sqlite.G2
import androidx.sqlite.Z1
import androidx.sqlite.D2
import converters.deserializeList
import logging.Logger2

// One function object for several callbacks; [c] selects the callback and [d] is its captured value.
class e0_2Unbuilt(@JvmField val d: Any?, @JvmField val c: Int) : Function1<Any?, Any?> {
    /**
     * Tag 20 selects the else branch, which reads chat preview rows for the statement d.
     */
    constructor(d: androidx.room.RoomRawQuery, dao: ChatPreviewDaoImpl) : this(d, 20)

    /**
     * Each tag expects fixed types for d and o; a mismatch throws ClassCastException at the cast.
     */
    override fun invoke(o: Any?): Any? = when (c) {
        0, 1, 3, 4, 6 -> throw IllegalArgumentException("e0_2: cases 0, 1, 3, 4 and 6 are library lambdas (e0_2Library.kt)")
        5 -> { d as ArrayList<*>
            o as androidx.compose.ui.layout.n1_2.a_2
            // Indexed loop over a size read once, so the list must not change size while the loop
            // runs. Each item gets offsets 0, 0.
            var index = 0
            val size = d.size
            while (index < size) {
                androidx.compose.ui.layout.n1_2.a_2.v(o, d[index] as androidx.compose.ui.layout.n1_2, 0, 0)
                index++
            }
            Unit
        }
        7 -> { d as androidx.compose.ui.text.TextLayoutResult
            o as androidx.compose.ui.text.b_2.c_2<*>
            val number = kotlin.text.p_2.Y(o.a as String)
            // Returns null when o.a gives no number or J0 gives no line box. Otherwise it returns
            // the number as Int paired with that box.
            if (number != null) {
                val displayId = number.toInt()
                kotlin.collections.t_2.J0(getLineBoxes(d, o.b, o.c))?.let {
                    Pair(displayId, it)
                } ?: null
            } else null
        }
        9 -> { d as GetStartedScreenViewModel
            o as String
            val value = d.state.value
            // Input is applied only in these two states and keeps the current environment; in
            // every other state it is ignored.
            if (value is GetStartedState.InputEmail || value is GetStartedState.CodeRequestError) {
                val inputEmail = GetStartedState.InputEmail(o, value.environment)
                d.stateFlow.k(null, inputEmail)
            }
            Unit
        }
        11 -> { d as StorageScreenViewModel
            d.setAllowLocalBridgeMediaDeletion(o as Boolean)
            Unit
        }
        12 -> { d as ContactsStateHolder
            (o as Iterable<Change2>).any { change ->
                (change as? Change2.RoomEvent.StateEvent.MembershipEvent.Join)?.takeIf {
                    it.roomId == d.roomId && it.userId == d.senderId
                } != null || (change as? Change2.PerMessageProfile)?.takeIf {
                    it.realSenderId == d.senderId && it.perMessageSenderId == d.senderName
                } != null
            }
        }
        13 -> { d as androidx.compose.ui.graphics.s0_2
            o as DrawScope
            val bitmap = d
            val w = d.width.toFloat()
            val h = d.height.toFloat()
            // Scale to cover the whole draw area and center the result.
            val x = maxOf(Float.fromBits((o.c() shr 32).toInt()) / w, Float.fromBits((o.c() and 0xffffffffL).toInt()) / h)
            val scaledWidth = (w * x).toInt()
            val scaledHeight = (h * x).toInt()
            val dx = ((Float.fromBits((o.c() shr 32).toInt()) - scaledWidth) / 2f).toInt()
            val dy = ((Float.fromBits((o.c() and 0xffffffffL).toInt()) - scaledHeight) / 2f).toInt()

            o.J(bitmap,
                dstOffset = (dx.toLong() shl 32) or (dy.toLong() and 0xffffffffL),
                dstSize = (scaledWidth.toLong() shl 32) or (scaledHeight.toLong() and 0xffffffffL))
            Unit
        }
        18 -> { d as StickerViewModelOwner
            // Each call returns a new DisposableCallback with tag 1.
            DisposableCallback(d, 1)
        }
        19 -> { d as ColorSpec2021
            // Uses a fixed delta of 10.0 with NEARER polarity.
            ToneDeltaPair(d.z(), d.y(), 10.0, TonePolarity.NEARER, false)
        }
        else -> throw IllegalStateException("e0_2Unbuilt holds only kinds 5, 7, 9, 11, 12, 13, 18, 19")
    }
}
