package com.fenlavel.chat.booper.connect.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** The pages of the chat accounts screen's connect carousel. */
sealed interface NavKey {
    data object Networks : NavKey
    data object Automated : NavKey
    data object Authentication : NavKey
    data object MultiStep : NavKey
    data object Error : NavKey
}

/**
 * The connect carousel's back stack (it starts on the network list); the screen records the page
 * it shows in currentEntry, and going back pops the top page.
 */
class CarouselNavigator {
    val backStack = mutableStateListOf<NavKey>(NavKey.Networks)

    var isNavigatingForward by mutableStateOf(true)
        private set

    var currentEntry: NavKey? by mutableStateOf(null)

    fun goBack() {
        if (backStack.size > 1) {
            isNavigatingForward = false
            backStack.removeAt(backStack.lastIndex)
        }
    }
}
