/*
 * Names the reasons an image pack preview can be opened.
 */
package com.fenlavel.stickers

enum class ImagePackPreviewReason {
  ImportFinished,
  ClickedExistingPack,
  ClickedUntrackedPack,
  ClickedInPickerImport,
}
