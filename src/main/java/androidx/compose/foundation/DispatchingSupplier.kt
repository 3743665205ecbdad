/*
 * Runs one of several actions chosen by an integer kind, casting the stored target to the type
 * that kind expects: reporting an onboarding step, cancelling a verification, enqueuing cache
 * cleanup, creating float state, building a date formatter or walking an emoji to its root. Target
 * and kind are fixed at construction, so every invoke on an instance repeats the same action, and
 * a target of the wrong type fails with a ClassCastException.
 */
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

/** Runs the callback selected by [kind] against [target]. */
class a_2(@JvmField val target: Any?, @JvmField val kind: Int) : ActionCallback<Any?> {
    override fun invoke(): Any? = when (kind) {
        // Kinds 0-8 are library lambdas (DispatchingSupplierLibrary.kt).
        9, 11, 12, 16 -> throw IllegalArgumentException("a_2: cases 9, 11, 12, 16 are built by nothing (DispatchingSupplierUnbuilt.kt)")
        10 -> {
            (target as SharedViewModel).reportOnboardingStepStarted("Verify")
            Unit
        }
        // A null target falls back to 0.4 as the state's initial value.
        13 -> androidx.compose.runtime.mutableFloatStateOf((target as Float?) ?: (4 / 10f))
        14 -> {
            (target as VerifyAnotherDeviceViewModel).cancelVerificationFromExternalQrReader()
            Unit
        }
        15 -> (target as StorageScreenViewModel).let { it ->
            val workManager: WorkManagerImpl = WorkManagerImpl.getInstance(it.context)
            // Enqueues one one-time CacheCleanupWork request, with no constraints or input data
            // set here.
            workManager.enqueue(ListUtils.listOf(OneTimeWorkRequest.Builder(CacheCleanupWork::class.java).build()))
            Unit
        }
        17 -> (target as TimeFormatter).let {
            // The skeleton lets the platform choose the order and separators of weekday, month,
            // day and year for the formatter's locale.
            DateTimeFormatter.ofPattern(android.text.format.DateFormat.getBestDateTimePattern(it.locale, "E, MMM d y"))
        }
        else -> (target as Emoji).let {
            var current = it
            // Follows parent links until one is null, so an emoji without a parent is returned
            // unchanged.
            while (true) {
                val parent = current.parent ?: break
                current = parent
            }
            current
        }
    }
}
