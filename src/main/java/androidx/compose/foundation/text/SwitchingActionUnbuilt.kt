package androidx.compose.foundation.text

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.work.impl.WorkDatabase
import avatar.AvatarAction
import app.chats.ChatMetaInfo
import com.fenlavel.chat.booper.connect.ui.list.onConnectClick
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItem
import com.fenlavel.chat.booper.inbox.view.popover.PopoverKind
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.settings.SettingsViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.settings.AdvancedMessageBubbleColorsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.StorageDestination
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.StorageRequestState
import com.fenlavel.util.ScheduleOption
import app.inbox.InboxPreview
import app.json.Serializers
import app.ipc.model.SdkState
import app.report2.SettingsAction
import app.media.util.BorderKt
import java.time.ZoneId

// Kinds 0, 3-14, 16 and the default kind of the R8-merged holder SwitchingAction, moved unchanged:
// nothing in the build or the start constructs them (its one constructor site, the gallery
// permission button, builds kind 15), and they name what no file holds or what waits outside the
// start (AvatarAction, onConnectClick, app.media.util.BorderKt, the settings and storage screens'
// members, xp/vp serializer names). SwitchingAction.kt keeps kind 15.
class SwitchingActionUnbuilt(
    @JvmField val arg1: Any?,
    @JvmField val caseIndex: Int,
    @JvmField val arg2: Any?
) : Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val value = arg1 as androidx.compose.ui.text.input.TextFieldValue
                val state = arg2 as androidx.compose.runtime.MutableState
                // state is written only when b differs, as compared by p0_2.c, or c differs, so an
                // equal value causes no write.
                if (!androidx.compose.ui.text.p0_2.c(value.b, (state.value as androidx.compose.ui.text.input.TextFieldValue).b)
                    || value.c != (state.value as androidx.compose.ui.text.input.TextFieldValue).c
                ) {
                    state.value = value
                }
                return Unit
            }
            1 -> return (arg1 as Function1<Any?, Any?>).invoke(arg2 as WorkDatabase)
            2 -> return onConnectClick(arg1 as Function1<NetworkItem, Unit>, arg2 as NetworkItem)
            3 -> {
                (arg1 as Function1<Any?, Any?>).invoke(arg2 as InboxMode.Selection)
                return Unit
            }
            4 -> {
                val action = arg1 as Function0<Any?>
                val focusManager = arg2 as androidx.compose.ui.focus.p_2
                action.invoke()
                // The action runs before y(true) is called on the focus manager.
                focusManager.y(true)
                return Unit
            }
            5 -> {
                (arg1 as Function1<Any?, Any?>).invoke(arg2 as PopoverKind)
                return Unit
            }
            6 -> {
                val sdk = arg1 as FFIBeeperSdk
                val bytes = arg2 as ByteArray
                val sdkState = sdk.sdkState
                val json = Serializers.json
                // The bytes are read as UTF-8; the result of json.b with the SdkState serializer
                // replaces sdkState.value as a whole.
                val text = String(bytes, Charsets.UTF_8)
                sdkState.value = json.b(SdkState.serializer(), text)
                return Unit
            }
            7 -> {
                val viewModel = arg1 as SettingsViewModel
                val context = arg2 as Context
                // The toggle is recorded before the SetProMode action is sent.
                viewModel.onSettingToggled("Pro Mode", true)
                viewModel.onAction(SettingsAction.SetProMode(true), context)
                return Unit
            }
            8 -> {
                // The view model may be null; navigation to storage still happens.
                val viewModel = arg1 as SettingsViewModel?
                val navigate = arg2 as Function1<Any?, Any?>
                viewModel?.onSectionOpened("storage")
                navigate.invoke(StorageDestination)
                return Unit
            }
            9 -> {
                val params = arrayOfNulls<Any?>(2)
                val destination = arg1 as AdvancedMessageBubbleColorsDestination
                val sharedViewModel = arg2 as SharedViewModel
                // The order is fixed: destination key first, shared view model second.
                params[0] = destination.key
                params[1] = sharedViewModel
                return BorderKt.parametersOf(params)
            }
            10 -> {
                (arg1 as Function1<Any?, Any?>).invoke(arg2 as ChatMetaInfo)
                return Unit
            }
            11 -> {
                val transitionState = arg1 as androidx.compose.animation.core.MutableTransitionState
                val closed = arg2 as androidx.compose.runtime.MutableState
                qs.a_2.a.j("Closing send later header context menu...")
                // closed is set before transitionState.f(false) runs.
                closed.value = true
                transitionState.f(false)
                return Unit
            }
            12 -> {
                val onSelected = arg1 as Function2<Any?, Any?, Any?>
                val option = arg2 as ScheduleOption
                // dateTime is read as local time in the device's default zone; e.g. 09:00 in a
                // UTC+2 zone gives the epoch milliseconds of 07:00 UTC.
                onSelected.invoke(option.dateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), option.label)
                return Unit
            }
            13 -> {
                (arg1 as Function1<Any?, Any?>).invoke((arg2 as InboxPreview).value)
                return Unit
            }
            14 -> {
                val action = arg1 as Function0<Any?>
                val setVisible = arg2 as Function1<Any?, Any?>
                action.invoke()
                // Visibility is set to false only after the action has run.
                setVisible.invoke(false)
                return Unit
            }
            16 -> {
                val name = arg1 as String
                val serializer = arg2 as vp.e_2
                return xp.i_2.c(
                    name,
                    xp.c_2.b_2.a,
                    arrayOf<xp.e_2>(),
                    androidx.compose.animation.core.y0_2(serializer, 22)
                )
            }
            else -> {
                // The arguments go in this order: path, roomId, messageId, mimeType.
                val onAction = arg1 as Function4<Any?, Any?, Any?, Any?, Any?>
                val action = arg2 as AvatarAction.Open
                onAction.invoke(action.path, action.roomId, action.messageId, action.mimeType)
                return Unit
            }
        }
    }
}
