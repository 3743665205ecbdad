// Stand-in: the AXrLottie renderer (a native rlottie wrapper that no registry serves). A plain
// stand-in that lets the Application start: the native renderer has nothing to load here.
package com.aghajari.rlottie

import android.content.Context

object AXrLottie {
    @JvmStatic
    fun init(context: Context) = Unit
}
