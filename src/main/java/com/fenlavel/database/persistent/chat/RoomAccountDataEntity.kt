package com.fenlavel.database.persistent.chat

/** A row of the RoomAccountData table; its class carries the name RoomAccountData. */
typealias RoomAccountDataEntity = RoomAccountData
