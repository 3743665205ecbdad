/*
 * Koin definition that resolves a Context, the SDK, the attachment repository, three DAOs and
 * analytics from the scope, then wires them into a new StickerManager.
 */
package com.fenlavel.chat.booper.core.di

import android.content.Context
import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.database.persistent.imagepacks.ImagePackDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.stickers.StickerDao
import com.fenlavel.media.AttachmentRepository
import com.fenlavel.stickers.StickerManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StickerRepositoryDefinition : (Scope, ParametersHolder) -> StickerManager {
    override fun invoke(p1: Scope, p2: ParametersHolder): StickerManager {
        // Resolving everything into typed locals first pins each lookup to an explicit type,
        // instead of relying on inference from the constructor parameters.
        val context = p1.get<Context>()
        val beeperSdk = p1.get<BeeperSdk>()
        val attachmentRepository = p1.get<AttachmentRepository>()
        val stickerDao = p1.get<StickerDao>()
        val imagePackDao = p1.get<ImagePackDao>()
        val roomDao = p1.get<RoomDao2>()
        val analytics = p1.get<Analytics>()
        // Several names differ from the locals: attachmentRepository goes in as mediaManager,
        // stickerDao as stickerDatabase, imagePackDao as imagePackDatabase and the RoomDao2
        // instance as roomDatabase.
        return StickerManager(
            context = context,
            beeperSdk = beeperSdk,
            mediaManager = attachmentRepository,
            stickerDatabase = stickerDao,
            imagePackDatabase = imagePackDao,
            roomDatabase = roomDao,
            analytics = analytics,
        )
    }
}
