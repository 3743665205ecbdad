/*
 * Builds a ResolveIdentifier request for a single identifier by wrapping it in a one-element
 * array, passing the nullable force flag and the handle through unchanged.
 */
package com.fenlavel.chat.booper.ipc

internal class IdsLookupMessage(
    private val identifier: String,
    private val force: Boolean?,
    private val handle: String,
) : (Int) -> IPCMessage {
    override fun invoke(id: Int): IPCMessage {
        return ResolveIdentifier(
            id,
            ResolveIdentifier.Data(identifiers = arrayOf(identifier), force = force, handle = handle),
        )
    }
}
