/*
 * Draws one member entry: an optional divider, then GroupInfoComposables.SlotRow filled with an
 * avatar slot built from hidePhoneNumbers (an AvatarType) and a DetailsTitleComposable for
 * viewModel. DetailsMemberItemContent constructs it with the row index as readOnly, so readOnly
 * decides whether the divider appears.
 */
package com.fenlavel.conversation.ui.components.details


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.r2_2
import androidx.compose.material3.h7_2
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.k_2
import androidx.compose.ui.Modifier
import com.fenlavel.avatars.AvatarType
import com.fenlavel.conversation.ui.components.details.viewmodel.MergedMember

class DetailsDividerAndSectionContent(
    val readOnly: Int,
    val hidePhoneNumbers: AvatarType,
    val viewModel: MergedMember,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The second argument is false only when the low two bits of changed equal exactly 2, so
        // changed = 2 gives false while 0, 1 or 3 give true. The else branch calls skipToGroupEnd,
        // which keeps the previous output.
        if (composer.s(changed and 1, (changed and 3) != 2)) {
            // Every row except the first is preceded by a divider
            if (readOnly > 0) {
                composer.P(-1420332646)
                val color = (composer.consume(p2_2.a) as o2_2).A
                h7_2.a(
                    SizeKt.e(r2_2.j(SizeKt.g(Modifier.Companion, 0.33f), 60f, 0.0f, 16f, 0.0f, 10), 1.0f),
                    0.0f, color, composer, 6,
                )
                composer.J()
            } else {
                // A zero or negative readOnly, such as index 0, takes this branch and draws no
                // divider, but still makes a P/J pair of calls like the other branch.
                composer.P(-1420004263)
                composer.J()
            }
            GroupInfoComposables.SlotRow(
                k_2.c(1815643811, DetailsAvatarSlot(hidePhoneNumbers, 0), composer),
                k_2.c(1431468162, DetailsTitleComposable(viewModel), composer),
                null, composer, 438,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
