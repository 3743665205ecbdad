/*
 * Holds an internal factory that builds an EventRepository from a BeeperRoomDatabase, taking its
 * EventDao from that same database.
 */
package com.fenlavel.database.persistent.matrix.events

import com.fenlavel.database.persistent.BeeperRoomDatabase

class EventRepositoryLocator {
    companion object {
        internal val eventRepositoryFactory: (BeeperRoomDatabase) -> EventRepository =
            {
                EventRepository(
                    database = it,
                    eventDao = it.eventDao(),
                )
            }
    }
}
