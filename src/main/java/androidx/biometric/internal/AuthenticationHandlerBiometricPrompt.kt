/*
 * Starts platform biometric authentication by wrapping an AuthenticationManager built from the
 * same context, lifecycle owner, view model, settings, executor and callback. Construction passes
 * a g_2 error handler and an h_2 lifecycle observer to that manager through d.d. Each a() call is
 * forwarded to d.a together with a callback object bound to this handler.
 */
package androidx.biometric.internal

import android.content.Context
import androidx.biometric.internal.viewmodel.AuthenticationViewModel
import androidx.lifecycle.LifecycleOwner
import authentication.request.AuthenticationCallback
import authentication.request.AuthenticationCryptoInfo
import authentication.request.AuthenticationInfo
import settings.AuthenticationSettings
import java.util.concurrent.Executor

internal class AuthenticationHandlerBiometricPrompt(
    val a: Context,
    lifecycleOwner: LifecycleOwner,
    val b: AuthenticationViewModel,
    settings: AuthenticationSettings,
    val c: Executor,
    callback: AuthenticationCallback
) : e_2 {
    val d = AuthenticationManager(a, lifecycleOwner, b, settings, c, callback)
    val e = androidx.activity.e_2(this, 1)

    /**
     * Property initialisers and init blocks run in declaration order, so d and e already exist
     * when this block passes this and d onward; moving the block above them would expose
     * uninitialised properties.
     */
    init {
        val errorHandler = g_2(a, b, c, callback, settings, androidx.activity.f_2(this, 1))
        d.d(errorHandler, h_2(lifecycleOwner, this))
    }
    override fun a(info: AuthenticationInfo?, cryptoInfo: AuthenticationCryptoInfo?) {
        // Branch 0 of f_2Library builds the prompt and starts authentication.
        d.a(info, cryptoInfo, f_2Library(this, 0))
    }
}
