/*
 * Value type pairing an owner object with a composite key. Two instances are equal only when the
 * owners are equal and the keys match, and the hash mixes both fields.
 */
package androidx.activity.compose

class PredictiveBackHandlerInfo(@JvmField val compositeKey: Long, @JvmField val owner: Any) : r7.BaseInfo() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PredictiveBackHandlerInfo) {
            return false
        }
        if (owner != other.owner) {
            return false
        }
        return compositeKey == other.compositeKey
    }

    override fun hashCode(): Int {
        // The hash is the owner hash times 31 plus the key hash, so an owner hash of 2 and a key
        // hash of 5 give 67.
        val ownerHash = owner.hashCode() * 31
        return compositeKey.hashCode() + ownerHash
    }

    override fun toString(): String {
        return "PredictiveBackHandlerInfo(owner=" + owner + ", compositeKey=" + compositeKey + ")"
    }
}
