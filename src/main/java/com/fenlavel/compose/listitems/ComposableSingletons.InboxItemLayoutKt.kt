/*
 * Defines shared ComposableLambdaImpl instances, each pairing a fixed integer key with one of the
 * inboxItemLayoutLambdaN bodies and passing false as the tracking flag. Because they are top-level
 * vals, each is created once, and every use gets the same instance instead of a new lambda object
 * per composition.
 */
package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
/**
 * The key identifies this lambda's group to the composer, so two singletons here must not share a
 * key.
 */
public val lambda1Singleton: ComposableLambdaImpl = ComposableLambdaImpl(-267804061, false, inboxItemLayoutLambda1)

/**
 * Unlike its neighbours, this val is not named by number, and it wraps inboxItemLayoutLambda4.
 */
public val summaryTextLambda: ComposableLambdaImpl = ComposableLambdaImpl(1986488130, false, inboxItemLayoutLambda4)

public val lambda5Singleton: ComposableLambdaImpl = ComposableLambdaImpl(-54186975, false, inboxItemLayoutLambda5)

public val lambda6Singleton: ComposableLambdaImpl = ComposableLambdaImpl(424120487, false,
    inboxItemLayoutLambda6)

public val lambda7Singleton: ComposableLambdaImpl = ComposableLambdaImpl(-1616554618, false,
    inboxItemLayoutLambda7)

public val lambda8Singleton: ComposableLambdaImpl = ComposableLambdaImpl(-627713446, false,
    inboxItemLayoutLambda8)

public val lambda9Singleton: ComposableLambdaImpl = ComposableLambdaImpl(1083564921, false,
    inboxItemLayoutLambda9)

public val lambda10Singleton: ComposableLambdaImpl = ComposableLambdaImpl(-1500124008, false,
    inboxItemLayoutLambda10)

public val lambda11Singleton: ComposableLambdaImpl = ComposableLambdaImpl(-1408153698, false,
    inboxItemLayoutLambda11)

public val lambda2Singleton: ComposableLambdaImpl = ComposableLambdaImpl(303124669, false,
    inboxItemLayoutLambda2)

public val lambda3Singleton: ComposableLambdaImpl = ComposableLambdaImpl(1572706638, false,
    inboxItemLayoutLambda3)
