package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer

/**
 * Button label only. The count is fixed at construction, so a new count needs a new instance.
 */
internal class ClearLookupsButtonContent(
    val contactLookupCount: Int,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, chooseCount: Int) {
        Text(text = "Clear $contactLookupCount contact lookups")
    }
}
