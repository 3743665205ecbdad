/*
 * Click action that puts the recovery code on the system clipboard under the given label and then
 * marks codeCopied as true.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import kotlin.jvm.internal.Lambda

internal class CopyToClipboardAction(
    internal val state: CopyRecoveryCodeState,
    internal val context: Context,
    internal val clipDataLabel: String,
    internal val codeCopied: MutableState<Boolean>
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // Any state other than Loaded makes the click do nothing, and codeCopied is left
        // unchanged.
        if (state is CopyRecoveryCodeState.Loaded) {
            val manager = ContextCompat.getSystemService(context, ClipboardManager::class.java)
            if (manager != null) {
                manager.setPrimaryClip(ClipData.newPlainText(clipDataLabel, state.recoveryCode))
            }
            codeCopied.value = true
        }
    }
}
