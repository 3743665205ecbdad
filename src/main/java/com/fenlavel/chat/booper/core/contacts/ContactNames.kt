package com.fenlavel.chat.booper.core.contacts

import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.CodingErrorAction

/**
 * A contact name whose UTF-8 bytes were read as Latin-1 (e.g. "JosÃ©") read again as UTF-8
 * ("José"); a name that is not such a misreading (other characters, or bytes that are not valid
 * UTF-8) is returned as it is.
 */
fun String.correctedBrokenEncoding(): String {
    if (none { it.code in 0x80..0xFF } || any { it.code > 0xFF }) return this
    val decoder = Charsets.UTF_8.newDecoder()
        .onMalformedInput(CodingErrorAction.REPORT)
        .onUnmappableCharacter(CodingErrorAction.REPORT)
    return try {
        decoder.decode(ByteBuffer.wrap(toByteArray(Charsets.ISO_8859_1))).toString()
    } catch (e: CharacterCodingException) {
        this
    }
}
