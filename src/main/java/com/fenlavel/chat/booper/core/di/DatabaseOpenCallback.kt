/*
 * Bridges Room's open event into a Koin-scoped state flow that other code can observe to learn the
 * database is usable.
 */
package com.fenlavel.chat.booper.core.di

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import logging.Logger2
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Logs database open events and marks the "databaseOpen" flow as opened.
 */
class DatabaseOpenCallback(
    private val scope: Scope,
) : RoomDatabase.Callback() {

    override fun onOpen(db: SupportSQLiteDatabase) {
        Logger2.tag("ColdStartDBG")
        Logger2.info("database opened")
        // Koin throws if no flow is bound under this name; later opens leave the value true.
        scope.get<MutableStateFlow<Boolean>>(named("databaseOpen")).update { true }
    }
}
