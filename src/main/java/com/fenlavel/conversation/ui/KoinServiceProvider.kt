package com.fenlavel.conversation.ui

import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.database.persistent.matrix.rooms.PowerLevelsDao
import org.koin.core.component.get

/**
 * Lazily resolves one of the view model's Koin dependencies; [selector] picks which one.
 */
class KoinServiceProvider(
    private val model: ConversationViewModel,
    private val selector: Int,
) : () -> Any {
    override fun invoke(): Any {
        // Selector 0 resolves the power-levels DAO; every other value, including negatives,
        // resolves the SDK.
        return when (selector) {
            0 -> with(model) { get<PowerLevelsDao>() }
            else -> with(model) { get<BeeperSdk>() }
        }
    }
}
