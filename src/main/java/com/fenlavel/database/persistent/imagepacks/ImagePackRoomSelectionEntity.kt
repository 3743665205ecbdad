package com.fenlavel.database.persistent.imagepacks

/** A row of the ImagePackGlobalSelection table; its class carries the name ImagePackGlobalSelectionEntity. */
typealias ImagePackRoomSelectionEntity = ImagePackGlobalSelectionEntity
