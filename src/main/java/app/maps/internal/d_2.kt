package app.maps.internal

/**
 * Minified name of the Google Maps MapView that the location message's map composable creates
 * from a Context and GoogleMapOptions (the served play-services-maps class).
 */
typealias d_2 = com.google.android.gms.maps.MapView
