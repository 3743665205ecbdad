package app.colors

/** Glance's provider of a checkable widget's colors (served). */
typealias CheckableColorProvider = androidx.glance.appwidget.unit.CheckableColorProvider
