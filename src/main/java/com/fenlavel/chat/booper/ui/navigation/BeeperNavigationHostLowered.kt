package com.fenlavel.chat.booper.ui.navigation

import androidx.compose.foundation.lowered.invokeLowered
import androidx.compose.runtime.Composer

/** [BeeperNavigationHost] as the lowered navigation entries call it, on the passed Composer. */
fun BeeperNavigationHost(beeperNavigation: BeeperNavigationState, composer: Composer, changed: Int) =
    invokeLowered(composer) { BeeperNavigationHost(beeperNavigation) }
