/*
 * Runs one of two StickerProvider operations, chosen by the action code fixed at construction.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments;

import com.fenlavel.media.sticker.StickerProvider;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class StickerActionRunnable implements Function0 {
  // Fields
  public final int action;
  public final StickerProvider target;

  public StickerActionRunnable(StickerProvider provider, int action) {
    super();
    this.action = action;
    this.target = provider;
  }

  @Override
  public final Object invoke() {
    // The switch reads the final field, so one instance always performs the same operation.
    switch (action) {
      case 0:
        target.saveSelectedStickerDetails();
        return Unit.INSTANCE;
      // Any code other than 0, not only 1, clears the selection.
      default:
        target.clearSelection();
        return Unit.INSTANCE;
    }
  }
}
