/*
 * Four boolean flags kept together; equality and copy() cover all four.
 */
package com.fenlavel.chat.booper.recovery

data class RecoveryKeyState(
    val canShowRecoveryKey: Boolean,
    val recoveryReminderVisible: Boolean,
    val recoveryReminderSaved: Boolean,
    val markingRecoveryCodeBackedUp: Boolean,
)
