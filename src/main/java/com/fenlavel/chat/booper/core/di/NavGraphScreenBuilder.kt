package com.fenlavel.chat.booper.core.di

import androidx.camera.camera2.internal.z1_2
import androidx.compose.runtime.Composer
import com.fenlavel.chat.booper.ui.navigation.inbox4.EditMeltaVikDestination
import functions.AvatarAction
import app.beeper.util.BeeperUtils

class NavGraphScreenBuilder(
    val kind: Int,
) : AvatarAction {
    /**
     * a0 is never read; kind 0 passes (a3 shr 3) and 14, so a3 = 40 gives 5 and 14 = 4.
     */
    override fun invoke(a0: Any?, a1: Any?, a2: Any?, a3: Any?): Any {
        when (kind) {
            0 -> BeeperUtils.InboxRouteContent(a1 as EditMeltaVikDestination, a2 as Composer, ((a3 as Int) shr 3) and 14)
            else -> z1_2.f(a2 as Composer, 0)
        }
        return Unit
    }
}
