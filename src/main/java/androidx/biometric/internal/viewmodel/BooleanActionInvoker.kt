/*
 * Works like the other kind-dispatching invokers: one stored target, with the case chosen by kind.
 * Kinds 0 to 5 and 10 are rejected outright, and the remaining cases each cast target and return
 * either a value or Unit.
 */
package androidx.biometric.internal.viewmodel

import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedScreenViewModel
import com.fenlavel.chat.booper.onboarding.login.view.QrLoginResult
import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceViewModel
import com.fenlavel.chat.booper.ui.navigation.StickerMakerDestination
import com.fenlavel.chat.booper.verification.BridgeVerificationNotifier
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.components.messagecomposer.AttachmentPickerViewModel
import com.fenlavel.conversation.ui.components.messagecomposer.mediapicker.provider.GalleryMediaProvider
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.PickerState
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.PickerType
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.stickers.ImagePackImportViewModel
import com.google.android.gms.internal.mlkit_common.r_2
import injection.parametersOf
import androidx.core.app.NotificationManagerCompat

class BooleanActionInvoker(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // These kinds have no branch here, so they throw IllegalArgumentException naming the
            // kind rather than reaching a cast.
            0, 1, 2, 3, 4, 5, 10 -> throw IllegalArgumentException("BooleanActionInvoker: kind $kind is a library lambda (BooleanActionInvokerLibrary.kt)")
            // Looks up BooperDataStore with no qualifier and no parameters, then returns whatever
            // load() produces.
            6 -> (r_2.m(target as BooperApplication).get<BooperDataStore>(BooperDataStore::class, null, null)).load()
            7 -> {
                (target as GetStartedScreenViewModel).submitCode()
                Unit
            }
            8 -> {
                (target as VerifyThisDeviceViewModel).cancelVerification(QrLoginResult.EmojiMismatch)
                Unit
            }
            // Returns the NotificationManagerCompat built from the notifier's context, not Unit.
            9 -> NotificationManagerCompat.from((target as BridgeVerificationNotifier).context)
            11 -> {
                (target as ConversationViewModel).focusedRoomState.value = null
                Unit
            }
            12 -> {
                val galleryMediaProvider = target as GalleryMediaProvider
                galleryMediaProvider.context.getContentResolver().unregisterContentObserver(galleryMediaProvider.observer)
                Unit
            }
            13 -> {
                (target as ImagePackImportViewModel?)?.reload()
                Unit
            }
            14 -> {
                (target as AttachmentPickerViewModel).requestPicker(PickerState.Opening, PickerType.ContactPicker)
                Unit
            }
            else -> parametersOf(target as StickerMakerDestination)
        }
    }
}
