/*
 * Runs one of two composable bodies chosen by kind. first and second hold captured values, and the
 * invoke arguments are an item (or unused), the Composer and an Int of flag bits. Kind 0 renders a
 * PrefItem for a PreferenceKeyProvider, and any other kind runs a SceneScaffold's content for a
 * NavEntry.
 */
package com.fenlavel.chat.booper.settings.appearance


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.Composer
import com.fenlavel.avatars.AvatarType
import com.fenlavel.datastore.PreferenceKeyProvider
import androidx.navigation3.runtime.NavEntry
import navigation.SceneScaffold
import kotlin.jvm.functions.Function3

class AppearanceContentLambda(
    val first: Any?,
    val kind: Int,
    val second: Any?,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ) {
        when (kind) {
            0 -> {
                val openSheet = first as Function2<Any?, Any?, Unit>
                val sampleType = second as AvatarType
                val item = p1 as PreferenceKeyProvider
                val composer = p2 as Composer
                var parameterInt = p3 as Int

                // When bits 2 and 4 are both clear, bit 8 picks composer.O or composer.D to test
                // the item. The result then sets bit 4 if true and bit 2 if false, so flags 0
                // become 4 or 2.
                if ((parameterInt and 6) == 0) {
                    val itemChanged = if ((parameterInt and 8) == 0) composer.O(item) else composer.D(item)
                    parameterInt = parameterInt or if (itemChanged) 4 else 2
                }
                // The second argument is false only when bits 1, 2 and 16 read exactly 2 and 16.
                // For example, 18 gives false while 4 or 2 gives true. PrefItem receives only bits
                // 2, 4 and 8.
                if (composer.s(parameterInt and 1, (parameterInt and 19) != 18)) {
                    PrefItem(item, openSheet, sampleType, composer, parameterInt and 14, 0)
                } else {
                    composer.H()
                }
            }

            else -> {
                val scaffold = first as SceneScaffold
                val entry = second as NavEntry
                val composer = p2 as Composer
                val parameterInt = p3 as Int
                // Here flags 16 give false and 17 give true, and p1 is never read.
                if (composer.s(parameterInt and 1, (parameterInt and 17) != 16)) {
                    scaffold.content.invoke(entry, composer, 0)
                } else {
                    composer.H()
                }
            }
        }
    }
}
