@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package androidx.biometric.internal

import com.fenlavel.chat.booper.BubbleActivity
import com.fenlavel.chat.booper.connect.ui.chataccounts.cancelAddAccount
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel
import com.fenlavel.chat.booper.core.TimingSupportSqliteDatabase
import com.fenlavel.chat.booper.core.di.getChangeStore
import com.fenlavel.chat.booper.onboarding.login.view.QrLoginResult
import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceViewModel
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.conversation.model.ItemKey
import com.fenlavel.conversation.ui.components.messagecomposer.AttachmentPickerViewModel
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.StoragePermissionRequestState
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.PickerState
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.PickerType
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.media.sticker.StickerProvider
import app.ipc.model.SdkState
import app.json.Serializers
import util.Lists

// App cases of the R8-merged holder f_2 (biometric) that nothing constructs (the app builds its cases
// 9 and 10), kept out of the build (excluded.txt): they name members and classes no file of the tree
// holds (connect.cancelAddAccount, ItemKey, StoragePermissionRequestState, getChangeStore(...).flow).
// f_2.kt keeps the other cases.
class f_2Unbuilt(val d: Any, val c: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (c) {
            7 -> cancelAddAccount(d as ConnectViewModel)
            15 -> {
                val key = d as ItemKey
                // Returns the key's two parts as a list, first part then second.
                Lists.of(key.first, key.second)
            }
            18 -> {
                (d as StoragePermissionRequestState).isDialogVisible.value = false
                Unit
            }
            19 -> getChangeStore(d as BooperDataStore, "featureFlags", null).flow
        }
    }
}
