package androidx.biometric.internal

import android.content.DialogInterface
import android.os.Build
import android.text.TextUtils
import androidx.compose.foundation.c2_2
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.contextmenu.modifier.a
import androidx.compose.foundation.text.contextmenu.modifier.l_2
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import authentication.ContentViewWithResource
import authentication.ContentViewWithText
import com.fenlavel.android.R
import com.fenlavel.chat.booper.BubbleActivity
import com.fenlavel.chat.booper.connect.ui.chataccounts.cancelAddAccount
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel
import com.fenlavel.chat.booper.core.TimingSupportSqliteDatabase
import com.fenlavel.chat.booper.core.di.getChangeStore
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
import common.MenuDataDefaults
import common.ResourceHandle
import io.sentry.android.core.q0_2
import app.ipc.model.SdkState
import prompt.ContentViewFactory
import prompt.CryptoObjectFactory
import prompt.LegacyAuthenticators
import app.json.Serializers
import util.Lists

/**
 * One lambda class whose branch is picked by c. d is the captured receiver, cast to the type that
 * branch needs. Branches that only act return Unit.
 */
class f_2(val d: Any, val c: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (c) {
            0 -> {
                // Builds the framework BiometricPrompt from the view model's prompt data and
                // starts authentication.
                val handler = d as AuthenticationHandlerBiometricPrompt
                val executor = handler.c
                val currentContext = handler.a
                // The builder gets the application context, while the fallback error message below
                // is read from the handler's own context.
                val builderContext = currentContext.getApplicationContext()
                val builder = a_2.d(builderContext)
                val viewModel = handler.b
                val data = viewModel.c

                val title = data.s()?.title
                val subtitle = data.s()?.subtitle
                data.s()
                if (title != null) a_2.h(builder, title)
                if (subtitle != null) a_2.g(builder, subtitle)
                val negativeButtonText = data.l()
                // The negative button is set only for non-empty text. Its listener is dispatched
                // on the handler's executor.
                if (negativeButtonText != null && !TextUtils.isEmpty(negativeButtonText)) {
                    val negativeListener = viewModel.g.value as DialogInterface.OnClickListener
                    a_2.f(builder, negativeButtonText, executor, negativeListener)
                }
                // setConfirmationRequired exists from API 29. A missing value defaults to true, so
                // the user must confirm explicitly.
                if (Build.VERSION.SDK_INT >= 29) {
                    val confirmationRequired = data.s()?.confirmationRequired ?: true
                    b_2.a(builder, confirmationRequired)
                }
                val authenticators = data.d()
                // API 30 and up take the authenticator bit mask directly. API 29 only has a
                // device-credential flag derived from that mask. Below API 29 neither is set.
                if (Build.VERSION.SDK_INT >= 30) {
                    c_2.a(builder, authenticators)
                } else if (Build.VERSION.SDK_INT >= 29) {
                    b_2.b(builder, LegacyAuthenticators.toDeviceCredential(authenticators))
                }
                // Logo and content view setters exist only from API 35, so older devices ignore
                // these fields.
                if (Build.VERSION.SDK_INT >= 35) {
                    // -1 marks a missing logo resource
                    val logoRes = data.s()?.logoRes ?: -1
                    val logoBitmap = data.s()?.logoBitmap
                    val logoDescription = data.s()?.logoDescription
                    val contentViewInfo = data.s()?.contentView
                    val contentViewListener = viewModel.n.value as DialogInterface.OnClickListener
                    // Content views other than the resource and text kinds are dropped rather than
                    // rejected.
                    val promptContentView = when (contentViewInfo) {
                        is ContentViewWithResource -> ContentViewFactory.fromResource(contentViewInfo)
                        is ContentViewWithText -> ContentViewFactory.fromText(contentViewInfo, executor, contentViewListener)
                        else -> null
                    }
                    if (logoRes != -1) d_2.d(builder, logoRes)
                    if (logoBitmap != null) d_2.b(builder, logoBitmap)
                    // An empty description is treated like a missing one.
                    if (logoDescription != null && logoDescription.isNotEmpty()) d_2.c(builder, logoDescription)
                    if (promptContentView != null) d_2.a(builder, promptContentView)
                }
                // Built only after every setter above, since later builder changes would not reach
                // this prompt.
                val biometricPrompt = a_2.c(builder)
                // The first non-null crypto kind wins, in this order: cipher, signature, mac, then
                // the API-gated kinds. Without any of them, the plain authenticate overload is
                // used.
                val cryptoObject = data.a()?.let { cryptoInfo ->
                    val frameworkCrypto = cryptoInfo.cipher
                    val frameworkSignature = cryptoInfo.signature
                    val frameworkMac = cryptoInfo.mac
                    // Newer crypto types are only read on the API levels that define them
                    when {
                        frameworkCrypto != null -> CryptoObjectFactory.Standard.forCipher(frameworkCrypto)
                        frameworkSignature != null -> CryptoObjectFactory.Standard.forSignature(frameworkSignature)
                        frameworkMac != null -> CryptoObjectFactory.Standard.forMac(frameworkMac)
                        Build.VERSION.SDK_INT >= 30 && cryptoInfo.identityCredential != null -> CryptoObjectFactory.Identity.create(cryptoInfo.identityCredential!!)
                        Build.VERSION.SDK_INT >= 33 && cryptoInfo.presentationSession != null -> CryptoObjectFactory.Presentation.create(cryptoInfo.presentationSession!!)
                        // A handle of 0 counts as no operation handle.
                        Build.VERSION.SDK_INT >= 35 && cryptoInfo.operationHandle != 0L -> CryptoObjectFactory.Operation.create(cryptoInfo.operationHandle)
                        else -> null
                    }
                }
                val cancellationSignal = viewModel.d.n().biometricCancellationSignal
                val callback = z_2()
                val finalCallback = viewModel.f.value.biometricCallback
                // A NullPointerException thrown while starting the prompt is reported through the
                // manager's error handler. It is sent as code 1 with the default message, and then
                // that handler's f is invoked.
                try {
                    if (cryptoObject == null) {
                        a_2.b(biometricPrompt, cancellationSignal, callback, finalCallback)
                    } else {
                        a_2.a(biometricPrompt, cryptoObject, cancellationSignal, callback, finalCallback)
                    }
                } catch (e: NullPointerException) {
                    q0_2.d("AuthHandlerBP", "Got NPE while authenticating with biometric prompt.", e)
                    val errString = currentContext.getString(R.string.default_error_msg)
                    val errorHandler = handler.d.e
                    errorHandler.b(1, errString)
                    errorHandler.f.invoke()
                }
                Unit
            }
            // True only while y() is above zero.
            1 -> (d as c2_2).a.y() > 0
            2 -> {
                (d as ResourceHandle).close()
                Unit
            }
            3 -> {
                val node = d as l_2
                // A detached node yields the empty menu data instead of building one.
                if (node.isAttached) a(node) else MenuDataDefaults.empty
            }
            4 -> {
                val node = androidx.compose.ui.node.f_2.f(d as androidx.compose.foundation.text.input.internal.m_2)
                if (!node.W) {
                    androidx.compose.ui.node.y_2.a(node).k(node)
                }
                Unit
            }
            5 -> {
                d as TextFieldDecoratorModifierNode
                throw NullPointerException()
            }
            6 -> {
                (d as BubbleActivity).finish()
                Unit
            }
            7 -> cancelAddAccount(d as ConnectViewModel)
            8 -> {
                (d as TimingSupportSqliteDatabase).delegate.endTransaction()
                Unit
            }
            9 -> {
                (d as SharedViewModel).reportOnboardingStepStarted("NotificationPermission")
                Unit
            }
            10 -> {
                (d as com.google.accompanist.permissions.c_2).r()
                Unit
            }
            11 -> {
                val sdk = d as FFIBeeperSdk
                val json = Serializers.json
                // Throws if no state is stored. The stored bytes are decoded as UTF-8 and parsed
                // as JSON into SdkState.
                val state = sdk.stateStore.state!!
                val string = String(state, Charsets.UTF_8)
                json.b(SdkState.serializer(), string)
            }
            12 -> {
                (d as VerifyThisDeviceViewModel).cancelVerification()
                Unit
            }
            13 -> {
                (d as BeeperNavigationState).navigateBack()
                Unit
            }
            14 -> (d as LazyListState).i.b()
            15 -> {
                val key = d as ItemKey
                // Returns the key's two parts as a list, first part then second.
                Lists.of(key.first, key.second)
            }
            16 -> {
                (d as AttachmentPickerViewModel).showPicker(PickerState.Visible, PickerType.Media.ALL)
                Unit
            }
            17 -> {
                (d as StickerProvider).clearSelection()
                Unit
            }
            18 -> {
                (d as StoragePermissionRequestState).isDialogVisible.value = false
                Unit
            }
            // Returns the flow of the store named featureFlags.
            19 -> getChangeStore(d as BooperDataStore, "featureFlags", null).flow
            else -> d
        }
    }
}
