package androidx.compose.foundation

import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkManagerImpl
import collections.ListUtils
import com.fenlavel.chat.booper.connect.WebViewActivity
import com.fenlavel.chat.booper.core.work.CacheCleanupWork
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.settings.StorageScreenViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.onboarding.RecoveryCodeGenerationDestination
import com.fenlavel.chat.booper.verification.viewmodel.VerifyAnotherDeviceViewModel
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter
import com.fenlavel.database.persistent.messages.LinkPreviewEntity
import app.emoji.model.Emoji
import io.ActionCallback
import java.time.format.DateTimeFormatter
import util.Conversions

// App cases of the R8-merged holder a_2 (DispatchingSupplier.kt) that nothing constructs
// (AuthNavigationGraphBuilder builds its case 10), kept out of the build (excluded.txt): they name
// members and classes no file of the tree holds (WebViewActivity.cancelAuth, the space list items'
// model, util.Conversions). DispatchingSupplier.kt keeps the other cases.
class a_2Unbuilt(@JvmField val target: Any?, @JvmField val kind: Int) : ActionCallback<Any?> {
    /**
     * Each kind casts target to one fixed type, so a target of the wrong type for its kind throws
     * ClassCastException.
     */
    override fun invoke(): Any? = when (kind) {
        9 -> WebViewActivity.cancelAuth(target as WebViewActivity)
        11 -> (target as InboxViewModel.SpaceListItem).let {
            when (it) {
                is InboxViewModel.SpaceListItem.SpaceItem -> it.model.id
                is InboxViewModel.SpaceListItem.BridgeItem -> it.model.id
                is InboxViewModel.SpaceListItem.BridgeSpaceItem -> it.model.key
            }
        }
        12 -> Conversions.fromDestination(target as RecoveryCodeGenerationDestination)
        16 -> Conversions.fromPath((target as LinkPreviewEntity).localThumbnailPath, null)
    }
}
