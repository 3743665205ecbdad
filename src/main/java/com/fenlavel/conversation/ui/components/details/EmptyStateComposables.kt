package com.fenlavel.conversation.ui.components.details


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ui.list.ConnectListComposableLambda

/**
 * This lambda is created once, on first access to this object, and reused on every
 * recomposition (the five that nothing reads stand in EmptyStateComposablesUnread.kt).
 */
internal object EmptyStateComposables {
    @JvmField val listLambda: ComposableLambdaImpl = ComposableLambdaImpl(-1729552515, ConnectListComposableLambda(12), false)
}
