package com.fenlavel.database.persistent.messages

/** An item of MessageQueries.observeMessages; no caller reads a member of it. */
class SdkTimelineMessage
