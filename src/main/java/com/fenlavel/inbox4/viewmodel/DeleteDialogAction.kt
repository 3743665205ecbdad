/*
 * Closed set of delete-dialog events: Show carries a nullable room id and a message-request flag,
 * while the other three cases carry no data.
 */
package com.fenlavel.inbox4.viewmodel

sealed interface DeleteDialogAction {
    data class Show(val roomId: String?, val isMessageRequest: Boolean) : DeleteDialogAction
    data object Dismiss : DeleteDialogAction
    data object DeleteForMe : DeleteDialogAction
    data object DeleteForEveryone : DeleteDialogAction
}
