package patterns

/**
 * Identifiers that are no phone number: a user name, an address or a Matrix id (anything holding a
 * letter or an '@'). These go to the bridge as typed instead of being read as phone numbers.
 */
object IdentifierPattern {
    val regex = Regex(".*[\\p{L}@].*")
}
