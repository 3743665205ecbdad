/*
 * Holds a composable that draws a 24dp icon, tinted with the theme's onPrimary colour and given no
 * content description.
 */
package com.fenlavel.chat.booper.glance

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.size

internal object ComposableSingletonsInboxWidgetKt {
	/**
	 * JvmField exposes the lambda as a plain static field with no getter.
	 */
	@JvmField
	val lambda_1: @Composable () -> Unit = {
		Image(
			ImageProvider(2131231445),
			null,
			GlanceModifier.size(24.dp),
			colorFilter = ColorFilter.tint(GlanceTheme.colors.onPrimary),
		)
	}
}
