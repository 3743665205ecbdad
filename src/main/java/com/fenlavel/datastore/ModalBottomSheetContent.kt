/*
 * Supplies the body of a column-scoped composable. When composer.s allows it to run, it keeps two
 * callbacks in remembered slots and passes both to the wrapped content lambda with 6. Otherwise it
 * calls composer.H. Both slots are read with composer.B in a fixed order on every run pass.
 */
package com.fenlavel.datastore

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.MutableState
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsFlagLambda
import com.fenlavel.chat.booper.inbox.view.InboxGridContent2
import com.fenlavel.chat.booper.settings.SettingsViewModel

class ModalBottomSheetContent(
    private val content: ComposableLambdaImpl,
    private val settingsViewModel: SettingsViewModel,
    private val pref: BeeperStringPref,
    private val scope: PreferenceScope,
    private val context: Context,
    private val state: MutableState<Boolean>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        columnScope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // Because the infix and binds tighter than !=, the test is (changed and 0x11) != 16. For
        // example, changed = 0x10 gives 16, so the comparison is false, while 0x11 gives 17, so it
        // is true.
        if (composer.s(changed and 0x1, changed and 0x11 != 16)) {

            var rememberedValue = composer.B()
            val empty = Composer.Empty
            // The first callback is built only while its slot still holds Composer.Empty. Later
            // passes reuse the stored lambda.
            if (rememberedValue === empty) {
                rememberedValue = ChatAccountsFlagLambda(state, 5)
                composer.t(rememberedValue)
            }
            val function0 = rememberedValue as Function0<Unit>
            // The non-short-circuit or makes all four D calls run on every pass, whatever the
            // earlier results.
            val anyChanged = composer.D(settingsViewModel) or composer.D(pref) or composer.D(scope) or composer.D(context)
            var rememberedValue2 = composer.B()
            // The second callback is rebuilt when any D call reported true or its slot is still
            // empty.
            if (anyChanged || rememberedValue2 === empty) {
                rememberedValue2 = InboxGridContent2(settingsViewModel, pref, scope, context, state, 2)
                composer.t(rememberedValue2)
            }
            val function1 = rememberedValue2 as Function1<Any, Unit>

            content.invoke(function0, function1, composer, 6)
        } else {
            composer.H()
        }
    }
}
