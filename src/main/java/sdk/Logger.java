package sdk;

/**
 * Logging interface.
 *
 */
public interface Logger {
    /**
     * Writes a new log.
     *
     * @param src the log data array
     * @return the write result
     */
    long write(byte[] src);
}
