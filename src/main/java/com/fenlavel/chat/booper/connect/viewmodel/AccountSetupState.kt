/*
 * Wraps optional setup info, which is null by default when none is held.
 */
package com.fenlavel.chat.booper.connect.viewmodel

data class AccountSetupState(
    val accountSetupInfo: AccountSetupInfo? = null,
)
