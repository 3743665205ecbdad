package com.fenlavel.database.persistent.messages

/** The summary MessageDao4.summarizeRooms returns; no caller reads a member of it. */
class MessagesSummary
