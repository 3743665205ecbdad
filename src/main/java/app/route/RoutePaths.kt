package app.route

/**
 * Each prefix has the "/#/" fragment form and a trailing slash, so an id follows directly.
 */
object RoutePaths {
    /**
     * Path prefixes for room, user and group links.
     */
    val routePrefixes =
        listOf(
            "/#/room/",
            "/#/user/",
            "/#/group/",
        )
}
