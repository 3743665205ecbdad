package com.fenlavel.database.persistent.messages

/** The action_ columns of a Messages row; the class carries the name BeeperActionMessageContentEntity. */
typealias ActionMessageContentEntity = BeeperActionMessageContentEntity
