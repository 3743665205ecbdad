package app.composer

/** The holder of the app's Resources under the name the HTML renderer constructs it by. */
typealias ResourceProvider = ResourcesHolder
