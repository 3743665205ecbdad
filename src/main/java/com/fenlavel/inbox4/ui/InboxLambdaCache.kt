/*
 * Keeps four ComposableLambdaImpl instances as @JvmField static fields. Each is built once when
 * the object initializes, so every caller reuses the same lambda objects.
 */
package com.fenlavel.inbox4.ui

import androidx.compose.runtime.internal.ComposableLambdaImpl

object InboxLambdaCache {

    @JvmField
    val previewLambda: ComposableLambdaImpl = ComposableLambdaImpl(833654485, androidx.compose.material.w_2(12), false)

    @JvmField
    val titleLambda: ComposableLambdaImpl = ComposableLambdaImpl(-2021905844, androidx.compose.material3.g0_2(9), false)

    @JvmField
    val emptyLambda: ComposableLambdaImpl = ComposableLambdaImpl(1584776163, ComposableContent(1), false)

    @JvmField
    val iconLambda: ComposableLambdaImpl = ComposableLambdaImpl(555386286, androidx.compose.material.z_2(12), false)

    init {
        ComposableLambdaImpl(1988770798, androidx.compose.foundation.text.y2_2(22), false)
    }
}
