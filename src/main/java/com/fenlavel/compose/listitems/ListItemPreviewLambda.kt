package com.fenlavel.compose.listitems

import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ui.ComposableSlotLambda

/**
 * Held once, so every use passes the same lambda instance.
 */
object ListItemPreviewLambda {
    @JvmField
    val listItemPreviewLambda = ComposableLambdaImpl(-207656516, ComposableSlotLambda(12), false)
}
