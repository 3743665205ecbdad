/*
 * Declares no methods; Matrix.proxyCryptoHelperWithStateKey implements it as a bare native
 * reference.
 */
package matrix;

@SuppressWarnings("all")
public interface CryptoHelperWithStateKey {
}
