/*
 * Navigation route type whose implementations each carry an EditLabelArgs label key.
 */
package com.fenlavel.chat.booper.ui.navigation.inbox4

import com.fenlavel.chat.booper.ui.navigation.NavigationRoute

sealed interface EditLabelDestination : NavigationRoute {
    val labelKey: EditLabelArgs
}
