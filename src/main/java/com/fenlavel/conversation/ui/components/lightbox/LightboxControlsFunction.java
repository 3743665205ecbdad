/*
 * Captures the arguments of one LightboxLayoutKt.PlaybackControls call, including the playback
 * flags, times and seek callback, and replays them when invoked with a Composer. The values are
 * fixed at construction, so a changed position or duration needs a new instance. Only the stored
 * flag word, with its lowest bit set, is forwarded.
 */
package com.fenlavel.conversation.ui.components.lightbox;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import app.media.util.StringResources;

public final class LightboxControlsFunction implements kotlin.jvm.functions.Function2 {
   public final MediaItemState $lightboxState;
   public final TransformState $media;
   public final boolean $isPlaying;
   public final long $current;
   public final long $duration;
   public final float $progress;
   public final kotlin.jvm.functions.Function1 $onSeek;
   public final Modifier $modifier;
   public final int $$changed;

   public LightboxControlsFunction(
           MediaItemState lightboxState, TransformState media, boolean isPlaying, long current, long duration, float progress, kotlin.jvm.functions.Function1 onSeek, Modifier modifier, int changed
   ) {
      super();
      this.$lightboxState = lightboxState;
      this.$media = media;
      this.$isPlaying = isPlaying;
      this.$current = current;
      this.$duration = duration;
      this.$progress = progress;
      this.$onSeek = onSeek;
      this.$modifier = modifier;
      this.$$changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // current and duration are longs and progress is a float, each copied at construction, so
      // the controls show the values from when this object was built.
      LightboxLayoutKt.PlaybackControls(
              this.$lightboxState,
              this.$media,
              this.$isPlaying,
              this.$current,
              this.$duration,
              this.$progress,
              this.$onSeek,
              this.$modifier,
              (Composer)composer,
              StringResources.updateChangedFlags(this.$$changed | 1)
      );
      return Unit.INSTANCE;
   }
}
