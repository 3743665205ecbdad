/*
 * Packs a picked image and its sticker pack details into a StickerMakerDestination and hands that
 * to callback.
 */
package com.fenlavel.conversation.ui

import android.net.Uri
import com.fenlavel.chat.booper.ui.navigation.StickerMakerDestination
import com.fenlavel.media.sticker.ImagePackUsage

internal final class StickerPackCallback(
  private final val callback: (StickerMakerDestination) -> Unit
) : (Uri, String, String?, String?, ImagePackUsage) -> Unit {
  @Override
  public override fun invoke(
    uri: Uri,
    stickerRoomId: String,
    packState: String?,
    packKey: String?,
    usage: ImagePackUsage,
  ) {
    // The Uri is stored in its string form, and a null packState or packKey is passed through as
    // null.
    val destination: StickerMakerDestination =
      StickerMakerDestination(uri.toString(), stickerRoomId, packState, packKey, usage)
    callback.invoke(destination)
  }
}
