/*
 * Defines nine top-level ComposableLambda values, each built once, when this file's class is
 * initialized, by composableLambdaInstance with its own fixed key, tracked set to false, and a
 * block object. Several blocks share a class and differ only in the integer passed to it, such as
 * NavigationBuilder with 0 and 1, or RouteNavGraphBuilder with 1 and 0. In those pairs the
 * argument is all that separates one value's block from the other's, so it must not be swapped.
 */
package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

val blankStepLambda: ComposableLambda = composableLambdaInstance(
    key = 79264803,
    tracked = false,
    block = NavigationBuilder(0)
)

val previewStepLambda: ComposableLambda = composableLambdaInstance(
    key = 1792662422,
    tracked = false,
    block = NavigationBuilder(1)
)

val syncingStepLambda: ComposableLambda = composableLambdaInstance(
    key = -2039435277,
    tracked = false,
    block = RouteNavGraphBuilder(1)
)

val enterRecoveryCodeStepLambda: ComposableLambda = composableLambdaInstance(
    key = 1093584062,
    tracked = false,
    block = RouteNavGraphBuilder(0)
)

val signingInStepLambda: ComposableLambda = composableLambdaInstance(
    key = 926119983,
    tracked = false,
    block = NavigationDestinationFactory(0)
)

val notificationPermissionStepLambda: ComposableLambda = composableLambdaInstance(
    key = 577345322,
    tracked = false,
    block = NavigationDestinationBuilder(0)
)

val syncingStatusLambda: ComposableLambda = composableLambdaInstance(
    key = -1210327862,
    tracked = false,
    block = NavigationGraphBuilder2(0)
)

val recoveryCodeStepLambda: ComposableLambda = composableLambdaInstance(
    key = 1616651781,
    tracked = false,
    block = NavigationGraphBuilder(0)
)

val destinationStepLambda: ComposableLambda = composableLambdaInstance(
    key = -1776598188,
    tracked = false,
    block = NavigationDestinationLambda(0)
)
