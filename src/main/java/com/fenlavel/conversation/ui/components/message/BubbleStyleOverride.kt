package com.fenlavel.conversation.ui.components.message

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenlavel.datastore.PrefScope
import com.fenlavel.datastore.PrefView
import com.fenlavel.datastore.prefs.AppearancePrefs

data class MessageBubbleStylePerSenderOverride(
  val bubbleColor: Color?,
  val contentColor: Color?,
  val shape: MessageBubbleShapeType?,
  val cornerRadius: Dp?,
) {
  companion object {
    /**
     * Returns null when none of the four fields is set, so a non-null result always carries at
     * least one override.
     */
    fun fromPrefs(
      resolverFactory: PrefScope.Source,
      isDarkTheme: Boolean,
      prefView: PrefView,
    ): MessageBubbleStylePerSenderOverride? {
      // Both color prefs share this key, which varies with dark theme. The shape and radius key
      // does not.
      val preferenceKey = PrefScope.BubbleColor(false, isDarkTheme, resolverFactory)
      val shapeKey = PrefScope.BubbleShape(false, resolverFactory)

      // A stored color value of 1 means no override.
      val bubbleColor =
        prefView.get(AppearancePrefs.MessageBubbleColorPrefs.bubbleColor, preferenceKey)?.let {
          val value = if (it == 1) null else it
          value?.let { color -> Color(color) }
        }
      val contentColor =
        prefView.get(AppearancePrefs.MessageBubbleColorPrefs.contentColor, preferenceKey)?.let {
          val value = if (it == 1) null else it
          value?.let { color -> Color(color) }
        }
      // An unknown stored shape name makes valueOf throw. runCatching turns that into no shape
      // override.
      val shape =
        prefView
          .get(AppearancePrefs.MessageBubbleShapePrefs.shape, shapeKey)
          ?.let { shapeName -> runCatching { MessageBubbleShapeType.valueOf(shapeName) }.getOrNull() }
      val cornerRadiusPref = AppearancePrefs.MessageBubbleShapePrefs.cornerRadius
      // A stored radius outside the pref's bounds is clamped. For example, a value above maxValue
      // becomes maxValue dp.
      val cornerRadius =
        prefView.get(cornerRadiusPref, shapeKey)?.let { value ->
          value.coerceIn(cornerRadiusPref.minValue, cornerRadiusPref.maxValue).dp
        }

      val override = MessageBubbleStylePerSenderOverride(bubbleColor, contentColor, shape, cornerRadius)
      return if (bubbleColor != null || contentColor != null || shape != null || cornerRadius != null) {
        override
      } else {
        null
      }
    }
  }
}
