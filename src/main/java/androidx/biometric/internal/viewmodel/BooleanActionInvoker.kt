package androidx.biometric.internal.viewmodel

import android.app.Activity
import androidx.compose.foundation.text.input.internal.m_2
import androidx.compose.material.t2_2
import androidx.compose.material3.mh_2
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.k_2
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
import notifications.NotificationClient
import unit.Density
import java.lang.reflect.Modifier

/**
 * Same dispatch pattern. Any kind above 14 builds parameters from a StickerMakerDestination.
 */
class BooleanActionInvoker(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> AuthenticationViewModel.c_2(target as AuthenticationViewModel)
            1 -> {
                (target as m_2).w.i(true)
                // This branch always returns true after the call.
                true
            }
            2 -> {
                (target as t2_2).dismiss()
                // This branch always returns true after the call.
                true
            }
            // Converts mh_2.a to pixels using the target Density.
            3 -> (target as Density).toPx(mh_2.a)
            4 -> {
                val window = target as androidx.window.layout.e_2
                val adapter = window.b
                // listenerClass stays null only when loading throws ClassNotFoundException, and
                // that gives false.
                var listenerClass: Class<*>? = null
                try {
                    listenerClass = adapter.loadListenerClass()
                } catch (e: ClassNotFoundException) {
                    // a missing listener class means the listener methods are not supported
                }
                if (listenerClass != null) {
                    val windowClass = window.b()
                    // Only ClassNotFoundException is caught. If either method is missing,
                    // NoSuchMethodException propagates.
                    val method = windowClass.getMethod("addWindowLayoutInfoListener", Activity::class.java, listenerClass)
                    val removeMethod = windowClass.getMethod("removeWindowLayoutInfoListener", listenerClass)
                    // True only if both the add and remove methods are public.
                    Modifier.isPublic(method.modifiers) && Modifier.isPublic(removeMethod.modifiers)
                } else {
                    false
                }
            }
            5 -> k_2(target as WorkDatabase_Impl)
            // Resolves BooperDataStore by class with no qualifier or parameters, then loads it.
            6 -> (r_2.m(target as BooperApplication).a(BooperDataStore::class, null, null) as BooperDataStore).load()
            7 -> {
                (target as GetStartedScreenViewModel).submitCode()
                Unit
            }
            8 -> {
                (target as VerifyThisDeviceViewModel).onQrLoginResult(QrLoginResult.EmojiMismatch)
                Unit
            }
            9 -> NotificationClient((target as BridgeVerificationNotifier).context)
            // The value may be any Number and is narrowed to Float.
            10 -> ((target as com.airbnb.lottie.compose.c_2).value as Number).toFloat()
            11 -> {
                (target as ConversationViewModel).focusedRoomState.value = null
                Unit
            }
            12 -> {
                val galleryMediaProvider = target as GalleryMediaProvider
                // Unregisters the same observer instance that the provider holds.
                galleryMediaProvider.context.getContentResolver().unregisterContentObserver(galleryMediaProvider.observer)
                Unit
            }
            13 -> {
                (target as ImagePackImportViewModel?)?.reload()
                Unit
            }
            14 -> {
                (target as AttachmentPickerViewModel).requestPicker(PickerState.Opening, PickerType.ContactPicker.instance)
                Unit
            }
            else -> parametersOf(target as StickerMakerDestination)
        }
    }
}
