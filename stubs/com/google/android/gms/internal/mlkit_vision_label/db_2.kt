// Stand-in: the shipped minified helper object db_2, for its members that stand for Room's
// statement column lookups (androidx.room.util, served by Room 2.8): G = getColumnIndexOrThrow,
// F and j = getColumnIndex (-1 when the column is missing). Each hands on to the served function.
package com.google.android.gms.internal.mlkit_vision_label

import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement

object db_2 {
    @JvmStatic fun G(statement: SQLiteStatement, name: String): Int = getColumnIndexOrThrow(statement, name)
    @JvmStatic fun F(statement: SQLiteStatement, name: String): Int = getColumnIndex(statement, name)
    @JvmStatic fun j(statement: SQLiteStatement, name: String): Int = getColumnIndex(statement, name)

    /**
     * g: the app's own premium call-to-action click event, which R8 merged into this holder (its
     * callers: the connect, settings and inbox popover view models): the click's source and the
     * plan the user is on when they click.
     */
    @JvmStatic fun g(analytics: com.fenlavel.analytics.Analytics, source: com.fenlavel.analytics.PremiumCTASource, planId: String?) =
        analytics.track("Premium CTA Clicked", "source" to source.analyticsValue, "plan" to planId, "bi" to true)

    /**
     * x: the context's current locale (the first of its configuration's locales), which the app's
     * time and duration formatters take (the voice player's clock, the wear formatters).
     */
    @JvmStatic fun x(context: android.content.Context): java.util.Locale = context.resources.configuration.locales[0]
}
