/*
 * Bundles several unrelated no-argument callbacks into one class. The constructor stores two
 * captured values and a kind number, and invoke casts the captures to the types that kind expects
 * before running that branch. Kinds 0 to 10 each have their own branch, and any other number runs
 * the close-dialog-then-rating branch. A capture of the wrong type fails with ClassCastException
 * only when invoke runs.
 */
package coil3.gif

import android.content.Context

import androidx.compose.foundation.layout.z0_2
import androidx.compose.runtime.MutableState

import com.fenlavel.chat.booper.connect.ui.sheet.dismissIfIdle
import com.fenlavel.chat.booper.inbox.view.popover.PopoverKind
import com.fenlavel.chat.booper.onboarding.newuser.RecoveryCodeGenerationViewModel
import com.fenlavel.chat.booper.onboarding.newuser.SavingMethod
import com.fenlavel.chat.booper.onboarding.newuser.RecoveryCodeState
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.SdkEvent
import com.fenlavel.chat.booper.settings.SettingsViewModel
import com.fenlavel.chat.booper.ui.navigation.settings.LabsDestination
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.LocationAttachment
import com.fenlavel.media.sticker.StickerPack

import kotlin.jvm.internal.Ref

import app.inbox.InboxPreview

import qs.Logger2

/** No-argument callback that selects its behaviour by [kind]. */
class ActionLambda(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> AnimatedImageDecoder.a(first as AnimatedImageDecoder, second as Ref.BooleanRef)
        1 -> {
            val onDismiss = first as () -> Unit
            dismissIfIdle(second as MutableState<Boolean>, onDismiss)
        }
        // The popover callback receives the fixed string "reconnect" as its second argument.
        2 -> (first as (PopoverKind, String) -> Unit).invoke(second as PopoverKind, "reconnect")
        3 -> {
            val viewModel = first as RecoveryCodeGenerationViewModel
            val context = second as Context
            val stateFlow = viewModel.stateFlow
            // Only the Generated state carries a recovery code; in any other state this branch
            // logs a warning and changes nothing.
            val generated = stateFlow.value as? RecoveryCodeState.Generated
            if (generated == null) {
                Logger2.tag("RecoveryCodeGenerationViewModel")
                Logger2.warn("Cannot use password manager saving method in state: ${stateFlow.value}")
            } else {
                // A Generated state with a null email throws IllegalArgumentException before the
                // state is touched.
                val email = viewModel.email ?: throw IllegalArgumentException("Email is null")
                // The state switches to the password manager saving method before
                // saveToPasswordManager is called.
                stateFlow.value = generated.copy(savingMethod = SavingMethod.PasswordManager(3))
                viewModel.saveToPasswordManager(context, email, generated.recoveryCode)
            }
            Unit
        }
        4 -> (first as FFIBeeperSdk).eventDispatcher.dispatch(SdkEvent.Command(second as String))
        5 -> {
            val settingsViewModel = first as SettingsViewModel?
            val navigate = second as (LabsDestination) -> Unit
            // Tracking is skipped when there is no settings view model, but navigation to Labs
            // still happens.
            settingsViewModel?.trackSettingsButtonClick("Labs")
            navigate(LabsDestination)
        }
        // The preview is read from the state when the callback runs, not when it was created.
        6 -> (first as (InboxPreview) -> Unit).invoke((second as MutableState<InboxPreview>).value)
        7 -> {
            val primaryVisible = first as MutableState<Boolean>
            val secondaryVisible = second as MutableState<Boolean>
            // Each call hides one layer: the primary one if it is showing, otherwise the secondary
            // one. With both visible, two calls clear both.
            if (primaryVisible.value) {
                primaryVisible.value = false
            } else {
                secondaryVisible.value = false
            }
            Unit
        }
        8 -> (first as (LocationAttachment) -> Unit).invoke(second as LocationAttachment)
        // The sticker pack callback receives false as its second argument.
        9 -> (first as (StickerPack, Boolean) -> Unit).invoke(second as StickerPack, false)
        10 -> (first as z0_2).invoke(second as InboxPreview)
        else -> {
            val closeDialog = first as () -> Unit
            val onShowRating = second as () -> Unit
            // closeDialog runs before onShowRating, and if closeDialog throws, the rating callback
            // is not reached.
            closeDialog.invoke()
            onShowRating.invoke()
        }
    }
}
