/*
 * Holds four JvmField singletons. Each is a ComposableLambdaImpl that pairs a fixed integer key
 * with a content object and false as its third argument. Because they live in an object, every
 * caller reads the same instance rather than building a new lambda.
 */
package com.fenlavel.inbox4.ui

import androidx.compose.foundation.layout.d4_2
import androidx.compose.material3.tj_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.fenlavel.chat.booper.core.di.IndexedComposableLambda

object InboxComposableLambdas {
    @JvmField
    val PinsToolbarLambda: ComposableLambdaImpl = ComposableLambdaImpl(1481628021, d4_2(24), false)

    @JvmField
    val SearchBarLambda: ComposableLambdaImpl = ComposableLambdaImpl(456039301, tj_2(23), false)

    @JvmField
    val FilterIconLambda: ComposableLambdaImpl = ComposableLambdaImpl(690319737, FilterIconContent(), false)

    @JvmField
    val EmptyStateLambda: ComposableLambdaImpl = ComposableLambdaImpl(-1662455501, IndexedComposableLambda(2), false)
}
