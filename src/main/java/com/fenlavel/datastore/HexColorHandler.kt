/*
 * Turns a picked color into a string and passes it to onSelect together with a
 * StringPrefSaveAction built from the same string and the stored dependencies. The callback
 * decides when to run that action.
 */
package com.fenlavel.datastore

import androidx.activity.compose.d0_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.e0_2

class HexColorHandler(
    private val onSelect: Function2<String, Function0<Unit>, Unit>,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val dataStore: BooperDataStore,
    private val pref: BeeperStringPref,
    private val scopeHolder: PreferenceScope,
    private val state: MutableState<Boolean>,
) : Function1<e0_2, Unit> {
    override fun invoke(color: e0_2) {
        // color.a goes through d0_2.P and toUInt, so the base-16 text never carries a minus sign.
        // It is then uppercased.
        val hex = d0_2.P(color.a)
            .toUInt()
            .toString(16)
            .uppercase()
        // D0 receives 8 and the uppercase text. Its result is both the string given to onSelect
        // and the value handed to the save action.
        val hexNoHash = kotlin.text.s.D0(8, hex)
        onSelect(
            hexNoHash,
            StringPrefSaveAction(scope, dataStore, pref, hexNoHash, scopeHolder, state)
        )
    }
}
