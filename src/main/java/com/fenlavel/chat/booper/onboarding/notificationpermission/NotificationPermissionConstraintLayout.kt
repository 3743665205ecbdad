@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "ClassName")

package com.fenlavel.chat.booper.onboarding.notificationpermission

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.lowered.runComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider
import com.fenlavel.android.R

// The lambdas of constraintlayout-compose's inline ConstraintLayout as the compiler copied them into
// the notification permission screen (k1_2 case 3 builds them with the remembered measurer, scope,
// constraint set and states). The first three do what the served library's own ones do (the
// optimization level is the default, 257); the last runs the screen's content in the scope.

/** The measure policy: measures the children with the inline constraint set, then places them. */
internal class `NotificationPermissionScreenKt$NotificationPermissionScreen$lambda$3$0$$inlined$ConstraintLayout$2`(
    private val contentTracker: MutableState<*>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val remeasureRequesterState: MutableState<*>,
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val placeableMap = LinkedHashMap<Measurable, Placeable>()
        // Read so that a content or helper change measures again.
        contentTracker.value
        val layoutSize = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, placeableMap, 257)
        remeasureRequesterState.value
        return layout(layoutSize.width, layoutSize.height) {
            val placementScope: Placeable.PlacementScope = this
            with(measurer) { placementScope.performLayout(measurables, placeableMap) }
        }
    }
}

/** Helpers changed: asks for a new measure and marks the constraint set dirty. */
internal class `NotificationPermissionScreenKt$NotificationPermissionScreen$lambda$3$0$$inlined$ConstraintLayout$3`(
    private val remeasureRequesterState: MutableState<*>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        val state = remeasureRequesterState as MutableState<Boolean>
        state.value = !state.value
        constraintSet.knownDirty = true
    }
}

/** The layout's semantics: the measurer is its design info provider. */
internal class `NotificationPermissionScreenKt$NotificationPermissionScreen$lambda$3$0$$inlined$ConstraintLayout$4`(
    private val measurer: Measurer2,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}

/** The layout's content: resets the scope, emits the screen's texts, reports changed helpers. */
internal class `NotificationPermissionScreenKt$NotificationPermissionScreen$lambda$3$0$$inlined$ConstraintLayout$5`(
    private val contentTracker: MutableState<*>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Any?,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        (contentTracker as MutableState<Unit>).value = Unit
        val previousHelpersHashCode = scope.helpersHashCode
        scope.reset()
        runComposable(composer, 0) { NotificationPermissionTexts(scope) }
        if (scope.helpersHashCode != previousHelpersHashCode) {
            runComposable(composer, 0) { SideEffect(onHelpersChanged as () -> Unit) }
        }
    }
}

/** The title and body of the screen, centred in the layout. */
@Composable
private fun NotificationPermissionTexts(scope: ConstraintLayoutScope) {
    val texts = scope.createRef()
    Column(
        modifier = with(scope) { Modifier.padding(horizontal = 24.dp).constrainAs(texts) { centerTo(parent) } },
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            stringResource(R.string.onboarding_notification_permission_title),
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium,
        )
        Text(
            stringResource(R.string.onboarding_notification_permission_body),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
