package androidx.biometric.internal

import android.os.Build
import androidx.compose.foundation.text.contextmenu.modifier.a
import com.fenlavel.android.R
import io.sentry.android.core.q0_2
import android.content.DialogInterface
import android.text.TextUtils
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.contextmenu.modifier.l_2
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import authentication.ContentViewWithResource
import authentication.ContentViewWithText
import common.MenuDataDefaults
import prompt.ContentViewFactory
import prompt.CryptoObjectFactory
import prompt.LegacyAuthenticators

// Library branches of the R8-merged holder f_2, kept out of the build (excluded.txt): cases 0, 1, 3,
// 4, 5 and 14 are copies of biometric's AuthenticationHandlerBiometricPrompt, foundation's scroll
// state, text context menu and text field nodes and LazyListState, which the served artifacts hold;
// f_2.kt keeps the app's cases.
class f_2Library(val d: Any, val c: Int) : () -> Any? {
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
            1 -> (d as ScrollState).a.y() > 0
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
            14 -> (d as LazyListState).i.b()
            else -> d
        }
    }
}
