/*
 * Wraps the platform default thread factory so each new thread keeps the default settings but gets
 * a numbered name from a shared counter: PlayBillingLibrary-1, then PlayBillingLibrary-2, and so
 * on.
 */
package billing.internal;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final AtomicInteger threadCount = new AtomicInteger(1);

    public BillingThreadFactory() {

    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread0 = this.defaultFactory.newThread(runnable);
        // getAndIncrement hands out the old value atomically, so the first thread gets 1 and
        // concurrent callers never share a number.
        int count = this.threadCount.getAndIncrement();
        StringBuilder sb = new StringBuilder();
        sb.append("PlayBillingLibrary-");
        sb.append(count);
        thread0.setName(sb.toString());
        return thread0;
    }
}
