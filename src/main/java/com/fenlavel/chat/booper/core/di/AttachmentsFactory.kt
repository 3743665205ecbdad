/*
 * Builds an AttachmentDecryptionKeysReDownloader for Koin by resolving four dependencies by type
 * from the given Scope; the ParametersHolder argument is never read, so call-site parameters never
 * reach the instance.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.attachments.AttachmentDecryptionKeysReDownloader
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.AttachmentDownloadDao
import com.fenlavel.database.persistent.messages.MessageDao4
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AttachmentsFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder) =
        AttachmentDecryptionKeysReDownloader(
            p1.get(MessageDao4::class, null, null),
            p1.get(RoomDao2::class, null, null),
            p1.get(AttachmentDownloadDao::class, null, null),
            p1.get(BeeperSdk::class, null, null),
        )
}
