package com.fenlavel.stickers

import android.content.Context
import android.graphics.Bitmap
import androidx.core.net.toUri
import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.database.persistent.imagepacks.ImagePackDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.stickers.StickerDao
import com.fenlavel.media.AttachmentRepository
import com.google.android.gms.internal.mlkit_vision_barcode.oj_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StickerManager(
  private val context: Context,
  private val beeperSdk: BeeperSdk,
  private val mediaManager: AttachmentRepository,
  private val stickerDatabase: StickerDao,

  private val imagePackDatabase: ImagePackDao,

  private val roomDatabase: RoomDao2,
  private val analytics: Analytics,
) {

  /**
   * Runs on the IO dispatcher. The bitmap is always written as WEBP under the sticker id, whatever
   * mimeType says, and the key doubles as the body.
   */
  suspend fun saveImage(
    accountId: String,
    stickerId: String,
    stickerKey: String,
    packId: String,
    packName: String,
    bitmap: Bitmap,
    mimeType: String?,
  ) = withContext(Dispatchers.IO) {
    val file = saveImageToInternalStorage(context, stickerId, bitmap, ImageFormat.WEBP)
    val sticker = RawSticker(
      id = stickerId,
      accountId = accountId,
      key = stickerKey,
      mediaPath = file.toUri(),
      body = stickerKey,
      mimeType = mimeType,
    )

    // The row is inserted only after the file is saved, so a failed save never leaves a row
    // pointing at a missing file.
    stickerDatabase.insertAll(listOf(sticker))
  }


  private val httpClient: ml.d_2 = oj_2.c(ll.c_2(ll.c_2.a_2().apply { a = true }))
}
