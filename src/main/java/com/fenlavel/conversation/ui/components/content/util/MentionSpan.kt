package com.fenlavel.conversation.ui.components.content.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.ReplacementSpan
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import logging.AppLog

/**
 * A span that draws the text of a mention pill in the designated view.
 *
 * @param context context used to resolve the display density.
 * @param type Pill type
 * @param backgroundColor color used to paint the pill text
 */
internal class MentionSpan(
  context: Context,
  type: MentionType,
  backgroundColor: Color,
) : ReplacementSpan() {
  /**
   * Weak so the span never keeps its view alive; a cleared reference just skips the redraw.
   */
  var viewRef: WeakReference<TextView>? = null

  private val scope = CoroutineScope(Dispatchers.IO)

  private val textPaint = TextPaint()

  private var pillText: String? = null

  init {
    AppLog.info("createPillSpan: PillImageSpan init")
    textPaint.apply {
      isAntiAlias = true
      // Density-scaled but not font-scaled: 16 at density 2.0 gives 32 px.
      textSize = 16 * context.resources.displayMetrics.density
      color = backgroundColor.toArgb()
    }

    when (type) {
      is MentionType.ContactMention -> {
        // Contact mentions cannot be rendered by this span.
        throw NullPointerException()
      }

      MentionType.EveryoneInRoomMention -> {
        AppLog.info("createPillSpan: ChipDrawable.createFromResource PillType.EveryoneInRoom")
        pillText = "@room"
      }

      is MentionType.RoomMention -> {
        AppLog.info("createPillSpan: ChipDrawable.createFromResource PillType.Room")
        // Room mentions start without text, so the span measures zero width and draws nothing
        // until setPillText is called.
        pillText = null
      }
    }
  }

  fun setPillText(text: String) {
    pillText = text
    viewRef?.get()?.invalidate()
  }

  override fun draw(
    canvas: Canvas,
    text: CharSequence,
    start: Int,
    end: Int,
    x: Float,
    top: Int,
    y: Int,
    bottom: Int,
    paint: Paint,
  ) {
    canvas.save()
    pillText?.let {
      // Drawn on the baseline with the span's own paint; the paint passed in is ignored.
      canvas.drawText(it, x, y.toFloat(), textPaint)
    }
    canvas.restore()
  }

  override fun getSize(
    paint: Paint,
    text: CharSequence,
    start: Int,
    end: Int,
    fm: Paint.FontMetricsInt?
  ): Int {
    // Width is the measured text truncated to whole pixels, or 0 without text; fm is left
    // untouched, so line height comes from the surrounding text.
    return pillText?.let { textPaint.measureText(it).toInt() } ?: 0
  }
}
