package androidx.compose.foundation

import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.material.AnchoredDraggableState
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.WorkManagerImpl
import coil3.ComponentRegistry
import coil3.decode.Decoder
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
import kotlin.math.abs
import util.Conversions

// Library branches of the R8-merged holder a_2 (DispatchingSupplier.kt), kept out of the build
// (excluded.txt): cases 0-8 are copies of library lambdas (foundation's clickable and text link
// and text input internals, material's and material3's anchored draggable state, the runtime,
// lifecycle's saved state, WorkManager's DAO, coil's component registry), which the served
// artifacts hold; DispatchingSupplier.kt keeps the app's cases.
class a_2Library(@JvmField val target: Any?, @JvmField val kind: Int) : ActionCallback<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (target as AbstractClickableNode).v.invoke()
            true
        }
        // A null target yields false without calling anything.
        1 -> (target as TextLinkScope?)?.let { androidx.biometric.internal.n_2(it, 3).invoke() as Boolean } ?: false
        2 -> (target as androidx.compose.foundation.text.input.internal.x_2).a.context.getSystemService("input_method") as InputMethodManager
        3 -> (target as AnchoredDraggableState<Any?>).let {
            it.k.value ?: run {
                val offset = it.i.g()
                // A NaN offset skips the computation and falls back to f's value.
                if (!offset.isNaN()) it.c(offset, 0.0f, it.f.value) else it.f.value
            }
        }
        4 -> (target as androidx.compose.material3.internal.AnchoredDraggableState<Any?>).let trackingHandler@{ state ->
            val fromOffset = state.e().c(state.g.value)
            val toOffset = state.e().c(state.i.value)
            val distance = toOffset - fromOffset
            // Coinciding anchors (or NaN) would divide by zero, so progress counts as complete.
            if (abs(distance).isNaN() || abs(distance) <= 1.0E-6f) return@trackingHandler 1.0f
            // Example: from 0, to 200, current 50 gives 0.25.
            val progress = (state.g() - fromOffset) / distance
            when {
                // Values within 1e-6 of either end, or outside 0..1, snap to exactly 0 or 1.
                progress < 1.0E-6f -> 0.0f
                progress > 0.999999f -> 1.0f
                else -> progress
            }
        }
        5 -> (target as androidx.compose.runtime.Composer).V()
        6 -> androidx.lifecycle.v0_2.c(target as androidx.lifecycle.ViewModelStoreOwner)
        7 -> androidx.work.impl.model.j0_2(target as WorkDatabase_Impl)
        8 -> ComponentRegistry.Builder.c(target as Decoder.Factory)
        else -> throw IllegalArgumentException("a_2Library: kind $kind is an app lambda (DispatchingSupplier.kt)")
    }
}
