/*
 * Lets one process hand another a callback for a result code and a Bundle. Writing the object to a
 * Parcel stores the binder of a LocalStub. Reading it back yields that stub within the same
 * process, or a Stub.Proxy around the binder elsewhere. sendResult forwards to that remote, which
 * ends in onReceiveResult on the object that was written.
 */
package resultreceiver;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Parcelable receiver that delivers results across processes through an {@link IResultReceiver} binder.
 */
public class ResultReceiver2 implements Parcelable {
  public IResultReceiver remote;
  public static final Parcelable.Creator<ResultReceiver2> CREATOR =
      new Parcelable.Creator<ResultReceiver2>() {
        @Override
        public ResultReceiver2 createFromParcel(Parcel parcel) {
          ResultReceiver2 receiver = new ResultReceiver2();
          IBinder b = parcel.readStrongBinder();
          IResultReceiver remote;
          if (b == null) {
            remote = null;
          } else {
            // queryLocalInterface finds the interface that LocalStub's constructor attached only
            // in the process that created the stub. Elsewhere it yields null, and the binder is
            // wrapped in a Proxy.
            IInterface iin = b.queryLocalInterface(IResultReceiver.DESCRIPTOR);
            if (iin != null && iin instanceof IResultReceiver) {
              remote = (IResultReceiver) iin;
            } else {
              IResultReceiver.Stub.Proxy proxy = new IResultReceiver.Stub.Proxy();
              proxy.mRemote = b;
              remote = proxy;
            }
          }
          receiver.remote = remote;
          return receiver;
        }

        @Override
        public ResultReceiver2[] newArray(int i) {
          return new ResultReceiver2[i];
        }
      };

  /** Called when a result is sent to the receiver. */
  public void onReceiveResult(int resultCode, Bundle resultData) {}

  final public void sendResult(int resultCode, Bundle data) {
    // Reading the field once keeps the null check and the call on the same value. With no remote,
    // as on a receiver never written to a Parcel, nothing is delivered, and a RemoteException is
    // ignored.
    IResultReceiver remote = this.remote;
    if (remote != null) {
      try {
        remote.deliverResult(resultCode, data);
      } catch (RemoteException e) {
      }
    }
  }

  @Override
  final public int describeContents() {
    return 0;
  }

  @Override
  final public void writeToParcel(Parcel parcel, int i) {
    // Locking makes concurrent writes share one LocalStub instead of each creating its own.
    synchronized (this) {
      if (remote == null) {
        remote = new LocalStub();
      }
      parcel.writeStrongBinder(remote.asBinder());
    }
  }

  public final class LocalStub extends IResultReceiver.Stub {
    public LocalStub() {
      attachInterface(this, DESCRIPTOR);
    }

    @Override
    final public void deliverResult(int resultCode, Bundle resultData) {
      onReceiveResult(resultCode, resultData);
    }
  }

}
