/*
 * Reads the bubble colors, shape and corner radius that the user set in preferences, and bundles
 * them as an optional override of the default bubble style. Colors are read under a themed key
 * that depends on dark mode. Shape and radius use a sender-role key. Both keys come from the
 * container scope of the given scope. load returns null when none of the four values resolved, so
 * callers can skip the override entirely.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenlavel.datastore.PrefResolver
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.getContainerScope
import com.fenlavel.datastore.prefs.AppearancePrefs

data class BubbleStyleOverride(
  val bubbleColor: Color?,
  val contentColor: Color?,
  val shape: MessageBubbleShapeType?,
  val cornerRadius: Dp?,
) {
  companion object {
    fun load(
      scope: PreferenceScope,
      isDark: Boolean,
      prefs: PrefResolver,
    ): BubbleStyleOverride? {
      val preferenceKey = PreferenceScope.ThemedMessageBubble(false, isDark, scope.getContainerScope())
      val shapeKey = PreferenceScope.MessageSenderRole(false, scope.getContainerScope())

      // A stored color value of 1 means no override.
      val bubbleColor =
        prefs.resolve(AppearancePrefs.MessageBubbleColorPrefs.BUBBLE_BG, preferenceKey)?.let {
          val value = if (it == 1) null else it
          value?.let { color -> Color(color) }
        }
      val contentColor =
        prefs.resolve(AppearancePrefs.MessageBubbleColorPrefs.BUBBLE_FG, preferenceKey)?.let {
          val value = if (it == 1) null else it
          value?.let { color -> Color(color) }
        }
      // A stored shape name that matches no enum constant gives null instead of throwing.
      val shape =
        prefs
          .resolve(AppearancePrefs.MessageBubbleShapePrefs.MESSAGE_BUBBLE_SHAPE, shapeKey)
          ?.let { shapeName -> runCatching { MessageBubbleShapeType.valueOf(shapeName) }.getOrNull() }
      val cornerRadiusPref = AppearancePrefs.MessageBubbleShapePrefs.MESSAGE_BUBBLE_CORNER_RADIUS
      // Out-of-range radii are clamped: a stored value above maxValue becomes maxValue in dp.
      val cornerRadius =
        prefs.resolve(cornerRadiusPref, shapeKey)?.let { value ->
          value.coerceIn(cornerRadiusPref.minValue, cornerRadiusPref.maxValue).dp
        }

      val override = BubbleStyleOverride(bubbleColor, contentColor, shape, cornerRadius)
      return if (bubbleColor != null || contentColor != null || shape != null || cornerRadius != null) {
        override
      } else {
        null
      }
    }
  }
}
