/*
 * Holds composable lambdas created once, when the object is first initialized. Each one wraps a
 * content object in ComposableLambdaImpl with a fixed integer key and false as its third argument,
 * and @JvmField exposes it as a static field. Initializers and the init block run in declaration
 * order, so the unkept InboxPreviewContent(0) lambda is built between the third and fifth fields.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ui.ConnectBodyContent
import com.fenlavel.chat.booper.connect.ui.ConnectHeaderContent
import com.fenlavel.chat.booper.connect.ui.ConnectRowContent
import com.fenlavel.chat.booper.connect.ui.ConnectTitleContent

object _InboxComposables {
    @JvmField
    val previewLambda1 = ComposableLambdaImpl(-1016645317, ConnectHeaderContent(1), false)

    @JvmField
    val previewLambda2 = ComposableLambdaImpl(-159995174, ConnectTitleContent(1), false)

    @JvmField
    val previewLambda3 = ComposableLambdaImpl(-1153107905, ConnectBodyContent(1), false)

    init {
        // Built but never stored.
        ComposableLambdaImpl(1189372248, InboxPreviewContent(0), false)
    }

    @JvmField
    val previewLambda5 = ComposableLambdaImpl(2120877844, InboxEmptyContent(), false)

    @JvmField
    val previewLambda6 = ComposableLambdaImpl(937860309, ConnectRowContent(2), false)

    @JvmField
    val previewLambda7 = ComposableLambdaImpl(-245157226, InboxBannerContent(), false)

    @JvmField
    val previewLambda8 = ComposableLambdaImpl(-1129998098, InboxLoadingContent(), false)
}
