/*
 * Keeps ten values for an image-pack settings view: three no-argument and three one-argument
 * callbacks, two booleans, the pack usage and an editor state. Each time it is invoked, it passes
 * them in order, with the Composer it receives, to
 * ImagePackSettingsSheetKt.ImagePackSettingsContent.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;

import com.fenlavel.media.sticker.ImagePackUsage;
import com.fenlavel.media.sticker.StickerMetadataEditorState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ImagePackUsageContent implements Function2 {
  // Fields
  public final Function0 onBack;
  public final ImagePackUsage usage;
  public final Function1 onSelect;
  public final boolean isEnabled;
  public final boolean isVisible;
  public final StickerMetadataEditorState stickerPack;
  public final Function1 onPreview;
  public final Function1 onRemove;
  public final Function0 onRetry;
  public final Function0 onDone;

  /**
   * Arguments map to fields by position. onRetry and onDone are both Function0, and onPreview and
   * onRemove are both Function1, so swapping either pair would compile.
   */
  public ImagePackUsageContent(
      final Function0 onBack,
      final ImagePackUsage usage,
      final Function1 onSelect,
      final boolean isEnabled,
      final boolean isVisible,
      final StickerMetadataEditorState stickerPack,
      final Function1 onPreview,
      final Function1 onRemove,
      final Function0 onRetry,
      final Function0 onDone,
      final int changed) {
    this.onBack = onBack;
    this.usage = usage;
    this.onSelect = onSelect;
    this.isEnabled = isEnabled;
    this.isVisible = isVisible;
    this.stickerPack = stickerPack;
    this.onPreview = onPreview;
    this.onRemove = onRemove;
    this.onRetry = onRetry;
    this.onDone = onDone;
  }

  @Override
  public final Object invoke(final Object changed, final Object i) {
    final Composer composer = (Composer) changed;
    // Computed from the constant 1 before the incoming value is unboxed; the result does not
    // depend on i.
    final int updatedFlags = StringResources.updateChangedFlags(1);
    final int changedFlags = ((Integer) i).intValue(); // Unboxing

    // Order here must match ImagePackSettingsContent's parameter list.
    ImagePackSettingsSheetKt.ImagePackSettingsContent(
        this.onBack,
        this.usage,
        this.onSelect,
        this.isEnabled,
        this.isVisible,
        this.stickerPack,
        this.onPreview,
        this.onRemove,
        this.onRetry,
        this.onDone,
        composer,
        updatedFlags);

    return Unit.INSTANCE;
  }
}
