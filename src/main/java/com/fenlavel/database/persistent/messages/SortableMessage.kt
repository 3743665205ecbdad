package com.fenlavel.database.persistent.messages

/** A message that has a place in a room's timeline; the interface carries the name Comparable. */
typealias SortableMessage = Comparable
