/*
 * A Runnable that does one of six unrelated jobs chosen by action, casting target to match. Action
 * 0 is posted by LoadTask.setResult to deliver a result to that task's listeners on the main
 * thread. Action 1 closes a p3_2 session, action 2 sets a flag, action 3 rewrites the app-start
 * profiling config file from SentryOptions, action 4 calls d(true) and any other value calls
 * AnimatedDrawable.a.
 */
package app.filecache;

import app.loading.LoadResult;
import app.media.util.BooleanUtils;
import app.sampling.SamplingContext;
import app.tasks.DeferredAction;

import androidx.camera.camera2.internal.k2_2;
import androidx.camera.camera2.internal.p3_2;
import androidx.compose.foundation.layout.e1_2;

import com.github.awxkee.avifcoil.decoder.animation.AnimatedDrawable;

import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.x2_2;
import io.sentry.y2_2;
import io.sentry.y4_2;
import io.sentry.z4_2;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskRunnable implements Runnable {
    public final int action;
    public final Object target;

    public TaskRunnable(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            // A value takes precedence over an error, and a result with both null notifies no one.
            // Each listener set is copied before the loop so that a listener can register another
            // without a ConcurrentModificationException, and holding the task lock makes
            // concurrent add calls wait.
            case 0:
                LoadTask loadTask = (LoadTask) this.target;
                LoadResult result = loadTask.result;
                if (result != null) {
                    Object obj = result.value;
                    if (obj != null) {
                        synchronized (loadTask) {
                            ArrayList arrayList = new ArrayList(loadTask.successListeners);
                            int size = arrayList.size();
                            for (int i2 = 0; i2 < size; i2++) {
                                ((LoadTask.ResultListener) arrayList.get(i2)).onResult(obj);
                            }
                        }
                        return;
                    }
                    Throwable th = result.error;
                    if (th != null) {
                        synchronized (loadTask) {
                            ArrayList arrayList2 = new ArrayList(loadTask.errorListeners);
                            if (!arrayList2.isEmpty()) {
                                int size2 = arrayList2.size();
                                for (int i3 = 0; i3 < size2; i3++) {
                                    ((LoadTask.ResultListener) arrayList2.get(i3)).onResult(th);
                                }
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // Adds the session to registry.d under the registry.b lock before closing g.a.a,
                // then queues DeferredAction action 3 on the session's executor d.
                final p3_2 session = (p3_2) this.target;
                session.u("Session call super.close()");
                e1_2.o("Need to call openCaptureSession before using this API.", session.g);
                final k2_2 registry = session.b;
                synchronized (registry.b) {
                    registry.d.add(session);
                }
                session.g.a.a.close();
                session.d.execute(new DeferredAction(session, 3));
                return;
            case 2:
                ((AtomicBoolean) this.target).set(true);
                return;
            // The old file is deleted first, so the file never outlives a change of settings.
            // Nothing more is written unless at least one app-start profiling option is on, and
            // enableAppStartProfiling alone with tracing off only logs. If createNewFile returns
            // false, the method stops.
            case 3:
                SentryOptions sentryOptions = (SentryOptions) this.target;
                String cacheDirPathWithoutDsn = sentryOptions.getCacheDirPathWithoutDsn();
                if (cacheDirPathWithoutDsn != null) {
                    File file = new File(cacheDirPathWithoutDsn, "app_start_profiling_config");
                    try {
                        BooleanUtils.delete(file);
                        if (!sentryOptions.isEnableAppStartProfiling()) {
                            if (!sentryOptions.isStartProfilerOnAppStart()) {
                                return;
                            }
                        }
                        if (!sentryOptions.isStartProfilerOnAppStart() && !sentryOptions.isTracingEnabled()) {
                            sentryOptions.getLogger().c(SentryLevel.INFO, "Tracing is disabled and app start profiling will not start.");
                            return;
                        } else if (!file.createNewFile()) {
                            return;
                        } else {
                            // With enableAppStartProfiling, the traces sampler decides from an
                            // "app.launch"/"profile" context and a random double. Otherwise the
                            // decision is built from FALSE and a null value.
                            y4_2 samplingDecision = sentryOptions.isEnableAppStartProfiling() ? sentryOptions.getInternalTracesSampler().a(new SamplingContext(new z4_2("app.launch", "profile"), Double.valueOf(io.sentry.util.i_2.a().nextDouble()))) : new y4_2(Boolean.FALSE, null);
                            y2_2 profilingConfig = new y2_2(sentryOptions, samplingDecision);
                            try (OutputStream outputStream = new FileOutputStream(file);
                                 BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, x2_2.e))) {
                                sentryOptions.getSerializer().d(profilingConfig, bufferedWriter);
                            }
                            return;
                        }
                    } catch (Throwable th2) {
                        sentryOptions.getLogger().b(SentryLevel.ERROR, "Unable to create app start profiling config file. ", th2);
                        return;
                    }
                }
                return;
            case 4:
                ((io.sentry.android.core.f_2) this.target).d(true);
                return;
            default:
                AnimatedDrawable.a((AnimatedDrawable) this.target);
                return;
        }
    }
}
