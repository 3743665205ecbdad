/*
 * Like the other invokers, maps kind to one action on a single target. These cases include two
 * that return computed numbers, a reflective check, and several lifecycle or navigation side
 * effects. Kinds above 18 or below 0 register a lifecycle observer.
 */
package androidx.biometric.internal.viewmodel

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticsModifierNode
import androidx.compose.foundation.text.w1_2
import androidx.emoji2.emojipicker.EmojiPickerView
import androidx.lifecycle.d1_2
import com.fenlavel.chat.booper.connect.ui.chataccounts.closeAddAccount
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedScreenViewModel
import com.fenlavel.chat.booper.onboarding.login.view.QrLoginResult
import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceViewModel
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.chat.booper.ui.navigation.settings.ReportBugDestination
import com.fenlavel.conversation.model.Thumbnail
import com.fenlavel.conversation.ui.components.message.ObscureMessageState
import com.fenlavel.inbox4.viewmodel.ReminderDialogEvent
import com.fenlavel.inbox4.viewmodel.ReminderDialogViewModel
import com.fenlavel.perf.database.BeeperPerfDatabase_Impl
import com.fenlavel.perf.database.PerfDao
import app.window.WindowExtensionsLoader
import injection.parametersOf
import state.OwnerLifecycleObserver
import state.StateRegistryOwner
import androidx.compose.ui.unit.IntOffset
import unit.OffsetSource
import java.lang.reflect.Modifier
import java.util.UUID

class ValueActionInvoker(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> AuthenticationViewModel.b_2(target as AuthenticationViewModel)
            1 -> {
                val scrollAxisRange = target as ScrollState
                // The result is true only when a.y() is strictly less than e.y(); equal values
                // give false.
                scrollAxisRange.a.y() < scrollAxisRange.e.y()
            }
            2 -> {
                // Returns e() minus a() as a Float. For example, e() = 10 and a() = 3 give 7.0.
                val lazyLayoutSemanticsModifierNode = target as LazyLayoutSemanticsModifierNode
                (lazyLayoutSemanticsModifierNode.d.e() - lazyLayoutSemanticsModifierNode.d.a()).toFloat()
            }
            3 -> (target as w1_2).d()
            // Rebuilds an IntOffset from the packed long the source returns.
            4 -> IntOffset((target as OffsetSource).packedValue())
            5 -> (target as EmojiPickerView).emojiPickerItems
            6 -> closeAddAccount(target as ConnectViewModel)
            7 -> parametersOf(d1_2.a(target as InboxViewModel))
            8 -> parametersOf(target as ReportBugDestination)
            // Returns the target unchanged; any non-UUID target throws ClassCastException.
            9 -> target as UUID
            10 -> {
                (target as GetStartedScreenViewModel).clearError()
                Unit
            }
            11 -> {
                (target as VerifyThisDeviceViewModel).onQrLoginResult(QrLoginResult.DismissedByMe)
                Unit
            }
            12 -> {
                (target as BeeperNavigationState).resetStacks()
                Unit
            }
            13 -> parametersOf(target as String)
            14 -> {
                val thumbnail = target as Thumbnail
                // The path comes before the thumbnail path, and consumers read the parameters in
                // that order.
                parametersOf(thumbnail.path, thumbnail.thumbnailPath)
            }
            15 -> {
                (target as ObscureMessageState).contentHidden.value = false
                Unit
            }
            16 -> {
                (target as ReminderDialogViewModel).onEvent(ReminderDialogEvent.Dismiss)
                Unit
            }
            17 -> PerfDao(target as BeeperPerfDatabase_Impl)
            18 -> {
                val window = target as WindowExtensionsLoader
                val loader = window.loader
                val providerClass = loader.loadClass("androidx.window.extensions.WindowExtensionsProvider")
                val method = providerClass.getDeclaredMethod("getWindowExtensions")
                val extensionsClass = loader.loadClass("androidx.window.extensions.WindowExtensions")
                // True only when getWindowExtensions returns exactly the WindowExtensions class
                // from the same loader and is public. getDeclaredMethod ignores inherited methods,
                // so a missing method throws NoSuchMethodException, and a missing class throws
                // ClassNotFoundException.
                method.returnType == extensionsClass && Modifier.isPublic(method.modifiers)
            }
            else -> {
                val owner = target as StateRegistryOwner
                // Each call adds a fresh observer to the owner's lifecycle, so invoking this twice
                // registers two.
                owner.lifecycle.a(OwnerLifecycleObserver(owner))
                Unit
            }
        }
    }
}
