/*
 * Hosts the two-factor code screen's content in a constraint layout that is set up by hand, as a
 * composable that takes the surrounding padding. A Measurer, a layout scope, a constraint set and
 * two states are remembered so they survive recomposition. ConstraintMeasurePolicy reads both
 * states while measuring, and ToggleRemeasure flips one of them and marks the constraint set
 * dirty. The layout content receives the tracker, the scope and that toggle along with the
 * screen's state and callbacks, and the Measurer is also exposed through the layout's semantics.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.layout.Layout
import credentials.AppleCredentials
import relogin.AppleReloginState

internal class Apple2FACodeContent(
    private val state: AppleReloginState.UiState,
    private val submit2FA: (credentials: AppleCredentials, code: String) -> Unit,
    private val dirty: Int,
    private val showAppSpecificLoginPrompt: MutableState<Boolean>,
    private val onAppSpecificPwdSignInClicked: () -> Unit,
    private val bugReported: MutableState<Boolean>,
    private val resend2FA: () -> Unit,
    private val onSignInWithAnotherAccountClicked: () -> Unit,
    private val onReportBugClicked: () -> Unit,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
        // Padding comes after the background, so the background fills the whole scrolling area
        // while the content sits inside the padding.
        val modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(MaterialTheme.colorScheme.background)
            .padding(padding)

        val density = LocalDensity.current
        // With no key, remember keeps this Measurer across recompositions, built with the density
        // current at first composition.
        val measurer = remember {
            Measurer(density)
        }
        val constraintLayoutScope = remember {
            ConstraintLayoutScope()
        }
        val remeasureRequesterState = remember {
            mutableStateOf(false)
        }
        val constraintSet = remember {
            ConstraintSetForInlineDsl(constraintLayoutScope)
        }
        val contentTracker = remember {
            // neverEqualPolicy makes every write count as a change even though the value is always
            // Unit, so any write makes readers such as the measure policy run again.
            mutableStateOf(Unit, neverEqualPolicy())
        }

        val measurePolicy = ConstraintMeasurePolicy(contentTracker, measurer, constraintSet, remeasureRequesterState)

        val remeasure = ToggleRemeasure(remeasureRequesterState, constraintSet)

        Layout(
            modifier = modifier.semantics(properties = MeasurerSemanticsBlock(measurer)),
            content = Apple2FACodeLayoutContent(
                contentTracker,
                constraintLayoutScope,
                0,
                remeasure,
                state,
                submit2FA,
                dirty,
                showAppSpecificLoginPrompt,
                onAppSpecificPwdSignInClicked,
                bugReported,
                resend2FA,
                onSignInWithAnotherAccountClicked,
                onReportBugClicked,
            ),
            measurePolicy = measurePolicy,
        )
    }
}
