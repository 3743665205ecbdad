/*
 * A single Runnable whose run method performs one of ten deferred tasks chosen by the selector,
 * each casting the two stored values to the types it needs. The tasks release a surface and its
 * texture, report a camera as available, redraw an emoji view's bitmap, drop an operation from two
 * collections of an effects controller, and forward exceptions, states, counters and sizes to
 * other listeners. The fields are fixed at construction, so running one instance twice repeats the
 * same task with the same values.
 */
package androidx.camera.camera2.internal

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.graphics.drawable.Drawable
import android.os.IBinder
import android.os.IInterface
import android.text.Layout
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.view.Surface

import androidx.emoji2.emojipicker.EmojiPickerView
import androidx.emoji2.emojipicker.EmojiView
import androidx.fragment.app.SpecialEffectsController

import com.fenlavel.android.R

import io.sentry.p4_2

import mediasession.ControllerState

/**
 * Shared [Runnable] implementation: [c] selects the behaviour, [d] and [f] hold the
 * values the task works on.
 */
class z_2(@JvmField val d: Any?, @JvmField val c: Int, @JvmField val f: Any?) : Runnable {

    /**
     * Any selector outside 0 to 8 runs the last branch, so a wrong selector shows up as a
     * ClassCastException there.
     */
    override fun run() {
        val c = this.c
        val f = this.f
        val d = this.d
        when (c) {
            0 -> {
                val surface = d as Surface
                val texture = f as SurfaceTexture
                // Releases the surface first and the texture second.
                surface.release()
                texture.release()
                return
            }
            1 -> {
                val callback = d as androidx.camera.camera2.internal.compat.z_2.a_2
                val cameraId = f as String
                callback.b.onCameraAvailable(cameraId)
                return
            }
            // A null sequence only clears the bitmap. Drawing happens only while the sequence
            // still equals view.g. If the view was rebound to another emoji in the meantime, it is
            // just invalidated without redrawing.
            2 -> {
                val sequence = d as CharSequence?
                val view = f as EmojiView
                val bitmap: Bitmap = view.f
                if (sequence != null) {
                    if (sequence == view.g) {
                        EmojiPickerView.s
                        val hasVariants: Boolean
                        if (view.c) {
                            // Views with c set need the variant map loaded before they render;
                            // otherwise this throws.
                            val variants: Map<*, *> = androidx.emoji2.emojipicker.a_2.c
                                ?: throw IllegalStateException("BundledEmojiListLoader.load is not called or complete")
                            hasVariants = variants.containsKey(sequence)
                        } else {
                            hasVariants = false
                        }
                        val paint: TextPaint = view.d
                        // Clears the bitmap to transparent so earlier pixels do not show under the
                        // new glyph.
                        bitmap.eraseColor(0)
                        val canvas = Canvas(bitmap)
                        // Spanned text is laid out with StaticLayout across the canvas width and
                        // centred. Plain text is centred by its measured width. Offsetting the
                        // baseline by -fontMetrics.top puts the glyph top at y = 0; for example, a
                        // top of -40 gives a baseline of 40.
                        if (sequence is Spanned) {
                            val width = canvas.width
                            val builder = StaticLayout.Builder.obtain(sequence, 0, sequence.length, paint, width)
                            builder.setAlignment(Layout.Alignment.ALIGN_CENTER)
                            builder.setLineSpacing(0.0f, 1.0f)
                            builder.setIncludePad(false)
                            val layout: Layout = builder.build()
                            layout.draw(canvas)
                        } else {
                            val measureText = paint.measureText(sequence, 0, sequence.length)
                            canvas.drawText(
                                sequence, 0, sequence.length, (canvas.width - measureText) / 2,
                                -paint.fontMetrics.top, paint
                            )
                        }
                        if (hasVariants) {
                            val drawable: Drawable? = view.context.getDrawable(R.drawable.variant_availability_indicator)
                            if (drawable != null) {
                                val width = canvas.width
                                val height = canvas.height
                                val indicatorWidth = view.context.resources
                                    .getDimensionPixelSize(R.dimen.variant_availability_indicator_width)
                                val indicatorHeight = view.context.resources
                                    .getDimensionPixelSize(R.dimen.variant_availability_indicator_height)
                                // The indicator sits in the bottom-right corner. With a 100x100
                                // canvas and an 8x6 indicator, the bounds are (92, 94, 100, 100).
                                drawable.setBounds(
                                    Rect(width - indicatorWidth, height - indicatorHeight, width, height)
                                )
                            }
                            drawable!!.draw(canvas)
                        }
                        // view.g equals the drawn sequence here, so the description matches the
                        // glyph.
                        view.contentDescription = view.context.getString(R.string.emoji_content_desc, view.g)
                    }
                    view.invalidate()
                } else {
                    bitmap.eraseColor(0)
                }
                return
            }
            3 -> {
                // The operation is removed from both controller.b and controller.c.
                val controller = d as SpecialEffectsController
                val operation = f as SpecialEffectsController.b_2
                controller.b.remove(operation)
                controller.c.remove(operation)
                return
            }
            4 -> {
                (d as io.sentry.k_2).e(f as p4_2)
                return
            }
            5 -> {
                val controllerImpl = d as androidx.media3.session.t_2
                val state = f as ControllerState
                // Converts the state through F and passes the result to k.b.
                controllerImpl.k.b(controllerImpl.F(state))
                return
            }
            6 -> {
                val stub = d as androidx.media3.session.x_2
                val callback: IInterface = f as androidx.media3.session.f_2
                val manager: androidx.media3.session.b_2<IBinder> = stub.g
                // Looks up the controller registered for the callback's binder. manager.o runs
                // only when one is found, so an unknown binder does nothing.
                val controller = manager.g(callback.asBinder())
                if (controller != null) {
                    manager.o(controller)
                }
                return
            }
            7 -> {
                val dispatcher = d as exoaudio.AudioEventDispatcher
                val exception = f as Exception
                val listener = dispatcher.listener
                exoutil.PlatformInfo.sdkLevel
                // Passes the exception to F on the r of the listener's outer object.
                listener.`this$0`.r.F(exception)
                return
            }
            8 -> {
                val dispatcher = d as mediaaudio.AudioEventDispatcher
                val counters = f as androidx.media3.exoplayer.e_2
                val listener = dispatcher.listener
                mediautil.PlatformInfo.deviceLabel
                // Passes the counters to N on the t of the listener's outer object.
                listener.`this$0`.t.N(counters)
                return
            }
            else -> {
                // The fallback branch: passes the size to b on the h of the listener's outer
                // object.
                val listener = d as androidx.media3.exoplayer.video.a_2.a_3
                val size = f as androidx.media3.common.r0_2
                listener.`this$0`.h.b(size)
                return
            }
        }
    }
}
