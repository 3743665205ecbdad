/*
 * Implements l0_2.e_2 with four methods that each throw NullPointerException at once, ignoring any
 * argument passed.
 */
package androidx.camera.core

import android.graphics.Bitmap

class x_2 : l0_2.e_2 {
    override fun a(exception: ImageCaptureException) {
        throw NullPointerException()
    }

    override fun b() {
        throw NullPointerException()
    }

    override fun c(bitmap: Bitmap) {
        throw NullPointerException()
    }

    override fun d() {
        throw NullPointerException()
    }
}
