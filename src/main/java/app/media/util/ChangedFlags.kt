package app.media.util

/**
 * The changed-flags update of a restarted composable, as lowered Compose code calls it by hand
 * (see StringResources.updateChangedFlags).
 */
object ChangedFlags {
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = StringResources.updateChangedFlags(flags)
}
