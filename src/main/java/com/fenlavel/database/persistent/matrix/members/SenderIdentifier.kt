package com.fenlavel.database.persistent.matrix.members

/** A row of the SenderIdentifier table; its class carries the name SenderIdentifierEntity. */
typealias SenderIdentifier = SenderIdentifierEntity
