/*
 * Keeps four ComposableLambdaImpl instances in a single object, so each is built once on first
 * access and every caller shares the same instance.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.locationpicker


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.lazy.s0_2
import androidx.compose.foundation.text.selection.o1_2
import androidx.compose.material.v_2
import androidx.compose.material.z3_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
object LocationPickerComposables {
    /**
     * Each one pairs a fixed integer key with a newly constructed content value and passes false
     * as its last argument.
     */
    val iconContent =
        ComposableLambdaImpl(-1333583771, z3_2(14), false)

    val selectionContent =
        ComposableLambdaImpl(128039877, o1_2(21), false)

    val materialContent =
        ComposableLambdaImpl(-1880422408, v_2(16), false)

    val lazyListContent =
        ComposableLambdaImpl(1182030220, s0_2(16), false)
}
