package com.fenlavel.chat.booper.connect.ui


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.li
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.e0_2
import com.fenlavel.android.R
import com.fenlavel.chat.booper.connect.ui.chataccounts.`ComposableSingletons$ChatAccountsScreenKt`
import com.fenlavel.chat.booper.settings.SubscriptionSettingsKt
import com.fenlavel.chat.booper.ui.compose.components.placeholder.Placeholders
import com.fenlavel.datastore.ImageOption
import imageview.ImageComposables
import kotlin.jvm.functions.Function3
import kotlin.Unit
import app.media.util.StringResources
import text.TextAlignment
import typography.TextStyles

/**
 * Kinds 0, 1, 2, 5 and 6 of the R8-merged holder PlaceholderSlotLambda, kept out of the build
 * (excluded.txt): nothing constructs 0, 1 and 2, and 5 and 6 stand only in singletons nothing reads
 * (settings' ComposableSingletons.SubscriptionSettingsKt.lambda4, AppearanceComposables.lambdaThree);
 * they call what no file of the tree holds (AddAccountScreen's and ChatAccountsScreen's composable
 * singletons, the placeholder Placeholders, SubscriptionSettingsKt.PlaceholderHeader/Message,
 * datastore.ImageOption, imageview.ImageComposables). PlaceholderSlotLambda.kt keeps the other kinds.
 */
class PlaceholderSlotLambdaUnbuilt(@JvmField val caseIndex: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        return when (caseIndex) {
            0 -> `ComposableSingletons$AddAccountScreenKt`.d(arg1 as PaddingValues, arg2 as Composer, arg3 as Int)
            1 -> `ComposableSingletons$ChatAccountsScreenKt`.p(arg1 as RowScope, arg2 as Composer, arg3 as Int)
            2 ->
            {
                val modifier = arg1 as Modifier
                val composer = arg2 as Composer
                var changed = arg3 as Int
                // When both bits of 0x6 in changed are clear, the modifier's state is filled in:
                // 0x4 if O(modifier) returns true, else 0x2. Example: changed = 0 becomes 0x4 or
                // 0x2, and a caller-set 0x4 is kept as is.
                if ((changed and 0x6) == 0) {
                    changed = changed or if (composer.O(modifier)) 0x4 else 0x2
                }
                // The mask here is 0x13 against 0x12, because bit 1 now carries the modifier's
                // state. For example, changed = 0x12 gives false and calls H(), while 0x14 or 0x13
                // gives true.
                if (composer.s(changed and 1, (changed and 0x13) != 0x12)) {
                    val style = TextStyles.adjusted((composer.Q(rk_2.a) as qk_2).o)
                    li.b(
                        "Network",
                        SizeKt.s(Placeholders.placeholder(modifier, null, 0.0f, composer, 15), 66),
                        0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, style,
                        composer, 6, 0, 131068
                    )
                } else composer.H()
                Unit
            }
            5 ->
            {
                val scope = arg1 as ColumnScope
                val composer = arg2 as Composer
                var changed = arg3 as Int
                if ((changed and 0x6) == 0) {
                    changed = changed or if (composer.O(scope)) 0x4 else 0x2
                }
                if (composer.s(changed and 1, (changed and 0x13) != 0x12)) {
                    // Keeps only bits 0x2, 0x4 and 0x8, so both subscription calls get the scope's
                    // state without bits 0 and 4. Example: 0x16 and 0xe gives 0x6.
                    val scopeChanged = changed and 0xe
                    SubscriptionSettingsKt.PlaceholderHeader(scope, null, composer, scopeChanged)
                    SubscriptionSettingsKt.PlaceholderMessage(
                        scope,
                        StringResources.stringResource(composer, R.string.billing_no_subscription_available),
                        composer,
                        scopeChanged
                    )
                } else composer.H()
                Unit
            }
            6 ->
            {
                val option = arg1 as ImageOption
                val composer = arg2 as Composer
                var changed = arg3 as Int
                if ((changed and 0x6) == 0) {
                    changed = changed or
                        // Bit 0x8 of changed chooses the check for option: O(option) when clear,
                        // D(option) when set. Either way only 0x4 or 0x2 is added.
                        if (if ((changed and 0x8) == 0) composer.O(option) else composer.D(option)) 0x4 else 0x2
                }
                if (composer.s(changed and 1, (changed and 0x13) != 0x12)) {
                    ImageComposables.ImageView(
                        option.resolve(composer), false, false, null, e0_2.l, null, null, composer, 0x6000, 0x6e
                    )
                } else composer.H()
                Unit
            }
            else -> Unit
        }
    }
}
