/*
 * Holds one identifier with its display fields, next to nullable values about an existing room or
 * chat and about a lookup. Every field except identifier may be null.
 */
package contactlookup

data class CombinedContactLookupResult(
  val identifier: String,
  val identifierPrettyPrint: String?,
  val identifierLabel: String?,
  val existingRoomBridgeName: String?,
  val existingRoomProtocol: String?,
  val existingRoomBridgeAccountId: String?,
  val existingRoomAvatarUrl: String?,
  val existingChatId: Int?,
  val lookupBridge: String?,
  val lookupIsContactOnNetwork: Boolean?,
  val lookupError: String?,
  val resolvedIdentifier: String?,
  val mxId: String?
)
