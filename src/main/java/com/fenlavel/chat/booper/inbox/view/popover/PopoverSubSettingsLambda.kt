/*
 * Renders a two-line prompt in a column. The first line is a caller-chosen string resource,
 * followed by a spacer and then the fixed popover_sub_settings text. All of it is emitted only
 * when composer.s returns true, and otherwise composer.H is called instead.
 */
package com.fenlavel.chat.booper.inbox.view.popover


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.li
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.t3_2
import androidx.compose.ui.Modifier
import app.media.util.StringResources
import app.theme3.Typography
import com.fenlavel.android.R

/**
 * promptResId is looked up through StringResources.stringResource on every emitting invoke, so it
 * must name a string resource.
 */
class PopoverSubSettingsLambda(
    @JvmField val promptResId: Int,
) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(
        receiver: Any,
        composer: Composer,
        changed: Int,
    ) {
        // A receiver that is not a ColumnScope throws ClassCastException here, before any lookup
        // happens.
        receiver as ColumnScope
        if (composer.s(changed and 1, (changed and 0x11) != 16)) {
            val text = StringResources.stringResource(composer, promptResId)
            // rk_2.a is held in a local so both li.b calls read through the same key. Each read
            // casts the result of composer.Q to qk_2, and that cast throws ClassCastException for
            // any other type.
            val typographyLocal: t3_2 = rk_2.a
            li.b(
                text,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                (composer.Q(typographyLocal) as qk_2).j,
                composer,
                0,
                0,
                0x0001FFFE,
            )
            // The spacer between the two texts uses SizeKt.o with 8, while PopoverMenuLambda case
            // 4 uses SizeKt.s.
            StringResources.spacer(composer, SizeKt.o(Modifier, 8))
            // The second line wraps the same j field in Typography.baseTypography, while the
            // prompt above uses it unwrapped.
            li.b(
                StringResources.stringResource(composer, R.string.popover_sub_settings),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                Typography.baseTypography((composer.Q(typographyLocal) as qk_2).j),
                composer,
                0,
                0,
                0x0001FFFE,
            )
        } else {
            composer.H()
        }
    }
}
