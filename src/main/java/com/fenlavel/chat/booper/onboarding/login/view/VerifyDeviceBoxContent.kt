/*
 * Lays out the verify-device screen inside a BoxWithConstraints. It chooses a compact or a regular
 * layout from the screen's configured size, then draws the device details and the action buttons
 * in that layout. The primary and alternative actions are wrapped so that they set
 * actionInProgress to true before they run. The caller's showDialog and actionInProgress states
 * are shared with the action buttons and the dialog buttons, and the confirmation AlertDialog
 * stays visible while showDialog is true.
 */
package com.fenlavel.chat.booper.onboarding.login.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.ipc.UserDevice
import com.fenlavel.conversation.ui.components.content.util.ConstraintsOverlay
import java.util.Locale

/**
 * Holds the callbacks and the shared MutableState objects passed in by the caller; invoke takes
 * the scope from the enclosing BoxWithConstraints content.
 */
class VerifyDeviceBoxContent(
    private val showDialog: MutableState<Boolean>,
    private val state: VerifyDevicePendingState,
    private val devices: List<UserDevice>,
    private val locale: Locale,
    private val onContentAction: () -> Unit,
    private val onDeviceSelected: (UserDevice?) -> Unit,
    private val onSharedAction: () -> Unit,
    private val actionInProgress: MutableState<Boolean>,
    private val onPrimaryAction: () -> Unit,
    private val onSecondaryAction: () -> Unit,
    private val onAlternativeAction: () -> Unit,
    private val onTertiaryAction: () -> Unit,
    private val onFooterAction: () -> Unit,
    private val onDialogConfirm: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // maxWidth is this box's constraint, while the next lines read the whole screen's size, so
        // the layout choice and the padding can come from different widths.
        val maxWidth = scope.maxWidth
        val configuration = LocalConfiguration.current
        // Example: a 360x640 dp screen is not compact, while 320x640 or 360x599 is compact.
        val screenHeight = configuration.screenHeightDp.dp
        val screenWidth = configuration.screenWidthDp.dp
        // Small screens stack everything in a single scrolling column.
        val compact = !(screenHeight >= 600.dp && screenWidth >= 360.dp)
        // Only the non-compact layout scales its padding, starting from 42.dp and using maxWidth
        // and ReferenceScreenWidth.
        val horizontalPadding =
            if (compact) 16.dp else scaledHorizontalPadding(42.dp, maxWidth, ReferenceScreenWidth)
        // Keyed on maxWidth, so onMaxWidthChanged runs on first composition and again each time
        // the constraint changes; any run still in progress is cancelled.
        LaunchedEffect(maxWidth) {
            onMaxWidthChanged(maxWidth)
        }
        // In compact mode the details and the actions share one scroll, so the buttons can scroll
        // off screen; the trailing true is the compact flag.
        if (compact) {
            Column(
                modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                VerifyThisDeviceDetails(
                    state, maxWidth, horizontalPadding, devices, locale,
                    onContentAction, onDeviceSelected, onSharedAction, true,
                )
                // remember keyed on the callback keeps the wrapper the same across recompositions
                // until onPrimaryAction changes; the flag is set before the callback runs, so the
                // callback already sees it as true.
                val onPrimary = remember(onPrimaryAction) {
                    {
                        actionInProgress.value = true
                        onPrimaryAction()
                    }
                }
                val onAlternative = remember(onAlternativeAction) {
                    {
                        actionInProgress.value = true
                        onAlternativeAction()
                    }
                }
                // The arguments are positional, so their order must match VerifyThisDeviceActions'
                // parameter list.
                VerifyThisDeviceActions(
                    state, actionInProgress, showDialog, onSharedAction, onPrimary,
                    onSecondaryAction, onAlternativeAction, onTertiaryAction, onFooterAction,
                    onAlternative, true,
                )
            }
        } else {
            // weight(1f) gives the details box whatever height the action column leaves, so only
            // the details scroll and the actions stay at the bottom.
            Column(Modifier) {
                Box(Modifier.weight(1f)) {
                    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
                        VerifyThisDeviceDetails(
                            state, maxWidth, horizontalPadding, devices, locale,
                            onContentAction, onDeviceSelected, onSharedAction, false,
                        )
                    }
                }
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // These wrappers are remembered inside this branch, so switching between
                    // compact and regular layouts creates them again.
                    val onPrimary = remember(onPrimaryAction) {
                        {
                            actionInProgress.value = true
                            onPrimaryAction()
                        }
                    }
                    val onAlternative = remember(onAlternativeAction) {
                        {
                            actionInProgress.value = true
                            onAlternativeAction()
                        }
                    }
                    VerifyThisDeviceActions(
                        state, actionInProgress, showDialog, onSharedAction, onPrimary,
                        onSecondaryAction, onAlternativeAction, onTertiaryAction, onFooterAction,
                        onAlternative, false,
                    )
                }
            }
        }
        // Both the dismiss request and the dialog buttons receive showDialog, which is how the
        // dialog gets closed.
        if (showDialog.value) {
            // The dismiss lambda is remembered without keys, so it keeps the showDialog it
            // captured on first composition.
            AlertDialog(
                onDismissRequest = remember { { showDialog.value = false } },
                confirmButton = { VerifyDialogConfirmButton(showDialog, onDialogConfirm) },
                dismissButton = { VerifyDialogDismissButton(showDialog) },
                title = { VerifyDialogTitle() },
                text = { VerifyDialogText() },
            )
        }
        // Called last and given the same scope that invoke received.
        ConstraintsOverlay(scope)
    }
}
