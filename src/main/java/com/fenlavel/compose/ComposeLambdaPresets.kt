/*
 * Keeps two more shared composable lambda wrappers, each created once on first access of the
 * object under a fixed integer key. topBarLambda wraps y2_2(24) and spacerLambda wraps h_2(28).
 */
package com.fenlavel.compose


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.h_2
import androidx.compose.material3.y2_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
/**
 * Shared composable lambda instances, created once with fixed keys.
 */
object ComposeLambdaPresets {
    val topBarLambda = ComposableLambdaImpl(-1721742047, y2_2(24), false)
    val spacerLambda = ComposableLambdaImpl(675303226, h_2(28), false)
}
