/*
 * Declares five operations covering auth token update, file decryption, upload preparation, retry
 * settings and cross-signing reset; Matrix.proxyMatrixAPI forwards each one to native code.
 */
package matrix;

@SuppressWarnings("all")
public interface MatrixAPI {
    void updateUIAuthToken(String token);
    
    long decryptFile(String ciphertextFile, String extra, String filename);
    
    FileForClientUploadResult prepareFileForClientUpload(String path, String roomID, String mxc, String filename);
    
    void configureRequestRetries(long maxTime, long initialDelay);
    
    String beginResetCrossSigning(String authJSON);
}
