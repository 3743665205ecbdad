package com.fenlavel.conversation.ui.components.messagecomposer.attachments;

import android.content.Context;

import androidx.compose.material3.d1_2;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

// Variant 0 shows the storage permission button (variant 1, a labelled row with an optional plus button, is in
// AttachmentPreviewLambdaUnbuilt.java)
public final class AttachmentPreviewLambda implements Function2 {
  // Fields
  public final int variant;
  /**
   * These fields change meaning with the variant. Variant 0 keeps a StorageRequestState
   * and a Context here; variant 1 keeps a PlusRowState and the click ActionCallback, and isEnabled
   * holds isOptional. The casts in invoke rely on this.
   */
  public final Object state;
  public final Object context;
  public final boolean isEnabled;

  public AttachmentPreviewLambda(
      StorageRequestState state,
      Context context,
      boolean isEnabled
      ) {
    this.variant = 0;
    this.state = state;
    this.context = context;
    this.isEnabled = isEnabled;
  }

  @Override
  public final Object invoke(final Object changed, final Object i) {
    // Only the constructor sets variant, to 0.
    switch (this.variant) {
      case 0:
        {
          StorageRequestState permissionState = (StorageRequestState) this.state;
          Context appContext = (Context) this.context;
          Composer composer = (Composer) changed;
          int flags = (Integer) i;
          // The arguments are whether the low two bits differ from 2 and flags & 1. For example,
          // flags 2 gives (false, 0), 3 gives (true, 1) and 0 gives (true, 0).
          if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            // Because | does not short-circuit, both checks run on every pass; with || the second
            // would be skipped whenever the first returns true.
            boolean inputsChanged = composer.changed(permissionState) | composer.changedInstance(appContext);
            Object onClick = composer.rememberedValue();
            // The callback is rebuilt only when an input changed or the read value equals
            // the composer's empty marker. It must stay an ActionCallback for the cast below.
            if (inputsChanged || onClick == Composer.Companion.getEmpty()) {
              onClick = new androidx.compose.foundation.text.SwitchingAction(permissionState, 15, appContext);
              composer.updateRememberedValue(onClick);
            }
            d1_2.a((Function0) onClick, null, false, null, null, null, null, null,
                androidx.compose.runtime.internal.k_2.c(-927519918, new PermissionButtonContent(this.isEnabled), composer),
                composer, 805306368, 510);
          } else {
            composer.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      default:
        // Variant 1 (a labelled row with an optional plus button) is in AttachmentPreviewLambdaUnbuilt.java (not built).
        throw new IllegalStateException("AttachmentPreviewLambda variant " + this.variant + " is in AttachmentPreviewLambdaUnbuilt.java (not built)");
    }
  }
}
