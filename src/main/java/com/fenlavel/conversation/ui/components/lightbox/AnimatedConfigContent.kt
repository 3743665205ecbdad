/*
 * Supplies the content for one bottom-bar configuration as a callable taking an
 * AnimatedContentScope, a BottomBarConfig, a Composer and an int. Each call builds a
 * ComposerPanelContent from the incoming BottomBarConfig plus the values fixed at construction. It
 * wraps that object with a fixed key through androidx.compose.runtime.internal.k_2.c and hands the
 * result to MessageComposerUiKt.ComposerPanel. The animation scope and the changed argument are
 * not read.
 */
package com.fenlavel.conversation.ui.components.lightbox


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.lowered.WindowInsetsPaddingKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.fenlavel.conversation.model.AttachmentViewModel
import com.fenlavel.conversation.model.FullScreenMediaInfo
import com.fenlavel.conversation.model.MediaLoadState
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerUiKt

/**
 * The constructor values are never changed here and are forwarded as they are into each
 * ComposerPanelContent, so only the BottomBarConfig passed to invoke differs between the panels it
 * builds.
 */
class AnimatedConfigContent(
    val toggleState: MutableState<*>,
    val attachmentViewModel: AttachmentViewModel,
    val mediaInfo: FullScreenMediaInfo,
    val loadState: MediaLoadState,
    val viewModel: ConversationViewModel,
    val itemsAfter: MediaItemState,
    val permissionState: com.google.accompanist.permissions.d_2,
    val onAction: () -> Unit,
    val label: String?,
    val buttonsEnabled: Boolean,
) : Function4<AnimatedContentScope, BottomBarConfig, Composer, Int, Unit> {

    override fun invoke(scope: AnimatedContentScope, bottomBarConfig: BottomBarConfig, composer: Composer, changed: Int) {
        // The panel's modifier is the bare Modifier passed through WindowInsetsPaddingKt.c
        // together with a value obtained from the composer, and its row content is the wrapped
        // ComposerPanelContent.
        MessageComposerUiKt.ComposerPanel(
            WindowInsetsPaddingKt.c(Modifier, androidx.compose.material3.o0_2.a(composer)),
            androidx.compose.foundation.layout.k_2.g,
            androidx.compose.runtime.internal.k_2.c(
                414764266,
                ComposerPanelContent(
                    bottomBarConfig,
                    toggleState,
                    buttonsEnabled,
                    viewModel,
                    itemsAfter,
                    onAction,
                    loadState,
                    label,
                    attachmentViewModel,
                    permissionState,
                    mediaInfo,
                ),
                composer,
            ),
            composer,
            432,
            0,
        )
    }
}
