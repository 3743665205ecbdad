package com.fenlavel.database.persistent.messages

/**
 * Searches over the Messages table and its full-text tables.
 */
interface MessageSearchDao
