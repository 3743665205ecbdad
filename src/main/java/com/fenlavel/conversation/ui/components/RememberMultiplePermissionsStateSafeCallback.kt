/*
 * Provides a permission-result callback that accepts the result map and does nothing.
 */
package com.fenlavel.conversation.ui.components

internal object RememberMultiplePermissionsStateSafeCallback : (Map<String, Boolean>) -> Unit {
    override fun invoke(result: Map<String, Boolean>) {
        // Permission results are ignored.
    }
}
