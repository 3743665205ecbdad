/*
 * Provides one stored composable lambda and two fixed camera PermissionState objects. The init
 * block builds two more composable lambdas when the object is first accessed, but keeps no
 * reference to them. The granted and denied holders report a constant status, and their
 * launchPermissionRequest does nothing. Code that takes a PermissionState therefore sees either
 * outcome without any system prompt.
 */
package com.fenlavel.chat.booper.onboarding.login.view

import android.Manifest
import androidx.compose.material.z_2
import androidx.compose.material3.g0_2
import androidx.compose.material3.s2_2
import androidx.compose.runtime.internal.composableLambdaInstance
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus

object PermissionComposables {
    @JvmField
    val materialContent = composableLambdaInstance(-308995000, false, g0_2(1))

    init {
        composableLambdaInstance(-1525861879, false, s2_2(1))
        composableLambdaInstance(1759038343, false, z_2(3))
    }

    // a holder for a camera permission that has already been granted
    @OptIn(ExperimentalPermissionsApi::class)
    class CameraPermissionGranted: PermissionState {
        override val permission = Manifest.permission.CAMERA

        override fun launchPermissionRequest() {}

        override val status: PermissionStatus
            get() {
                return PermissionStatus.Granted
            }
    }

    // a holder for a camera permission that has not been granted
    @OptIn(ExperimentalPermissionsApi::class)
    class CameraPermissionDenied: PermissionState {
        override val permission = Manifest.permission.CAMERA

        override fun launchPermissionRequest() {}

        override val status: PermissionStatus
            get() {
                // Every read returns a new Denied with shouldShowRationale set to true.
                return PermissionStatus.Denied(
                    shouldShowRationale = true
                )
            }
    }
}
