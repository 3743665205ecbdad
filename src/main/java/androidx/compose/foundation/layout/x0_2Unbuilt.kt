package androidx.compose.foundation.layout



import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import android.text.format.Formatter
import androidx.compose.animation.lowered.AnimatedContentKt
import androidx.compose.animation.lowered.AnimatedVisibilityKt
import androidx.compose.material3.li
import androidx.compose.material3.qk_2
import androidx.compose.material3.r9_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.platform.lowered.AndroidCompositionLocals_androidKt
import com.fenlavel.chat.booper.rageshake.ToolbarActionLambda
import com.fenlavel.chat.booper.settings.appearance.MessageBubbleShapeSetting
import com.fenlavel.chat.booper.ui.navigation.NavEntry
import com.fenlavel.conversation.model.FullScreenMediaInfo
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.components.lightbox.FullscreenLambdas
import com.fenlavel.conversation.ui.components.lightbox.mediaTypeLabel
import com.fenlavel.datastore.BeeperBoolPref
import com.fenlavel.inbox4.ui.components.InboxComponents2
import com.fenlavel.inbox4.viewmodel.InboxAction
import com.fenlavel.inbox4.viewmodel.MergeChatSuggestionsViewModel
import java.util.Locale

// App case of the R8-merged holder x0_2 that nothing constructs (the app builds its cases 3, 6, 7,
// 8 and 10), kept out of the build (excluded.txt): case 4 calls settings.appearance's
// MessageBubbleShapeSetting, which no file of the tree holds. x0_2.kt keeps the other cases.
class x0_2Unbuilt(
    @JvmField val d: Any?,
    @JvmField val c: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Argument order differs from the primary constructor: (ignored, c, d) becomes (d, c), and the
     * first value is dropped.
     */
    constructor(ignored: Int, c: Int, d: Any?) : this(d, c)

    /**
     * In most branches p1 is the Composer and p2 the Int change flags. In branches 8 and 9 both
     * are plain Ints. Any c above 9 falls to the final branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Compared with what composer.B() returns, to tell that nothing has been remembered in
        // this slot yet.
        val marker = Composer.a_2.a

        return when (c) {
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val onShapeChange = d as Function1<Int, Unit>
                val composer = p1 as Composer
                val changed = p2 as Int
                // No skip check here. changed is not read, and the flags come from ag.m_2.Z(1).
                MessageBubbleShapeSetting(onShapeChange, composer, ag.m_2.Z(1))
                Unit
            }
        }
    }
}
