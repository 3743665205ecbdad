package app.chatpreview

import androidx.paging.PagingSource

/** The paging source over chat previews that ChatPreviewDao.observeRooms hands out. */
typealias RoomTable = PagingSource<Int, ChatPreviewEntity>
