/*
 * Binder base class that registers itself as the local interface for a descriptor, so
 * queryLocalInterface with that string returns this object in the same process, and sends incoming
 * calls on to handleTransaction.
 */
package app.signin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceBinderStub extends Binder implements IInterface {
    public InterfaceBinderStub(String interfaceDescriptor) {
        attachInterface(this, interfaceDescriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the last user transaction are handled by Binder itself.
        if (code > 16777215) {
            // When Binder handles the code itself, handleTransaction is skipped.
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // An ordinary call must begin with the matching interface token, as written by
            // RemoteProxy.obtainData; otherwise enforceInterface throws.
            data.enforceInterface(this.getInterfaceDescriptor());
        }

        return this.handleTransaction(code, data, reply);
    }

    public boolean handleTransaction(int code, Parcel data, Parcel reply) {
        throw null;
    }
}
