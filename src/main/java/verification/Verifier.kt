package verification

/** A one-time data fix the upgrade handler runs: verify() does the work while it is still needed. */
interface Verifier {
    suspend fun verify()
}
