/*
 * Runs one of several unrelated actions, chosen by the integer kind, against the object held in
 * target. Each branch casts target to the type that branch needs, so the kind and the target must
 * be created as a matching pair. The two-argument constructor accepts any pairing, and the player
 * constructor always fixes kind to 4. Branches cover several jobs: a one-time check of
 * notification-delegation settings, closing a camera session, draining a queue of Compose actions,
 * quitting a thread, delivering a player message, opening a database for registered DAOs, and
 * single calls on other objects.
 */
package app.tasks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.BaseBundle;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Trace;

import androidx.camera.camera2.internal.ProcessingCaptureSession;
import androidx.compose.ui.platform.AndroidComposeView;

import app.media.util.StringResources;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.firebase.messaging.FirebaseMessaging;
import com.rudderstack.android.repository.Dao;

import deferred.FlaggedTask;

import kotlin.Unit;

import tasking.ResultSource;
import tasking.TaskResults;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the switch branch in run; a value with no case of its own falls through to the
     * default branch.
     */
    public final int kind;
    public final Object target;

    /**
     * The playerInternal argument is not stored; only the message is kept, and it is handled by
     * branch 4.
     */
    public ActionRunnable(com.google.android.exoplayer2.d0_2 playerInternal, com.google.android.exoplayer2.u0_2 message) {
        this.kind = 4;
        this.target = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        boolean delegationEnabled = true;
        switch (i) {
            case 0:
                // Delegation defaults to true and stays true unless the manifest meta-data
                // explicitly holds the key.
                Context context = ((FirebaseMessaging) this.target).d;
                Context applicationContext = context.getApplicationContext();
                // The work is skipped once the saved flag in the application's shared preferences
                // is true. The application context is used when there is one, and the given
                // context otherwise.
                if ((applicationContext != null ? applicationContext : context).getSharedPreferences("com.google.firebase.messaging", 0).getBoolean("proxy_notification_initialized", false)) {
                    return;
                }
                try {
                    Context applicationContext2 = context.getApplicationContext();
                    PackageManager packageManager = applicationContext2.getPackageManager();
                    if (packageManager != null) {
                        // Flag 128 is PackageManager.GET_META_DATA, which is needed for
                        // applicationInfo.metaData to be filled in.
                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(applicationContext2.getPackageName(), 128);
                        if (applicationInfo != null) {
                            BaseBundle bundle = applicationInfo.metaData;
                            if (bundle != null && bundle.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException unused) {
                    // keep the default
                }
                // Proxy setup runs only on API 29 and above; on older versions an
                // already-completed task is created instead.
                if (Build.VERSION.SDK_INT >= 29) {
                    ProxyNotificationSetup.apply(context, delegationEnabled, new ResultSource<>());
                    return;
                }
                TaskResults.completed(null);
                return;
            case 1:
                ProcessingCaptureSession processingCaptureSession = (ProcessingCaptureSession) this.target;
                androidx.camera.core.t0_2.a("ProcessingCaptureSession", "== deInitSession (id=" + processingCaptureSession.m + ")");
                processingCaptureSession.a.d();
                return;
            case 2:
                AndroidComposeView androidComposeView = (AndroidComposeView) this.target;
                Trace.beginSection("AndroidOwner:outOfFrameExecutor");
                try {
                    // Entries are taken from the end, so the most recently added action runs
                    // first. The loop re-checks for emptiness each time, so actions queued during
                    // an invoke also run before it exits.
                    while (!androidComposeView.t.isEmpty()) {
                        androidComposeView.t.removeLast().invoke();
                    }
                    Unit unit = Unit.INSTANCE;
                    return;
                } finally {
                    // The trace section is closed even when an action throws, which keeps begin
                    // and end calls paired.
                    Trace.endSection();
                }
            case 3:
                ((HandlerThread) this.target).quitSafely();
                return;
            case 4:
                com.google.android.exoplayer2.u0_2 message = (com.google.android.exoplayer2.u0_2) this.target;
                try {
                    // waits until the message lock is free
                    synchronized (message) {
                    }
                    try {
                        message.a.j(message.d, message.e);
                    } finally {
                        // The message is marked with b(true) even if delivery throws.
                        message.b(true);
                    }
                    return;
                } catch (ExoPlaybackException e) {
                    StringResources.warn("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            case 5:
                SQLiteOpenHelper helper = (com.rudderstack.android.repository.c_2) this.target;
                com.rudderstack.android.repository.d_2 repository = com.rudderstack.android.repository.d_2.a;
                SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                // The opened database is stored in the repository's static field c before any DAO
                // task is submitted.
                com.rudderstack.android.repository.d_2.c = writableDatabase;
                if (writableDatabase != null) {
                    // Each registered Dao gets its own task, run on that Dao's executor e and
                    // given the same database. If getWritableDatabase returns null, no tasks are
                    // submitted.
                    for (Object item : kotlin.collections.t_2.s1(com.rudderstack.android.repository.d_2.d.values())) {
                        Dao dao = (Dao) item;
                        dao.e.execute(new androidx.camera.camera2.internal.compat.u_2(dao, 6, writableDatabase));
                    }
                    return;
                }
                return;
            case 6:
                FlaggedTask flaggedTask = (FlaggedTask) this.target;
                // The flag is set before process is called, so process already sees it as set.
                flaggedTask.flagged = true;
                flaggedTask.process();
                return;
            case 7:
                androidx.media3.session.s session = (androidx.media3.session.s) this.target;
                androidx.media3.session.s.d_2 pending = session.v;
                // Nothing is forwarded when the session has no value in v.
                if (pending != null) {
                    session.t.g0(pending);
                    return;
                }
                return;
            case 8:
                ((androidx.camera.core.l0_2.h_2) this.target).a();
                return;
            default:
                ((com.google.firebase.installations.a_2) this.target).b();
                return;
        }
    }

    public ActionRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
