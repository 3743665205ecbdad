// Stand-in: minified members of Lottie's classes (served by lottie) as the app's Kotlin code calls
// them: LottieResult.a/b = value/exception, LottieDrawable.k(c) = setComposition, LottieDrawable.c =
// its composition, LottieComposition.k = bounds. Callers import com.airbnb.lottie.lowered.*.
package com.airbnb.lottie.lowered

import android.graphics.Rect
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieResult

val <V> LottieResult<V>.a: V? get() = value

val LottieResult<*>.b: Throwable? get() = exception

fun LottieDrawable.k(composition: LottieComposition): Boolean = setComposition(composition)

val LottieDrawable.c: LottieComposition get() = composition

val LottieComposition.k: Rect get() = bounds

/** LottieDrawable.m(progress) = setProgress (the Lottie transformer's frame renderer). */
fun LottieDrawable.m(progress: Float) = setProgress(progress)
