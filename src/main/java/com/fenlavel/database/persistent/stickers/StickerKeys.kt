package com.fenlavel.database.persistent.stickers

// The text keys the sticker tables use: a room's id, a pack's key within its room, and the media
// (mxc or attachment uri) of a sticker.

typealias RoomId = String

typealias StickerPackKey = String

typealias MediaId = String
