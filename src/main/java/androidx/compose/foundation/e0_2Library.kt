package androidx.compose.foundation

import android.graphics.drawable.Drawable
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.x8_2
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.state.ToggleableState
import app.chatpreview.CachedStartingPoint
import app.chatpreview.ChatPreviewDaoImpl
import app.chatpreview.ChatPreviewEntity
import app.chat.util.ChatUtils
import app.inbox.InboxImageStateCache
import app.media.util.StringResources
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
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import com.fenlavel.inbox4.viewmodel.SearchEvent
import com.fenlavel.inbox4.viewmodel.SuggestionPickerViewModel
import com.fenlavel.stickers.StickerViewModelOwner
import com.google.android.gms.internal.mlkit_vision_label.db_2
import com.materialkolor.dynamiccolor.ColorSpec2021
import com.materialkolor.dynamiccolor.ToneDeltaPair
import com.materialkolor.dynamiccolor.TonePolarity
import logging.Logger2

// Library branches of the R8-merged holder e0_2, kept out of the build (excluded.txt): case 0 is a copy
// of foundation's CombinedClickableNode long-click callback, 1 of a toggleable autofill semantics
// action, 3 of a text selection pointer filter, 4 of SelectionManager's selection update (served by
// compose foundation and ui), 6 of a material3 internal item match (served by material3); e0_2.kt
// keeps the app's cases.
class e0_2Library(@JvmField val d: Any?, @JvmField val c: Int) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? = when (c) {
        0 -> { d as CombinedClickableNode
            // A null callback is skipped; the result is Unit either way.
            d.b0?.invoke()
            Unit
        }
        1 -> { d as androidx.compose.ui.semantics.c0_2
            (o as androidx.compose.ui.autofill.p_2).b()?.let {
                androidx.compose.ui.semantics.z_2.r(d, if (it) ToggleableState.On else ToggleableState.Off)
                true
            } ?: false
        }
        3 -> { d as androidx.compose.foundation.text.selection.o_2
            o as androidx.compose.ui.input.pointer.s
            // o.a() runs only when d.c accepts o.c.
            if (d.c(o.c)) o.a()
            Unit
        }
        4 -> { d as SelectionManager
            o as Long
            // The three calls after this run only when the check passes, in this order.
            if (d.a.b().a(o)) {
                d.n.setValue(Unit)
                d.o()
                d.q()
            }
            Unit
        }
        6 -> { d as SnackbarData
            (o as x8_2).a == d
        }
        else -> throw IllegalArgumentException("e0_2Library: other cases stay in e0_2.kt")
    }
}
