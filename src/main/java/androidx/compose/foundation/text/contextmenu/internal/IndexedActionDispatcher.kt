/*
 * Bundles thirteen numbered actions and a fallback behind one no-argument function object. The
 * index given to the constructor picks the branch in invoke, and that branch casts field and
 * indexedObject to the types it needs, so a mismatched pair throws ClassCastException only when
 * invoked. Each branch either returns a computed value or performs a side effect and returns Unit.
 * Branch 0 hands its work to IndexedStateDispatcher branch 0, which stores a lambda's result in a
 * shared Ref.
 */
package androidx.compose.foundation.text.contextmenu.internal

import android.app.job.JobParameters
import androidx.compose.foundation.n0_2
import androidx.compose.material3.n8_2
import androidx.compose.runtime.MutableState
import app.inbox.InboxPreview
import app.media.util.resolveMediaPath
import com.fenlavel.chat.booper.connect.ui.chataccounts.buildAccountRefFull
import com.fenlavel.chat.booper.connect.ui.chataccounts.cancelSetup
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItemAccount
import com.fenlavel.chat.booper.core.TimingSupportSqliteDatabase
import com.fenlavel.chat.booper.inbox.viewmodel.InboxQueryRepo
import com.fenlavel.chat.booper.services.ChatNetworkSetupTransferService
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.chat.booper.ui.navigation.inbox4.InboxRoute
import com.fenlavel.conversation.model.FullScreenMediaInfo
import com.fenlavel.conversation.ui.components.lightbox.LightboxMessage
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerMedia
import com.fenlavel.conversation.util.MessageModelMapper
import com.fenlavel.inbox4.viewmodel.InboxPagerViewModel
import com.fenlavel.inbox4.viewmodel.PreviewAction
import com.fenlavel.util.AudioFocusManager
import com.fenlavel.util.SearchQueryUtils
import kotlin.jvm.internal.Ref

/** Runs one of several actions, chosen by [index], on the captured [field] and [indexedObject]. */
class IndexedActionDispatcher(val field: Any?, val index: Int, val indexedObject: Any?) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                val field = field as e_2
                val indexedObject = indexedObject as androidx.compose.foundation.text.contextmenu.provider.j
                val onPositionChanged = field.g
                // The positioner is wrapped in IndexedStateDispatcher branch 0, which writes the
                // positioner's return value into result whenever that dispatcher is invoked; until
                // then the element of result is null.
                val positioner = n0_2(field, 1, indexedObject)
                val result = Ref.ObjectRef<Any?>()
                field.e.d(
                    "positioner",
                    onPositionChanged,
                    IndexedStateDispatcher(result, 0, positioner),
                )
                // If the dispatcher passed to d was never invoked, or the positioner returned
                // null, the element is still null and this throws instead of returning.
                result.element
                    ?: throw UninitializedPropertyAccessException("lateinit property result has not been initialized")
            }
            // Runs the n8_2 value and returns true no matter what that call returned.
            1 -> {
                (field as n8_2).invoke()
                true
            }
            2 -> cancelSetup(field as ConnectViewModel, indexedObject as () -> Unit)
            3 -> buildAccountRefFull(field as String, indexedObject as NetworkItemAccount)
            4 -> {
                (field as TimingSupportSqliteDatabase).delegate.insert(indexedObject as Array<Any?>)
                Unit
            }
            5 -> {
                val field = field as String
                val dataSource = (indexedObject as InboxQueryRepo).dataSource

                // An empty query takes the unread-summary path. Any non-empty string, even one
                // made only of spaces, builds two search queries that differ only in the second
                // and third flags.
                if (field.isEmpty()) {
                    dataSource.getUnreadSummary()
                } else {
                    dataSource.getDraftForRoom(
                        SearchQueryUtils.buildSearchQuery(field, true, false, true),
                        SearchQueryUtils.buildSearchQuery(field, true, true, false),
                    )
                }
            }
            // Passes false as the reschedule flag of jobFinished.
            6 -> {
                (field as ChatNetworkSetupTransferService).jobFinished(indexedObject as JobParameters, false)
                Unit
            }
            // The state is read when invoke runs, not when the dispatcher was built.
            7 -> {
                (field as Function1<InboxPreview, Unit>).invoke((indexedObject as MutableState<*>).value as InboxPreview)
                Unit
            }
            8 -> {
                (field as Function1<Any?, Unit>).invoke(indexedObject)
                Unit
            }
            // Focus is abandoned before the flag is cleared, so the state turns false only after
            // the release call returns.
            9 -> {
                (field as AudioFocusManager).abandonAudioFocus()
                (indexedObject as MutableState<Boolean>).value = false
                Unit
            }

            // The second path is null when the mapper returns null for the lightbox message.
            10 -> resolveMediaPath((field as FullScreenMediaInfo).path, MessageModelMapper.toConversationMessage((indexedObject as LightboxMessage).message)?.path)
            11 -> {
                (field as Function1<ComposerMedia, Unit>).invoke(indexedObject as ComposerMedia)
                Unit
            }
            12 -> {
                (field as InboxPagerViewModel).onAction(PreviewAction.Pin(indexedObject as InboxPreview))
                Unit
            }
            else -> {
                // Every index not matched above lands here, including negatives and anything above
                // 12. The callback runs before navigation to InboxRoute.
                val callback = field as () -> Any?
                val navigationState = indexedObject as BeeperNavigationState
                callback.invoke()
                navigationState.navigateTo(InboxRoute, false)
                Unit
            }
        }
    }
}
