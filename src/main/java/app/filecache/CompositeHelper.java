/*
 * Several unrelated roles share this one class, chosen by the int kind and by the untyped delegate
 * field. Each interface method casts delegate to the type it needs, so an instance works only for
 * the methods that match the object it was built with. Its jobs include turning a Throwable, its
 * causes and its suppressed throwables into a deque of q_2 records, and handling a barcode scan
 * activity result by sending either the decoded parcel or an error code and then finishing the
 * activity. It also matches phone numbers against a national-number pattern, supplies either the
 * delegate or the package name, and reads a stored file through a parser into a future.
 */
package app.filecache;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.activity.ActivityOutcome;
import app.activity.OutcomeCallback;
import app.common.Preconditions;
import app.deps.DependencyProvider;
import app.events.VerifyAnotherDeviceEvent;
import app.inject.InstanceProvider;
import app.parcel.ParcelableBytes;
import app.scanner.ScanResultDispatcher;

import androidx.compose.foundation.gestures.snapping.m_2;

import com.google.android.gms.internal.mlkit_code_scanner.pd_2;
import com.google.android.gms.internal.mlkit_entity_extraction.d5_2;
import com.google.android.gms.internal.mlkit_entity_extraction.e20;
import com.google.android.gms.internal.mlkit_entity_extraction.e5_2;
import com.google.android.gms.internal.mlkit_entity_extraction.h3_2;
import com.google.android.gms.internal.mlkit_entity_extraction.hv;
import com.google.android.gms.internal.mlkit_entity_extraction.iy;
import com.google.android.gms.internal.mlkit_entity_extraction.jy;
import com.google.android.gms.internal.mlkit_entity_extraction.l2_2;
import com.google.android.gms.internal.mlkit_entity_extraction.n2_2;
import com.google.android.gms.internal.mlkit_entity_extraction.n4;
import com.google.android.gms.internal.mlkit_entity_extraction.n70;
import com.google.android.gms.internal.mlkit_entity_extraction.o0_2;
import com.google.android.gms.internal.mlkit_entity_extraction.o3_2;
import com.google.android.gms.internal.mlkit_entity_extraction.of_2;
import com.google.android.gms.internal.mlkit_entity_extraction.re_2;
import com.google.android.gms.internal.mlkit_entity_extraction.ts;
import com.google.android.gms.internal.mlkit_entity_extraction.uk_2;
import com.google.android.gms.internal.mlkit_entity_extraction.vf_2;
import com.google.android.gms.internal.mlkit_entity_extraction.y1_2;
import com.google.android.gms.internal.mlkit_entity_extraction.z4_2;
import com.google.i18n.phonenumbers.Phonemetadata$PhoneNumberDesc;
import com.google.mlkit.vision.codescanner.internal.GmsBarcodeScanningDelegateActivity;

import io.sentry.exception.ExceptionMechanismException;
import io.sentry.m4;
import io.sentry.protocol.q_2;
import io.sentry.protocol.w_2;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;

public final class CompositeHelper implements m_2, OutcomeCallback, com.google.android.datatransport.runtime.dagger.internal.b_2, re_2, d5_2, jy, DependencyProvider {
    /**
     * Set at construction. Every method casts it to its own expected type, so calling a method
     * that does not match the stored object fails with ClassCastException.
     */
    public Object delegate;
    /**
     * Only get() and the int constructor branch on this value; the uk_2 constructor fixes it to 8.
     */
    public final int kind;

    public CompositeHelper(Object obj, int i) {
        this.kind = i;
        this.delegate = obj;
    }

    /**
     * Kind 10 gets a fresh a_2, which matchesNationalNumberPattern needs. Kind 14 leaves delegate
     * null. Any other value gets an AtomicReference holding null.
     */
    public CompositeHelper(int i) {
        this.kind = i;
        switch (i) {
            case 10:
                this.delegate = new com.google.i18n.phonenumbers.internal.a_2();
                return;
            case 14:
                return;
            default:
                this.delegate = new AtomicReference(null);
                return;
        }
    }

    /**
     * The type name is the class name with its "package." prefix stripped, so java.io.IOException
     * gives type "IOException" and package "java.io"; a class with no package keeps its full name
     * and a null package. A stack trace is attached only for a non-empty frame list, and z sets
     * its f flag to TRUE.
     */
    public static q_2 buildSentryException(Throwable th, io.sentry.protocol.j mechanism, Long threadId, List list, boolean z) {
        Package pkg = th.getClass().getPackage();
        String name = th.getClass().getName();
        String message = th.getMessage();
        String replace = pkg != null ? name.replace(pkg.getName() + ".", "") : name;
        String name2 = pkg != null ? pkg.getName() : null;
        q_2 sentryException = new q_2();
        sentryException.c = replace;
        sentryException.d = message;
        sentryException.f = name2;
        sentryException.g = threadId;
        sentryException.p = mechanism;
        if (list != null && !list.isEmpty()) {
            w_2 stackTrace = new w_2(list);
            if (z) {
                stackTrace.f = Boolean.TRUE;
            }
            sentryException.n = stackTrace;
        }
        return sentryException;
    }

    @Override
    public void onOutcome(Object obj) {
        int i;
        GmsBarcodeScanningDelegateActivity gmsBarcodeScanningDelegateActivity = (GmsBarcodeScanningDelegateActivity) this.delegate;
        ActivityOutcome outcome = (ActivityOutcome) obj;
        Intent intent = outcome.data;
        if (outcome.resultCode != -1 || intent == null) {
            i = 13;
        } else {
            if (intent.hasExtra("extra_barcode_result")) {
                byte[] byteArrayExtra2 = intent.getByteArrayExtra("extra_barcode_result");
                Preconditions.checkNotNull(byteArrayExtra2);
                pd_2 barcodeParcel = ParcelableBytes.fromBytes(byteArrayExtra2, pd_2.CREATOR);
                ScanResultDispatcher.deliver(new VerifyAnotherDeviceEvent(new n70(barcodeParcel)), 0);
                gmsBarcodeScanningDelegateActivity.finish();
                return;
            }
            i = 13;
        }
        if (intent != null) {
            i = intent.getIntExtra("extra_error_code", 13);
        }
        ScanResultDispatcher.deliver(null, i);
        gmsBarcodeScanningDelegateActivity.finish();
    }

    @Override
    public float b(float f) {
        return ((androidx.compose.foundation.gestures.snapping.e_2) this.delegate).b(f);
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 5:
                return this.delegate;
            default:
                String packageName = ((Context) ((InstanceProvider) this.delegate).get()).getPackageName();
                if (packageName == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return packageName;
        }
    }

    /**
     * An empty pattern returns false without compiling anything. lookingAt rejects sequences whose
     * start does not match, and matches then requires the whole sequence to fit the pattern.
     */
    public boolean matchesNationalNumberPattern(CharSequence sequence, Phonemetadata$PhoneNumberDesc desc) {
        String nationalNumberPattern = desc.getNationalNumberPattern();
        if (nationalNumberPattern.length() != 0) {
            Matcher matcher = ((com.google.i18n.phonenumbers.internal.a_2) this.delegate).a(nationalNumberPattern).matcher(sequence);
            if (matcher.lookingAt()) {
                return matcher.matches();
            }
        }
        return false;
    }

    /**
     * Causes are walked in a loop and suppressed throwables by recursion. The shared hashSet ends
     * the walk on a cycle or on a throwable already seen. Each record goes on the front of the
     * deque, so the starting throwable ends up behind everything captured after it.
     */
    public void captureExceptionChain(Throwable th, AtomicInteger atomicInteger, HashSet hashSet, ArrayDeque arrayDeque, String str) {
        io.sentry.protocol.j exceptionMechanism;
        int i = atomicInteger.get();
        while (th != null && hashSet.add(th)) {
            // Causes are labelled "chained" and recursive calls pass "suppressed". The label is
            // applied only when the mechanism has no type yet, and str is cleared after each step.
            if (str == null) {
                str = "chained";
            }
            boolean z = th instanceof ExceptionMechanismException;
            Thread thread;
            boolean snapshot;
            // A wrapper contributes its own mechanism, thread and snapshot flag, and the inner
            // throwable is the one recorded. Any other throwable gets a fresh mechanism and the
            // current thread.
            if (z) {
                ExceptionMechanismException exceptionMechanismException = (ExceptionMechanismException) th;
                exceptionMechanism = exceptionMechanismException.getExceptionMechanism();
                Throwable throwable = exceptionMechanismException.getThrowable();
                thread = exceptionMechanismException.getThread();
                snapshot = exceptionMechanismException.isSnapshot();
                th = throwable;
            } else {
                exceptionMechanism = new io.sentry.protocol.j();
                thread = Thread.currentThread();
                snapshot = false;
            }
            // true only when the mechanism's g is explicitly FALSE; null gives false.
            boolean equals = Boolean.FALSE.equals(exceptionMechanism.g);
            m4 stackTraceFactory = (m4) this.delegate;
            StackTraceElement[] stackTrace = th.getStackTrace();
            ArrayList frames = stackTraceFactory.a(stackTrace, equals);
            arrayDeque.addFirst(buildSentryException(th, exceptionMechanism, Long.valueOf(thread.getId()), frames, snapshot));
            if (exceptionMechanism.c == null) {
                exceptionMechanism.c = str;
            }
            // Ids come from the shared counter and parents link by id. With the counter at -1, the
            // first throwable gets t=0 and no parent. Its cause sees counter 0 >= 0, so it gets
            // v=0 and t=1. A suppressed throwable's recursive call reads the counter at entry,
            // which is its parent's id.
            if (atomicInteger.get() >= 0) {
                exceptionMechanism.v = i;
            }
            i = atomicInteger.incrementAndGet();
            exceptionMechanism.t = i;
            Throwable[] suppressed = th.getSuppressed();
            if (suppressed != null && suppressed.length > 0) {
                for (Throwable th2 : suppressed) {
                    captureExceptionChain(th2, atomicInteger, hashSet, arrayDeque, "suppressed");
                }
            }
            th = th.getCause();
            str = null;
        }
    }

    @Override
    public Iterator e(e5_2 splitter, CharSequence charSequence) {
        return new z4_2(splitter, charSequence, (n4) this.delegate);
    }

    @Override
    public Object c() {
        ((iy) this.delegate).c();
        return new e20();
    }

    @Override
    public vf_2 zza() {
        y1_2 request = (y1_2) this.delegate;
        vf_2 uriFuture = request.b;
        n2_2 parser = request.c;
        String str = request.a;
        com.google.android.gms.internal.mlkit_entity_extraction.j storage = request.e;
        Uri uri = (Uri) of_2.n(uriFuture);
        try {
            try {
                String str2 = "Read " + str;
                o3_2 trace = h3_2.c(str2);
                hv value;
                try {
                    InputStream inputStream = (InputStream) storage.c(uri, o0_2.a());
                    try {
                        value = parser.a.d().a(inputStream, parser.b);
                    } catch (Throwable th) {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                        }
                        throw th;
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Throwable th3) {
                    try {
                        trace.close();
                    } catch (Throwable th4) {
                        th3.addSuppressed(th4);
                    }
                    throw th3;
                }
                trace.close();
                return of_2.i(value);
            } catch (FileNotFoundException e) {
                if (!storage.g(uri)) {
                    return of_2.i(parser.a);
                }
                throw e;
            }
        } catch (IOException e2) {
            return of_2.h(l2_2.a(storage, uri, e2, str));
        }
    }

    @Override
    public float g(float f) {
        return 0.0f;
    }

    /**
     * Fixes kind to 8 and calls ts.a() once per construction.
     */
    public CompositeHelper(uk_2 uk_2Value) {
        this.kind = 8;
        this.delegate = uk_2Value;
        ts.a();
    }
}
