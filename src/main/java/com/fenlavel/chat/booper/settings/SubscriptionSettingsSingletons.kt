package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.runComposable
import androidx.compose.ui.res.stringResource
import com.fenlavel.android.R
import com.fenlavel.billing.ManageSubscriptionsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The subscription page's shared lambdas: the retry button's label. */
object `ComposableSingletons$SubscriptionSettingsKt` {
    val buttonContent: (RowScope, Composer, Int) -> Any? = { _, composer, _ ->
        runComposable(composer, 0) { Text(stringResource(R.string.action_retry)) }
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
