package com.fenlavel.datetime

/** The time zone a chat list draws its dates in; ContextMenuInboxPreviewKt names it Timezone. */
typealias AppTimeZone = Timezone
