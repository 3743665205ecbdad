/*
 * Holds eight composable lambda singletons, each wrapping one navigation content function under a
 * fixed integer key. Because they live in an object, each is built once and reused by callers such
 * as ComposableInvoker.
 */
package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl

object ComposableLambdas {
    val lambda1: ComposableLambdaImpl = ComposableLambdaImpl(-1454073246, NavigationRouteBuilder(0), false)
    /**
     * Unlike its neighbours, lambda2 wraps the shared primary instance of NavigationRouteBuilder2
     * rather than one constructed with argument 0, and ComposableInvoker routes its content
     * through this entry.
     */
    val lambda2: ComposableLambdaImpl = ComposableLambdaImpl(1722105497, NavigationRouteBuilder2.primary, false)
    val lambda3: ComposableLambdaImpl = ComposableLambdaImpl(1299726851, NavigationBuilderLambda(0), false)
    val lambda4: ComposableLambdaImpl = ComposableLambdaImpl(310146650, SearchNavigationBuilderLambda(0), false)
    val lambda5: ComposableLambdaImpl = ComposableLambdaImpl(893170197, NavigationRouteContent(0), false)
    val lambda6: ComposableLambdaImpl = ComposableLambdaImpl(-1267832533, NavigationDestinationContent(0), false)
    val lambda7: ComposableLambdaImpl = ComposableLambdaImpl(-434410753, NavGraphRouteComposer(0), false)
    val lambda8: ComposableLambdaImpl = ComposableLambdaImpl(-830467135, NavGraphScreenBuilder(0), false)
}
