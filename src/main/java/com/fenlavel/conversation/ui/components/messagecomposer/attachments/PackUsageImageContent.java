/*
 * Stores the twelve arguments of ImagePackSettingsSheetKt.ImagePackSettingsSheet plus two ints. On
 * each invocation it forwards them with the Composer it receives, a changed word derived from
 * titleRes, and the remaining int. Nothing is mutated between calls, so every pass uses the same
 * values.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.media.util.StringResources;

import com.fenlavel.media.sticker.ImagePackUsage;
import com.fenlavel.media.sticker.StickerMetadataEditorState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class PackUsageImageContent implements Function2 {
  // Fields
  public final Modifier modifier;
  /**
   * Holds a SheetState despite the name.
   */
  public final SheetState colors;
  public final ImagePackUsage usage;
  public final Function0 onDismiss;
  public final Function1 onSelect;
  public final boolean isVisible;
  public final boolean isEnabled;
  public final StickerMetadataEditorState stickerPack;
  public final Function1 onPreview;
  public final Function1 onRemove;
  public final Function0 onBack;
  public final Function0 onRetry;
  /**
   * Despite the name, invoke uses this as a changed word: its low bit is set before
   * updateChangedFlags, so 0 becomes 1, 8 becomes 9 and 9 stays 9.
   */
  public final int titleRes;
  /**
   * Passed as the last argument of ImagePackSettingsSheet, after a fixed 0 for the preceding int.
   */
  public final int flags;

  /**
   * Arguments map by position. onDismiss, onBack and onRetry are all Function0, and onSelect,
   * onPreview and onRemove are all Function1, so swaps among them compile.
   */
  public PackUsageImageContent(
      Modifier modifier,
      SheetState colors,
      ImagePackUsage usage,
      Function0 onDismiss,
      Function1 onSelect,
      boolean isVisible,
      boolean isEnabled,
      StickerMetadataEditorState stickerPack,
      Function1 onPreview,
      Function1 onRemove,
      Function0 onBack,
      Function0 onRetry,
      int titleRes,
      int flags) {
    this.modifier = modifier;
    this.colors = colors;
    this.usage = usage;
    this.onDismiss = onDismiss;
    this.onSelect = onSelect;
    this.isVisible = isVisible;
    this.isEnabled = isEnabled;
    this.stickerPack = stickerPack;
    this.onPreview = onPreview;
    this.onRemove = onRemove;
    this.onBack = onBack;
    this.onRetry = onRetry;
    this.titleRes = titleRes;
    this.flags = flags;
  }

  @Override
  public final Object invoke(final Object p0, final Object p1) {
    final Composer composer = (Composer) p0;
    final int intValue = ((Integer) p1).intValue(); // Unboxing

    // Call through to ImagePackSettingsSheet with the saved parameters
    ImagePackSettingsSheetKt.ImagePackSettingsSheet(
        this.modifier,
        this.colors,
        this.usage,
        this.onDismiss,
        this.onSelect,
        this.isVisible,
        this.isEnabled,
        this.stickerPack,
        this.onPreview,
        this.onRemove,
        this.onBack,
        this.onRetry,
        composer,
        StringResources.updateChangedFlags(this.titleRes | 0x1),
        0,
        this.flags);

    return Unit.INSTANCE;
  }
}
