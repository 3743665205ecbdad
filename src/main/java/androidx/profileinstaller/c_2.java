/*
 * Holds the executor, callback, file and profile version bytes that are fixed at construction, the
 * bytes chosen by the running SDK level. Method a opens an asset as a stream, and method b hands a
 * code and payload to the callback through the executor.
 */
package androidx.profileinstaller;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class c_2 {
    public d_2[] g;
    public byte[] h;
    public boolean f = false;
    public final Executor a;
    public final e_2.c_2 b;
    public final String e;
    public final File d;
    public final byte[] c;

    public c_2(AssetManager assetManager, Executor executor, e_2.c_2 callback, String string, File file) {
        this.a = executor;
        this.b = callback;
        this.e = string;
        this.d = file;
        // Profile version bytes for the running SDK; null where none applies.
        byte[] profileMagic = Build.VERSION.SDK_INT >= 31 ? i_2.a : (Build.VERSION.SDK_INT == 30 ? i_2.b : (Build.VERSION.SDK_INT == 29 ? i_2.b : (Build.VERSION.SDK_INT == 28 ? i_2.b : (Build.VERSION.SDK_INT == 27 ? i_2.c : (Build.VERSION.SDK_INT == 26 ? i_2.d : null)))));
        this.c = profileMagic;
    }

    /**
     * Returns null instead of throwing when the asset is missing, so callers must check for null.
     * Any IOException other than FileNotFoundException propagates.
     */
    public final FileInputStream a(AssetManager assetManager, String string) throws IOException {
        try {
            FileInputStream fileInputStream = assetManager.openFd(string).createInputStream();
            return fileInputStream;
        }
        catch (FileNotFoundException fileNotFoundException) {
            String message = fileNotFoundException.getMessage();
            // Only a message mentioning compression triggers the callback's a(); other
            // missing-file cases return null silently.
            if (message != null && message.contains((CharSequence)"compressed")) {
                this.b.a();
            }
            return null;
        }
    }

    /**
     * Wraps the code and payload in a b_2 so the callback runs on the executor rather than on the
     * calling thread.
     */
    public final void b(int code, Serializable serializable) {
        b_2 task = new b_2(this, code, serializable);
        this.a.execute(task);
    }
}
