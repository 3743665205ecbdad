package androidx.constraintlayout.compose

import androidx.compose.runtime.internal.ComposableLambdaImpl

internal interface x_2 {
    /**
     * Returns the content lambda for the item at the given index.
     */
    fun getContent(index: Int): ComposableLambdaImpl
}
