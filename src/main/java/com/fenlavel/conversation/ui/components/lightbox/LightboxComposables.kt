package com.fenlavel.conversation.ui.components.lightbox

import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * Built once when the file loads and shared by every use.
 */
val lightboxContent: ComposableLambdaImpl =
    ComposableLambdaImpl(-415600935, androidx.compose.material.u_2(7), false)
