/*
 * Supplies the label for a row-scoped button, chosen by kind: kinds 0 and 1 show fixed debug
 * strings, and any other kind shows the localized cancel text in a themed style.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.fenlavel.android.R

class ButtonContent(val kind: Int) : (RowScope) -> Unit {

    @Composable
    override operator fun invoke(it: RowScope) {
        when (kind) {
            0 -> {
                Text(
                    text = "Debug ResetPushRegExpires"
                )
            }

            1 -> {
                Text(
                    text = "Notify no eventId"
                )
            }

            else -> {
                // Only this branch reads a string resource and sets a style; the two debug labels
                // use the default text style.
                Text(
                    text = ag.m_2.U(currentComposer, R.string.action_cancel),
                    style = rk_2.a.current.k
                )
            }
        }
    }
}
