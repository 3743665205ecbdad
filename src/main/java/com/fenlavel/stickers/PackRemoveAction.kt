/*
 * Zero-argument callback that passes the pack's importablePackId, not its id, to onIdRemoved.
 */
package com.fenlavel.stickers

class PackRemoveAction(
    val onIdRemoved: (String) -> Unit,
    val pack: ImagePackImportPack,
) : () -> Unit {
    override fun invoke() {
        onIdRemoved(pack.importablePackId)
    }
}
