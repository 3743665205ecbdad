package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Each key identifies its lambda's group to the Compose runtime, so keys must stay unique and
 * unchanged across these instances.
 */
val blankStepLambda: ComposableLambda = composableLambdaInstance(
    key = 79264803,
    tracked = false,
    block = NavigationBuilder(0)
)

/**
 * Uses the same NavigationBuilder class as blankStepLambda, but constructed with 1 instead of 0.
 */
val previewStepLambda: ComposableLambda = composableLambdaInstance(
    key = 1792662422,
    tracked = false,
    block = NavigationBuilder(1)
)
