/*
 * Runnable that calls runPending on the client it was built with, so that work can run wherever a
 * Runnable is accepted.
 */
package app.taskrunner;

public final class ClientRunnable implements Runnable {
    public final CustomEmojiSuggestionProvider client;

    public ClientRunnable(CustomEmojiSuggestionProvider client) {
        this.client = client;
    }

    @Override
    public final void run() {
        this.client.runPending();
    }
}
