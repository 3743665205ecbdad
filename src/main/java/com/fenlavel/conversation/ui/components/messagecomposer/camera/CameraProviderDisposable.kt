package com.fenlavel.conversation.ui.components.messagecomposer.camera

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.runtime.DisposableEffectResult
import kotlin.jvm.internal.Ref

/**
 * The composer camera's effect result: when the camera leaves composition, the camera provider
 * that the effect's ref holds (set once the provider is ready; null before) unbinds its use cases.
 */
class CameraProviderDisposable(private val providerRef: Ref.ObjectRef<*>) : DisposableEffectResult {
    override fun dispose() {
        (providerRef.element as ProcessCameraProvider?)?.unbindAll()
    }
}
