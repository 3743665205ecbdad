package app.iconpicker

import android.graphics.drawable.Drawable

/**
 * One selectable icon alias, with its drawables and its place in the sort order.
 */
data class IconTarget(
  /** The alias this target refers to. */
  val alias: String,
  /** Sort order of this target. */
  val order: Int,
  /** Whether this icon should be used as the default icon. */
  val isDefault: Boolean,
  /** The app icon. */
  val icon: Drawable,
  /** A preview image of the icon. */
  val preview: Drawable,
  /** Whether this target is enabled. */
  val enabled: Boolean,
)
