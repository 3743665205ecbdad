/*
 * Builds a ResolveIdentifier request for several identifiers at once.
 */
package com.fenlavel.chat.booper.ipc

internal class IdsLookupsMessage(
    private val identifiers: Array<String>,
    private val force: Boolean?,
    private val handle: String,
    private val ignoreParseErrors: Boolean?,
) : (Int) -> IPCMessage {
    override fun invoke(id: Int): IPCMessage {
        // The identifier array, handle and both nullable flags go in unchanged, so a null force or
        // ignoreParseErrors reaches the Data as null rather than as a default.
        return ResolveIdentifier(
            id,
            ResolveIdentifier.Data(
                identifiers = identifiers,
                force = force,
                handle = handle,
                ignoreParseErrors = ignoreParseErrors,
            ),
        )
    }
}
