/*
 * Zero-argument callback that passes the pack's importablePackId, not its id, to onIdSelected.
 */
package com.fenlavel.stickers

class PackSelectAction(
    val onIdSelected: (String) -> Unit,
    val pack: ImagePackImportPack,
) : () -> Unit {
    override fun invoke() {
        onIdSelected(pack.importablePackId)
    }
}
