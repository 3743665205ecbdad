// Stand-in: AXrLottie's AXrLottieDrawable (the native rlottie renderer, not served), in the
// minified form the app's RlottieAnimation builds it: AXrLottieDrawable.c(path) gives the builder,
// whose b and c are the width and height in pixels and d, e, f its flags (e: repeat, f: start at
// once); g(count) sets the repeat count (-1: forever). It renders the Lottie file through
// Airbnb's LottieDrawable (lottie, served).
package com.aghajari.rlottie

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import java.io.File

class AXrLottieDrawable(builder: Builder) : Drawable() {
    class Builder(val path: String) {
        @JvmField var b = 0
        @JvmField var c = 0
        @JvmField var d = false
        @JvmField var e = false
        @JvmField var f = false
    }

    companion object {
        @JvmStatic
        fun c(path: String): Builder = Builder(path)
    }

    private val width = builder.b
    private val height = builder.c
    private val lottie = LottieDrawable()

    init {
        val result = File(builder.path).inputStream().use {
            LottieCompositionFactory.fromJsonInputStreamSync(it, builder.path)
        }
        val composition = result.value
            ?: throw IllegalStateException("no Lottie composition in ${builder.path}", result.exception)
        lottie.setComposition(composition)
        if (builder.e) lottie.repeatCount = LottieDrawable.INFINITE
        lottie.callback = object : Callback {
            override fun invalidateDrawable(who: Drawable) = invalidateSelf()
            override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) = scheduleSelf(what, `when`)
            override fun unscheduleDrawable(who: Drawable, what: Runnable) = unscheduleSelf(what)
        }
        if (builder.f) lottie.playAnimation()
    }

    fun g(count: Int) {
        lottie.repeatCount = if (count < 0) LottieDrawable.INFINITE else count
    }

    override fun onBoundsChange(bounds: Rect) {
        lottie.bounds = bounds
    }

    override fun draw(canvas: Canvas) = lottie.draw(canvas)

    override fun setAlpha(alpha: Int) {
        lottie.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        lottie.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth(): Int = width

    override fun getIntrinsicHeight(): Int = height
}
