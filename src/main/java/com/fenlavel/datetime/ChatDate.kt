package com.fenlavel.datetime

/** The day a chat list draws its dates against; ContextMenuInboxPreviewKt names it CurrentDayOfYear. */
typealias ChatDate = CurrentDayOfYear
