/*
 * Wrappers that set a prompt's logo, logo description and custom content view on a platform
 * BiometricPrompt.Builder, each changing the passed builder in place.
 */
package androidx.biometric.internal

import android.graphics.Bitmap
import android.hardware.biometrics.BiometricPrompt
import android.hardware.biometrics.PromptContentView

internal object d_2 {
    fun d(builder: BiometricPrompt.Builder, resId: Int) { builder.setLogoRes(resId) }
    fun b(builder: BiometricPrompt.Builder, bitmap: Bitmap) { builder.setLogoBitmap(bitmap) }
    /**
     * A null description throws NullPointerException here and never reaches the builder.
     */
    fun c(builder: BiometricPrompt.Builder, description: String?) { builder.setLogoDescription(description!!) }
    fun a(builder: BiometricPrompt.Builder, view: PromptContentView) { builder.setContentView(view) }
}
