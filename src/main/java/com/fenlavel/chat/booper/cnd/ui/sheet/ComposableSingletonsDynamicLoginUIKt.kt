/*
 * Holds seven composable lambdas as fields of one object, each created once at initialization and
 * reused across compositions because none captures outside state. Five take a RowScope and render
 * a single Text. Two take only the composer and render an Icon. Every body follows the same
 * sequence: test changed and composer.skipping, open a trace section if tracing is active, emit
 * its one element, close the section, or otherwise call skipToGroupEnd. The Text lambdas differ
 * only in the string id they pass to StringResources.stringResource.
 */
package com.fenlavel.chat.booper.cnd.ui.sheet


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import resources.StringResources
import icons.DefaultPreviewIcons
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import painter.PainterResources

/**
 * Composable lambdas used by DynamicLoginUI.
 */
object `ComposableSingletons$DynamicLoginUIKt` {
  /**
   * lambda_1 and lambda_2 look up the same string id. They differ only in their key and in the
   * label written to the trace.
   */
  @JvmField
  var lambda_1: (RowScope, Composer, Int) -> Unit =
      ComposableLambdaImpl(
          554167954,
          {
              postPusherScope: RowScope,
              composer: Composer,
              changed: Int ->
            if ((changed and 0x11) != 16 || !composer.skipping) {
              if (isTraceInProgress()) {
                // The label passed here is only the text that names this trace section, and the
                // key repeats the one given to ComposableLambdaImpl.
                traceEventStart(
                    554167954,
                    changed,
                    -1,
                    "com.fenlavel.chat.booper.cnd.ui.sheet.ComposableSingletons\$DynamicLoginUIKt.lambda-1.<anonymous> (DynamicLoginUI.kt:125)",
                )
              }
              // Only the first argument is supplied. 0x1FFFE sets bits 1 through 16, one bit for
              // each of the sixteen arguments after the string, so the nulls and zeros in those
              // positions fall back to Text's defaults.
              Text(
                  StringResources.stringResource(2131886127, composer, 0),
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  null,
                  composer,
                  0,
                  0,
                  0x1FFFE,
              )
              // This is guarded by the same check as the start call, so a section is closed only
              // when tracing is active.
              if (isTraceInProgress()) {
                traceEventEnd()
              }
            } else {
              // When skipped, the text emitted earlier stays as it was, and the string is not
              // looked up again.
              composer.skipToGroupEnd()
            }
          },
          false,
      )

  @JvmField
  var lambda_2: (RowScope, Composer, Int) -> Unit =
      ComposableLambdaImpl(
          751052398,
          {
              rowScope: RowScope,
              composer: Composer,
              changed: Int ->
            if ((changed and 0x11) != 16 || !composer.skipping) {
              if (isTraceInProgress()) {
                // The key 751052398 is the same one passed to ComposableLambdaImpl for lambda_2.
                traceEventStart(
                    751052398,
                    changed,
                    -1,
                    "com.fenlavel.chat.booper.cnd.ui.sheet.ComposableSingletons\$DynamicLoginUIKt.lambda-2.<anonymous> (DynamicLoginUI.kt:206)",
                )
              }
              Text(
                  StringResources.stringResource(2131886127, composer, 0),
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  null,
                  composer,
                  0,
                  0,
                  0x1FFFE,
              )
              if (isTraceInProgress()) {
                traceEventEnd()
              }
            } else {
              composer.skipToGroupEnd()
            }
          },
          false,
      )

  /**
   * lambda_3 has no RowScope parameter, so its skip test masks changed with 0x3 rather than 0x11.
   * For example, changed = 2 skips while the composer is skipping.
   */
  @JvmField
  var lambda_3: (Composer, Int) -> Unit =
      ComposableLambdaImpl(
          -1676595949,
          { composer: Composer,
              changed: Int ->
            if ((changed and 0x3) != 2 || !composer.skipping) {
              if (isTraceInProgress()) {
                traceEventStart(
                    -1676595949,
                    changed,
                    -1,
                    "com.fenlavel.chat.booper.cnd.ui.sheet.ComposableSingletons\$DynamicLoginUIKt.lambda-3.<anonymous> (DynamicLoginUI.kt:257)",
                )
              }
              // The painter comes from PainterResources.painterResource and the content
              // description from string id 2131886128, the same description lambda_5 uses. The
              // trailing 12 sets bits 2 and 3, the modifier and tint positions, so the null and 0L
              // there are not used.
              Icon(
                  PainterResources.painterResource(
                      2131230934,
                      composer,
                      0,
                  ),
                  StringResources.stringResource(
                      2131886128,
                      composer,
                      0,
                  ),
                  null,
                  0L,
                  composer,
                  0,
                  12,
              )
              if (isTraceInProgress()) {
                traceEventEnd()
              }
            } else {
              composer.skipToGroupEnd()
            }
          },
          false,
      )

  /**
   * lambda_4 and lambda_7 both render string id 2131886119 and differ only in key and trace label.
   */
  @JvmField
  var lambda_4: (RowScope, Composer, Int) -> Unit =
      ComposableLambdaImpl(
          873956335,
          {
              rowScope: RowScope,
              composer: Composer,
              changed: Int ->
            if ((changed and 0x11) != 16 || !composer.skipping) {
              if (isTraceInProgress()) {
                traceEventStart(
                    873956335,
                    changed,
                    -1,
                    "com.fenlavel.chat.booper.cnd.ui.sheet.ComposableSingletons\$DynamicLoginUIKt.lambda-4.<anonymous> (DynamicLoginUI.kt:271)",
                )
              }
              // The string comes from StringResources.stringResource, and the remaining arguments
              // take their defaults under the 0x1FFFE mask.
              Text(
                  StringResources.stringResource(
                      2131886119,
                      composer,
                      0,
                  ),
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  null,
                  composer,
                  0,
                  0,
                  0x1FFFE,
              )
              if (isTraceInProgress()) {
                traceEventEnd()
              }
            } else {
              composer.skipToGroupEnd()
            }
          },
          false,
      )

  /**
   * lambda_5 uses the same composer-only skip test as lambda_3: it runs unless changed and 0x3
   * equals 2 while skipping.
   */
  @JvmField
  var lambda_5: (Composer, Int) -> Unit =
      ComposableLambdaImpl(
          940328035,
          { composer: Composer,
              changed: Int ->
            if ((changed and 0x3) != 2 || !composer.skipping) {
              if (isTraceInProgress()) {
                traceEventStart(
                    940328035,
                    changed,
                    -1,
                    "com.fenlavel.chat.booper.cnd.ui.sheet.ComposableSingletons\$DynamicLoginUIKt.lambda-5.<anonymous> (DynamicLoginUI.kt:310)",
                )
              }
              // The content description matches lambda_3, but the image comes from
              // DefaultPreviewIcons.getThunderbolt() rather than from a painter resource. The
              // final 12 again leaves the modifier and tint at their defaults.
              Icon(
                  DefaultPreviewIcons.getThunderbolt(),
                  StringResources.stringResource(
                      2131886128,
                      composer,
                      0,
                  ),
                  null,
                  0L,
                  composer,
                  0,
                  12,
              )
              if (isTraceInProgress()) {
                traceEventEnd()
              }
            } else {
              composer.skipToGroupEnd()
            }
          },
          false,
      )

  /**
   * lambda_6 is the only lambda here that renders string id 2131886348.
   */
  @JvmField
  var lambda_6: (RowScope, Composer, Int) -> Unit =
      ComposableLambdaImpl(
          996860272,
          {
              rowScope: RowScope,
              composer: Composer,
              changed: Int ->
            if ((changed and 0x11) != 16 || !composer.skipping) {
              if (isTraceInProgress()) {
                traceEventStart(
                    996860272,
                    changed,
                    -1,
                    "com.fenlavel.chat.booper.cnd.ui.sheet.ComposableSingletons\$DynamicLoginUIKt.lambda-6.<anonymous> (DynamicLoginUI.kt:324)",
                )
              }
              Text(
                  StringResources.stringResource(
                      2131886348,
                      composer,
                      0,
                  ),
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  null,
                  composer,
                  0,
                  0,
                  0x1FFFE,
              )
              if (isTraceInProgress()) {
                traceEventEnd()
              }
            } else {
              composer.skipToGroupEnd()
            }
          },
          false,
      )

  /**
   * lambda_7 repeats lambda_4's content under a separate key and trace label.
   */
  @JvmField
  var lambda_7: (RowScope, Composer, Int) -> Unit =
      ComposableLambdaImpl(
          1516110951,
          {
              rowScope: RowScope,
              composer: Composer,
              changed: Int ->
            if ((changed and 0x11) != 16 || !composer.skipping) {
              if (isTraceInProgress()) {
                traceEventStart(
                    1516110951,
                    changed,
                    -1,
                    "com.fenlavel.chat.booper.cnd.ui.sheet.ComposableSingletons\$DynamicLoginUIKt.lambda-7.<anonymous> (DynamicLoginUI.kt:331)",
                )
              }
              Text(
                  StringResources.stringResource(
                      2131886119,
                      composer,
                      0,
                  ),
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  null,
                  composer,
                  0,
                  0,
                  0x1FFFE,
              )
              if (isTraceInProgress()) {
                traceEventEnd()
              }
            } else {
              // Skipping keeps the previously emitted Text for this group unchanged.
              composer.skipToGroupEnd()
            }
          },
          false,
      )
}
