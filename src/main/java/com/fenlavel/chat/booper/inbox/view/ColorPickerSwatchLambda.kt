/*
 * Builds a color editor: an HSV wheel, a brightness slider and, when withAlpha is set, an alpha
 * slider, all driven by one shared ColorPickerController, followed by a row with a rounded swatch
 * and the hex code. The wheel's onColorChanged callback is the only writer of the caller-owned
 * colorState here, and the swatch and text read it, so they recompose on every change. The color
 * parameter only seeds the wheel.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import com.github.skydoves.colorpicker.compose.AlphaSlider
import com.github.skydoves.colorpicker.compose.BrightnessSlider
import com.github.skydoves.colorpicker.compose.ColorPickerController
import com.github.skydoves.colorpicker.compose.HsvColorPicker

// Color wheel with brightness (and optionally alpha) sliders, followed by a swatch and the hex value
@Composable
internal fun SwatchContent(
    controller: ColorPickerController,
    color: Color,
    withAlpha: Boolean,
    colorState: MutableState<Color>,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The wheel is the only writer of colorState here, so the sliders affect the swatch only
        // through the controller's color-change callback.
        HsvColorPicker(
            modifier = Modifier.fillMaxWidth().height(200.dp),
            controller = controller,
            onColorChanged = { colorState.value = it.color },
            initialColor = color,
        )
        BrightnessSlider(
            modifier = Modifier.fillMaxWidth().height(30.dp),
            controller = controller,
        )
        if (withAlpha) {
            AlphaSlider(
                modifier = Modifier.fillMaxWidth().height(30.dp),
                controller = controller,
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Reading colorState.value here and below subscribes this row to recomposition on each
            // picked color.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(colorState.value),
            )
            // ARGB hex; the alpha byte is dropped when alpha editing is off
            val argbHex = colorState.value.toArgb().toUInt().toString(16).uppercase().padStart(8, '0')
            // toUInt keeps the hex unsigned: opaque red is 0xFFFF0000, which is a negative Int,
            // and gives "FFFF0000", or "FF0000" after takeLast(6). padStart restores a leading
            // zero when alpha is below 0x10, for example "5FF0000" becomes "05FF0000".
            Text(
                text = if (withAlpha) "#$argbHex" else "#" + argbHex.takeLast(6),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
