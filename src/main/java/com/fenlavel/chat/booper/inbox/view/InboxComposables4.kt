/*
 * Holds four composable lambdas with empty bodies, each created through composableLambdaInstance
 * with its own fixed key and tracking off, so invoking any of them emits no UI.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object InboxComposables4 {
    val headerLambda: ComposableLambda = composableLambdaInstance(-1964668414, false) { _: Composer, _: Int ->

    }

    val emptyStateLambda: ComposableLambda = composableLambdaInstance(-1932086239, false) { _: Composer, _: Int ->

    }

    val sectionLambda: ComposableLambda = composableLambdaInstance(-2120648956, false) { _: Composer, _: Int ->

    }

    val footerLambda: ComposableLambda = composableLambdaInstance(2096328069, false) { _: Composer, _: Int ->
    }

    /**
     * Runs on first access to the object, and the lambda built here is not stored anywhere.
     */
    init {
        composableLambdaInstance(2099442639, false) { _: Composer, _: Int -> }
    }
}
