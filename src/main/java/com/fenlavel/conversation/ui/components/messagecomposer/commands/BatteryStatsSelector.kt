/*
 * On each collect, routes the upstream into one of three collectors chosen by kind, passing
 * payload after a cast; nothing is cached, so every collection reruns the upstream.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.commands

import androidx.datastore.preferences.core.Preferences
import com.fenlavel.datastore.BeeperPreference
import com.fenlavel.datastore.`BooperDataStore$getSocialPostCollapseEnabled$$inlined$map$1$2`
import com.fenlavel.inbox4.usecase.`SpaceBarMenuItemsUseCase$special$$inlined$getJsonSettingFlow$1$2`
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BatteryStatsSelector(
    val upstream: Flow<Any?>,
    val payload: Any?,
    val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Any kind other than 0 or 1, negatives included, takes the else branch, so payload must
        // then be a BeeperPreference.
        when (kind) {
            0 -> upstream.collect(TransformingCollector<Any?>(payload as CommandHandler.MentionCommandHandler, collector))
            1 -> upstream.collect(`BooperDataStore$getSocialPostCollapseEnabled$$inlined$map$1$2`(collector, payload as Preferences.Key<*>))
            else -> upstream.collect(`SpaceBarMenuItemsUseCase$special$$inlined$getJsonSettingFlow$1$2`(collector, payload as BeeperPreference))
        }
    }
}
