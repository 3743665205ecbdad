package app.colorprovider

/** Glance's color providers (served), under the names the app's copies of them use. */
typealias ColorProvider = androidx.glance.unit.ColorProvider
typealias ResourceColorProvider = androidx.glance.unit.ResourceColorProvider
