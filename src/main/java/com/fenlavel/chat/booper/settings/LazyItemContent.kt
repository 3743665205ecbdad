/*
 * Composable body whose content is chosen by kind. Kind 0 shows an introduction card for personal
 * sticker settings, and any other kind shows an r9_2.b element whose content is
 * InboxUiLambdas.buttonContent. In both kinds the composer is the second argument and onClick is
 * the only action; the first argument is never read.
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.Composer
import cards.IntroductionCards
import com.fenlavel.android.R
import com.fenlavel.inbox4.ui.InboxUiLambdas
import app.media.util.StringResources

class LazyItemContent(
    private val kind: Int,
    private val onClick: () -> Unit,
) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(a: Any?, b: Any?, c: Any?) {
        when (kind) {
            0 -> {
                val composer = b as Composer
                val intValue = c as Int
                // 0x11 is 17. Flags of 16 give 16 and 17 = 16, so the second argument to
                // composer.s is false, while flags of 0 or 17 give true. When composer.s returns
                // false, only composer.H() runs.
                if (composer.s(intValue and 1, (intValue and 0x11) != 16)) {
                    val title = StringResources.stringResource(
                        composer,
                        R.string.legacy_personal_stickers_settings_introduction_title,
                    )
                    val body = StringResources.stringResource(
                        composer,
                        R.string.legacy_personal_stickers_settings_introduction_description,
                    )
                    // The card color is field A of the value read with composer.Q(p2_2.a), and
                    // title and body come from the two sticker-introduction string resources.
                    val color = composer.Q(androidx.compose.material3.p2_2.a).A
                    IntroductionCards.introductionCard(
                        null, title, body,
                        androidx.compose.foundation.layout.r2_2.a(3, 0F),
                        color, onClick, composer, 3072, 1,
                    )
                } else {
                    composer.H()
                }
            }

            else -> {
                // This kind does not read c, so no flag check guards the call.
                val composer = b as Composer
                androidx.compose.material3.r9_2.b(
                    onClick, null, false, null, null, InboxUiLambdas.buttonContent, composer, 1572864, 62,
                )
            }
        }
    }
}
