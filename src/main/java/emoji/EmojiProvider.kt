/*
 * Contract for anything that exposes an array of BridgeLookup values.
 */
package emoji

interface EmojiProvider {
    val ranges: Array<BridgeLookup>
}
