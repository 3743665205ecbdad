/*
 * Maps each preferences snapshot to whether the notification turn-off prompt should be shown.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShouldDisplayNotificationTurnOffTransform(
    private val thisTransform: Flow<Preferences>
) : suspend (FlowCollector<Boolean>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>) {
        // Emits once per upstream snapshot, so repeated results are not filtered. A count of 2
        // without acknowledgement gives true, and a count of 1 gives false. A missing count reads
        // as 0, and a missing acknowledgement reads as false.
        thisTransform.collect { p ->
            collector.emit(
                (p[BooperDataStore.notificationCount] ?: 0) >= 2 &&
                        (p[BooperDataStore.ackedNotificationPopover] ?: false) == false,
            )
        }
    }

}
