package com.google.android.gms.internal.mlkit_vision_face

import com.fenlavel.database.persistent.bridges.BridgeAccountStateEntity

/**
 * The shipped helper object mb_2 (R8 merged unrelated statics under this name); `i` tells whether
 * a bridge account's profile differs from its stored row, so the account store saves it again.
 */
object mb_2 {
    /** True when nothing is stored for the account or its name or profile fields changed. */
    @JvmStatic
    fun i(new: BridgeAccountStateEntity, old: BridgeAccountStateEntity?): Boolean =
        old == null ||
            new.displayName != old.displayName ||
            new.profileName != old.profileName ||
            new.profileAvatar != old.profileAvatar ||
            new.profilePhone != old.profilePhone ||
            new.profileEmail != old.profileEmail ||
            new.profileUsername != old.profileUsername
}
