package androidx.compose.animation.core


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.view.View
import androidx.collection.ArrayMap
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fenlavel.chat.booper.inbox.view.BuiltInClassFinder
import com.fenlavel.chat.booper.inbox.view.popover.PopoverNetworkList
import com.fenlavel.chat.booper.search.viewmodel.AbstractMessageSearchViewModel
import com.fenlavel.chat.booper.ui.navigation.settings.SenderAppearanceDestination
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.components.messagecomposer.commands.CommandListItemContent
import com.fenlavel.conversation.ui.components.messagecomposer.commands.IndexedItemGetter
import com.fenlavel.conversation.ui.components.messagecomposer.commands.MentionGroupItemContent
import com.fenlavel.conversation.ui.components.messagecomposer.commands.MentionListItemContent
import com.fenlavel.database.persistent.chat.RoomAccountDao
import com.fenlavel.database.persistent.chat.RoomAccountDataEntity
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.members.SenderDao2
import com.fenlavel.database.persistent.messages.MessageDaoImpl
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.MessageSearchResultTupleWithFullMessage
import com.fenlavel.perf.database.PerfDao_Impl
import com.fenlavel.perf.database.BatteryMeasurePointEntity
import com.fenlavel.stickers.model.CropMode
import app.composer.commands.SlashCommand
import app.composer.commands.Suggestion
import io.ValueCallback
import qs.Logger2
import app.search.attachments.toAttachmentResult
import contactlookup.ContactBridgeLookupDaoImpl
import app.sticker.crop.EditorState
import androidx.sqlite.SQLiteConnection

// App case of the R8-merged holder MergedCallback (SwitchLambda4.kt) that nothing constructs (the
// contact lookup DAO and MessageDaoImpl2 build its cases 15 and 12), kept out of the build
// (excluded.txt): case 4 names inbox.view.popover.PopoverNetworkList's getter and item content, which
// no file of the tree holds. SwitchLambda4.kt keeps the other cases.
class MergedCallbackUnbuilt(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?
) : ValueCallback<Any?, Any?> {

    /**
     * Dispatches on kind; each branch casts first, second and the argument to fixed types, so a
     * mismatched pairing throws ClassCastException. Kinds 0-3 and the last are library lambdas
     * (SwitchLambda4Library.kt).
     */
    override fun invoke(o: Any?): Any? {
        when (kind) {
            4 -> {
                val networks = first as List<*>
                val onNetworkClick = second as ValueCallback<Any?, Any?>
                val scope = o as LazyListScope
                val size = networks.size
                val indexGetter = PopoverNetworkList.NetworkIndexGetter(networks)
                val itemContent = PopoverNetworkList.NetworkListItemContent(onNetworkClick, networks)
                // Emits one lazy item per network; the getter and content both read the same list
                // instance.
                scope.items(size, null, indexGetter, ComposableLambdaImpl(802480018, itemContent, true) as @Composable LazyItemScope.(Int) -> Unit)
                return Unit
            }
        }
        return Unit
    }
}
