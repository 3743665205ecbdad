/*
 * Provides the widget frame: a full-size, themed background box around a column that stacks a
 * title bar above the content.
 */
package com.fenlavel.chat.booper.glance

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.appwidget.appWidgetBackground
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.unit.ColorProvider

@Composable
fun Scaffold(
	titleBar: @Composable () -> Unit,
	modifier: GlanceModifier = GlanceModifier,
	backgroundColor: ColorProvider = GlanceTheme.colors.surface,
	content: @Composable () -> Unit,
) {
	// appWidgetBackground marks this box as the widget's background, filled with backgroundColor,
	// which defaults to the theme surface colour.
	Box(modifier.fillMaxSize().background(backgroundColor).appWidgetBackground()) {
		Column(GlanceModifier.fillMaxSize()) {
			titleBar()
			content()
		}
	}
}
