package com.fenlavel.database.persistent.matrix.rooms

/** A row of the RoomPowerLevels table; its class carries the name RoomPowerLevels. */
typealias RoomPowerLevel = RoomPowerLevels
