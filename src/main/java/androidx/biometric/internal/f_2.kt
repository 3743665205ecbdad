/*
 * Packs many unrelated no-argument actions into one function object: c picks the action and d is
 * its receiver, cast to the type that action needs. invoke returns Unit for side-effect cases, a
 * decoded state object for one case, and d itself for codes with no branch. Some codes are
 * reserved and throw IllegalArgumentException instead of acting. A receiver of the wrong type
 * fails with ClassCastException at the cast.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package androidx.biometric.internal

import com.fenlavel.chat.booper.BubbleActivity
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel
import com.fenlavel.chat.booper.core.TimingSupportSqliteDatabase
import com.fenlavel.chat.booper.core.di.getChangeStore
import com.fenlavel.chat.booper.onboarding.login.view.QrLoginResult
import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceViewModel
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.conversation.ui.components.messagecomposer.AttachmentPickerViewModel
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.PickerState
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.PickerType
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.media.sticker.StickerProvider
import app.ipc.model.SdkState
import app.json.Serializers
import util.Lists

class f_2(val d: Any, val c: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (c) {
            2 -> {
                (d as AutoCloseable).close()
                Unit
            }
            6 -> {
                (d as BubbleActivity).finish()
                Unit
            }
            // These codes are rejected here instead of reaching the final branch that returns d.
            7, 15, 18, 19 -> throw IllegalArgumentException("f_2: cases 7, 15, 18, 19 are built by nothing (f_2Unbuilt.kt)")
            8 -> {
                (d as TimingSupportSqliteDatabase).delegate.endTransaction()
                Unit
            }
            9 -> {
                (d as SharedViewModel).reportOnboardingStepStarted("NotificationPermission")
                Unit
            }
            10 -> {
                (d as com.google.accompanist.permissions.PermissionState).launchPermissionRequest()
                Unit
            }
            // Reads the SDK's raw state bytes, decodes them as UTF-8 and parses the JSON into
            // SdkState. A null state throws NullPointerException at the !!, and malformed JSON
            // throws from decodeFromString.
            11 -> {
                val sdk = d as FFIBeeperSdk
                val json = Serializers.json
                val state = sdk.api.state!!
                val string = String(state, Charsets.UTF_8)
                json.decodeFromString(SdkState.serializer(), string)
            }
            12 -> {
                (d as VerifyThisDeviceViewModel).cancelVerification(QrLoginResult.Cancelled)
                Unit
            }
            13 -> {
                (d as BeeperNavigationState).goBack()
                Unit
            }
            16 -> {
                (d as AttachmentPickerViewModel).requestPicker(PickerState.Opening, PickerType.GalleryPicker)
                Unit
            }
            17 -> {
                (d as StickerProvider).clearSelection()
                Unit
            }
            // Any code not matched above, such as 20 or -1, goes to else and gets d back
            // unchanged.
            0, 1, 3, 4, 5, 14 -> throw IllegalArgumentException("f_2: kind $c is a library lambda (f_2Library.kt)")
            else -> d
        }
    }
}
