package com.fenlavel.conversation.ui.components.messagecomposer.attachments;

// AttachmentPreviewLambda's variant 1 (the labelled row with an optional plus button, and its constructor), kept
// unchanged with the rest of the file: only ListDropdownItems (out of the build) builds it, and it names what no
// file holds (settings.PlusRowState, app.settings.compose.PlusButtons) and minified Compose members that Java
// cannot reach.

import android.content.Context;

import androidx.compose.foundation.layout.a3_2;
import androidx.compose.foundation.layout.c3_2;
import androidx.compose.material3.d1_2;
import androidx.compose.material3.li;
import androidx.compose.material3.o2_2;
import androidx.compose.material3.p2_2;
import androidx.compose.material3.qk_2;
import androidx.compose.material3.rk_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c2_2;
import androidx.compose.runtime.w3_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.q0_2;

import composeerrors.ComposeErrors;
import app.media.util.StringResources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.settings.compose.PlusButtons;
import settings.PlusRowState;

// Variant 0 shows the storage permission button, variant 1 a labelled row with an optional plus button
public final class AttachmentPreviewLambdaUnbuilt implements Function2 {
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

  public AttachmentPreviewLambdaUnbuilt(
      StorageRequestState state,
      Context context,
      boolean isEnabled
      ) {
    this.variant = 0;
    this.state = state;
    this.context = context;
    this.isEnabled = isEnabled;
  }

  public AttachmentPreviewLambdaUnbuilt(
      PlusRowState state,
      boolean isOptional,
      Function0 onClick
      ) {
    this.variant = 1;
    this.state = state;
    this.context = onClick;
    this.isEnabled = isOptional;
  }

  @Override
  public final Object invoke(final Object changed, final Object i) {
    // Only the constructors set variant, to 0 or 1. Any value other than 0 takes the row branch.
    switch (this.variant) {
      case 0:
        {
          StorageRequestState permissionState = (StorageRequestState) this.state;
          Context appContext = (Context) this.context;
          Composer composer = (Composer) changed;
          int flags = (Integer) i;
          // The arguments are flags & 1 and whether the low two bits differ from 2. For example,
          // flags 2 gives (0, false), 3 gives (1, true) and 0 gives (0, true).
          if (composer.s(flags & 1, (flags & 3) != 2)) {
            // Because | does not short-circuit, both O and D run on every pass; with || the D call
            // would be skipped whenever O returns true.
            boolean inputsChanged = composer.O(permissionState) | composer.D(appContext);
            Object onClick = composer.B();
            // The callback is rebuilt only when an input changed or the read value equals
            // Composer.Companion.a. It must stay an ActionCallback for the cast below.
            if (inputsChanged || onClick == Composer.Companion.a) {
              onClick = new androidx.compose.foundation.text.SwitchingAction(permissionState, 15, appContext);
              composer.t(onClick);
            }
            d1_2.a((Function0) onClick, null, false, null, null, null, null, null,
                androidx.compose.runtime.internal.k_2.c(-927519918, new PermissionButtonContent(this.isEnabled), composer),
                composer, 805306368, 510);
          } else {
            composer.H();
          }
          return Unit.INSTANCE;
        }
      default:
        {
          PlusRowState rowState = (PlusRowState) this.state;
          Function0 onClick = (Function0) this.context;
          Composer composer = (Composer) changed;
          int flags = (Integer) i;
          if (composer.s(flags & 1, (flags & 3) != 2)) {
            c3_2 rowPolicy = a3_2.a(androidx.compose.foundation.layout.k_2.g(8), androidx.compose.ui.d_2.a_2.k,
                composer, 54);
            int hashCode = Long.hashCode(composer.n());
            c2_2 localMap = composer.q();
            Modifier modifier = ComposedModifierKt.c(composer, Modifier.Companion.c);
            ComposeUiNode.b.getClass();
            Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.b;
            // If invalidApplier returns, throw null still ends the call with a
            // NullPointerException.
            if (composer.l() == null) {
              ComposeErrors.invalidApplier();
              throw null;
            }
            composer.G();
            if (composer.g()) {
              composer.u(nodeFactory);
            } else {
              composer.r();
            }
            w3_2.d(composer, ComposeUiNode.Companion.g, rowPolicy);
            w3_2.d(composer, ComposeUiNode.Companion.f, localMap);
            w3_2.b(composer, hashCode, ComposeUiNode.Companion.i);
            w3_2.c(composer, ComposeUiNode.Companion.j);
            w3_2.d(composer, ComposeUiNode.Companion.d, modifier);
            String label = StringResources.stringResource(composer, rowState.labelRes);
            q0_2 style = ((qk_2) composer.Q(rk_2.a)).k;
            long color;
            // isEnabled here is the constructor's isOptional: true reads the color from p2_2.a,
            // false uses e0_2.m.
            if (this.isEnabled) {
              composer.P(-734402387);
              color = ((o2_2) composer.Q(p2_2.a)).a;
              composer.J();
            } else {
              composer.P(-734401775);
              composer.J();
              color = androidx.compose.ui.graphics.e0_2.m;
            }
            li.b(label, null, color, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0,
                131066);
            if (rowState.showButton) {
              composer.P(-1291531867);
              PlusButtons.PlusButton(onClick, composer, 0);
              composer.J();
            } else {
              composer.P(-1291448260);
              composer.J();
            }
            composer.v();
          } else {
            composer.H();
          }
          return Unit.INSTANCE;
        }
    }
  }
}
