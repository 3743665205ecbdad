/*
 * Holds one composable lambda as a static field that draws an icon described by a string resource.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object `ComposableSingletons$MediaAttachmentKt` {
    /**
     * Same body as the closeIcon fields in the link-preview and file-attachment singletons.
     */
    @JvmField
    val closeIcon: @Composable () -> Unit = {
        Icon(Q.h_2.a(), stringResource(2131886119))
    }
}
