/*
 * Packs many unrelated zero-argument actions into one function object: kind selects a branch of
 * the when, and target, cast to the type that branch needs, is what it acts on. Each invoke runs
 * exactly one branch and returns its value, which may be Unit, true, a call's result or a newly
 * built object. The instance keeps only its two fields, so it can be invoked repeatedly.
 */
package unnamed

import android.text.format.DateFormat

import androidx.biometric.internal.AuthenticationManager
import androidx.biometric.internal.CanceledFrom
import androidx.biometric.internal.p_2
import androidx.compose.foundation.text.input.internal.m_2
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.w1_2
import androidx.compose.runtime.Recomposer

import app.database.dao.PushPayloadDaoImpl

import coil3.gif.GifDecoder

import com.fenlavel.analytics.Analytics
import com.fenlavel.android.R
import com.fenlavel.chat.booper.onboarding.login.view.QrLoginResult
import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceViewModel
import com.fenlavel.chat.booper.onboarding.newuser.RecoveryCodeGenerationViewModel
import com.fenlavel.chat.booper.onboarding.newuser.RecoveryCodeState
import com.fenlavel.chat.booper.onboarding.newuser.SavingMethod
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.chat.booper.ui.navigation.settings.SubscriptionsDestination
import com.fenlavel.chat.booper.util.DevToolsBackfillStressTestLauncher
import com.fenlavel.conversation.ui.components.audio.Media3AudioPlayer
import com.fenlavel.conversation.ui.components.messagecomposer.AttachmentPickerViewModel
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.RoomState
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.StoragePermissionRequestState
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.PickerState
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.PickerType
import com.fenlavel.database.persistent.lag.LagDatabase_Impl
import com.fenlavel.datetime.LocaleFormatters
import com.fenlavel.inbox.Popovers
import com.fenlavel.inbox4.viewmodel.InboxAction
import com.fenlavel.inbox4.viewmodel.InboxEvent
import com.fenlavel.inbox4.viewmodel.InboxViewModel2
import com.fenlavel.inbox4.viewmodel.MergeChatSuggestionsViewModel
import com.fenlavel.media.sticker.StickerProvider
import com.fenlavel.ui.drag.GridDragDropState

import f.j

import java.time.format.DateTimeFormatter

import q3.NotificationManager2

// Runs one of several no-argument actions on [target], chosen by [kind]
class ActionThunk(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : () -> Any? {
    /**
     * with(target) makes target the receiver, so each branch begins with a cast; a null or wrongly
     * typed target throws there, except the nullable casts in kinds 12 and 16.
     */
    override operator fun invoke(): Any? = with (target) {
        when (kind) {
            // A new NotificationManager2 is built on every call; nothing is cached.
            0 -> NotificationManager2((this as ContextHolder).context)
            1 -> {
                val manager = this as AuthenticationManager
                val context = manager.a
                val data = manager.c.c
                // Nothing happens unless data.r() is true; then p_2.b on the context and data.d()
                // decides which path runs.
                if (data.r()) {
                    if (p_2.b(context, data.d())) {
                        manager.e.c()
                    }
                    else {
                        // Failure path, in this order: callback.b gets 13 and data.l() or, when
                        // that is null, default_error_msg; then callback.f runs; then manager.b
                        // gets NEGATIVE_BUTTON.
                        val callback = manager.e
                        callback.b(13, data.l() ?: context.getString(R.string.default_error_msg))
                        callback.f.invoke()
                        manager.b(CanceledFrom.NEGATIVE_BUTTON)
                    }
                }
                Unit
            }
            2 -> {
                val textField = this as m_2
                val layout = textField.n.w
                (layout.d as w1_2).r.b(textField.x.e)
                // Returns true whatever the call above did.
                true
            }
            3 -> (this as TextFieldSelectionManager).x()
            4 -> (this as Recomposer).N()
            5 -> GifDecoder.a(this as GifDecoder)
            6 -> {
                val viewModel = this as RecoveryCodeGenerationViewModel
                // Only a Generated state is replaced, by a copy whose savingMethod is Manual; any
                // other state stays unchanged and is passed to the logger calls instead.
                when (val currentState = viewModel.uiState.value) {
                    is RecoveryCodeState.Generated ->
                        viewModel.uiState.value = currentState.copy(savingMethod = SavingMethod.Manual())
                    else -> {
                        val logger = qs.a_2.a
                        logger.m("RecoveryCodeGenerationViewModel")
                        logger.k("Cannot use manual saving method in state: ${viewModel.uiState.value}")
                    }
                }
                Unit
            }
            7 -> (this as DevToolsBackfillStressTestLauncher).toggle()
            8 -> (this as VerifyThisDeviceViewModel).onQrLoginResult(QrLoginResult.DismissedByMe)
            9 -> (this as BeeperNavigationState).resetStacks()
            // Generic types are erased, so the cast checks only that target is a Function1; a
            // function expecting another parameter type passes it and may fail once
            // SubscriptionsDestination arrives.
            10 -> {
                (this as Function1<SubscriptionsDestination, Unit>)(SubscriptionsDestination)
                Unit
            }
            11 -> {
                val launcher = this as androidx.activity.compose.v_2
                g.d_2.a()
                val mediaType = g.e_2.b_2.a_2.a
                // A fresh j is built per call and gets field a, then b, before launcher.a receives
                // it.
                val request = j()
                request.a = g.e_2.d_2.a
                request.b = mediaType
                launcher.a(request)
                Unit
            }
            // A null target skips pause and yields Unit instead of throwing.
            12 -> (this as Media3AudioPlayer?)?.pause() ?: Unit
            13 -> (this as StickerProvider).deleteSelectedSticker()
            14 -> (this as AttachmentPickerViewModel).requestPicker(PickerState.Opening, PickerType.FilePicker)
            15 -> RoomState.requestPermission(this as StoragePermissionRequestState, true)
            // Returns the target itself, possibly null; no method is called.
            16 -> this as Analytics?
            17 -> DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern((this as LocaleFormatters).locale, "d MMM y"))
            18 -> ag.p_2.C((this as Popovers).scope)
            19 -> (this as MergeChatSuggestionsViewModel).onAction(InboxAction.ExitPinEditingMode)
            20 -> (this as InboxViewModel2).onEvent(InboxEvent.SearchTap)
            // Any kind outside 0 to 21, negatives included, reaches the else and builds a
            // PushPayloadDaoImpl over the target.
            21 -> (this as GridDragDropState).onDragEnd()
            else -> PushPayloadDaoImpl(this as LagDatabase_Impl)
        }
    }
}
