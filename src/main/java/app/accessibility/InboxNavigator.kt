package app.accessibility

/**
 * Plays a haptic feedback constant (0 is a long press) for the inbox's gestures. Callers name
 * the one call in different words; each hands on to mapModeToFlag.
 */
interface InboxNavigator {
    fun mapModeToFlag(mode: Int)

    fun perform(mode: Int) = mapModeToFlag(mode)

    fun navigate(mode: Int) = mapModeToFlag(mode)

    fun navigateTo(mode: Int) = mapModeToFlag(mode)
}
