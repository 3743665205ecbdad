package com.fenlavel.database.persistent.matrix.rooms

/** The room state DAO of the app database; no caller uses a member of it. */
interface RoomStateDao
