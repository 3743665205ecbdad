/*
 * Computes bytes with the subclass's computeBytes and caches them only through a weak reference,
 * so once the garbage collector clears the array the next getBytes call recomputes it.
 */
package app.maps.base;

import java.lang.ref.WeakReference;

public abstract class WeakCachedBytes extends ComposerEmoji {
    public static final WeakReference EMPTY_REF = new WeakReference(null);
    public WeakReference cachedRef;

    public abstract byte[] computeBytes();

    public WeakCachedBytes(byte[] data) {
        super(data);
        cachedRef = EMPTY_REF;
    }

    @Override
    public final byte[] getBytes() {
        byte[] bArr;
        // The lock stops two callers from both computing while the reference is empty, and the
        // local bArr holds the array strongly, so it cannot be cleared between the check and the
        // return.
        synchronized (this) {
            bArr = (byte[]) cachedRef.get();
            if (bArr == null) {
                bArr = computeBytes();
                cachedRef = new WeakReference(bArr);
            }
        }
        return bArr;
    }
}
