package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.runComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenlavel.android.R
import com.fenlavel.billing.ManageSubscriptionsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A shared lambda of the subscription page (ComposableSingletons.SubscriptionSettingsSingletons.lambda2):
 * kind 1 is the limits error page's retry button label.
 */
class SettingsContentLambda2(private val kind: Int) : (RowScope, Composer, Int) -> Any? {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int): Any? {
        runComposable(composer, 0) { Text(stringResource(R.string.action_retry)) }
        return Unit
    }
}

/**
 * The limits error page's retry: loads the plan's account limits again in [scope] (kind 1; the
 * lowered column's only kind).
 */
class ManageSubscriptionsClick(
    private val scope: CoroutineScope,
    private val kind: Int,
    private val viewModel: ManageSubscriptionsViewModel,
) : () -> Unit {
    override fun invoke() {
        scope.launch { viewModel.ensurePlusCapsLoaded() }
    }
}

/**
 * The subscription page's other shared lambda (ComposableSingletons.SubscriptionSettingsSingletons.lambda1):
 * a progress indicator centred in the page while the plans load.
 */
class SettingsAlignedLambda : (Composer, Int) -> Any? {
    override fun invoke(composer: Composer, changed: Int): Any? {
        runComposable(composer, 0) {
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
        return Unit
    }
}
