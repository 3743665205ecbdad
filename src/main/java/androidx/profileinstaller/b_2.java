/*
 * Delivers a code and payload to the callback of the owning c_2 when run, on whatever thread the
 * executor of c_2.b uses.
 */
package androidx.profileinstaller;

public final class b_2
implements Runnable {
    public final c_2 c;
    public final int d;
    public final Object f;

    public b_2(c_2 c, int d, Object f) {
        this.c = c;
        this.d = d;
        this.f = f;
    }

    @Override
    public final void run() {
        Object object = this.f;
        this.c.b.b(this.d, object);
    }
}
