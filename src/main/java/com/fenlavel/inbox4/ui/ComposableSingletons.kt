package com.fenlavel.inbox4.ui

import androidx.compose.foundation.lazy.layout.w1_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl

/**
 * The [ComposableSingletons] pattern is used to ensure that `static` lambdas are correctly instantiated once
 * and stored statically.
 */
object ComposableSingletons {
    /**
     * Each key is a fixed integer that identifies its lambda to the Compose runtime. Every
     * instance is built once, on first access to the object.
     */
    val lambda1 = ComposableLambdaImpl(874745717, w1_2(17), false)
}
