/*
 * Runnable that calls retry on its client, passing the int code captured when it was built.
 */
package app.taskrunner;

public final class RetryRunnable implements Runnable {
    public final int code;
    public final CustomEmojiSuggestionProvider client;

    public RetryRunnable(CustomEmojiSuggestionProvider client, int i) {
        this.code = i;
        this.client = client;
    }

    @Override
    public final void run() {
        this.client.retry(this.code);
    }
}
