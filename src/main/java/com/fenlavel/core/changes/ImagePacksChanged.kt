package com.fenlavel.core.changes

/** The stored image packs or their global selections changed; the sticker settings rebuild their sections. */
data object ImagePacksChanged : Change2
