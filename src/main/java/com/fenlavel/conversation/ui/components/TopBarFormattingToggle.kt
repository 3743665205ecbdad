/*
 * Flips the global native formatted-compose lab preference by reading it, negating the value and
 * writing it back, then announces the new value in a toast.
 */
package com.fenlavel.conversation.ui.components

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.LabsPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun toggleFormattingPreference(
    store: BooperDataStore,
    context: Context,
    toast: MutableState<Toast?>,
) {
    val newValue = !store.readFirstPref(
        LabsPrefs.formattedMessageComposeNative,
        PreferenceScope.GlobalScope,
    )
    store.writePref(
        LabsPrefs.formattedMessageComposeNative,
        newValue,
        PreferenceScope.GlobalScope,
    )
    // Toast creation and display go to the main thread, which Android's Toast needs, because the
    // caller may be on another dispatcher.
    withContext(Dispatchers.Main) {
        showFormattingToast(
            context = context,
            newValue = newValue,
            toast = toast,
        )
    }
}
