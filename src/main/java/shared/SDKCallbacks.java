/*
 * Declares two callbacks: one is given two strings, the other is also given bytes.
 */
package shared;

public interface SDKCallbacks {
    void onBridgeAccountRemoved(String p0, String p1);
    
    void onBridgeAccountUpdated(String p0, String p1, byte[] p2);
}
