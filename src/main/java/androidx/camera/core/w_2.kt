/*
 * Implements the l0_2.d_2 callbacks so that each of its five methods throws NullPointerException
 * immediately, ignoring its arguments and doing no other work.
 */
package androidx.camera.core

import android.graphics.Bitmap

class w_2 : l0_2.d_2() {
    override fun a() {
        throw NullPointerException()
    }

    override fun b() {
        throw NullPointerException()
    }

    override fun c(imageProxy: p0_2) {
        throw NullPointerException()
    }

    override fun d(exception: ImageCaptureException) {
        throw NullPointerException()
    }

    override fun e(bitmap: Bitmap) {
        throw NullPointerException()
    }
}
