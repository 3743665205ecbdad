/*
 * Defines a one-method binder interface that passes a result code and an optional Bundle between
 * processes. Stub receives transactions and unpacks them into deliverResult, while Stub.Proxy
 * packs a deliverResult call into a Parcel and sends it over a remote IBinder. Both sides share
 * DESCRIPTOR and TRANSACTION_deliverResult, and the order in which Proxy writes must match the
 * order in which Stub reads.
 */
package resultreceiver;

/**
 * Base interface for a remotable result receiver.
 */
public interface IResultReceiver extends android.os.IInterface {
  /**
   * Replacing each dollar sign gives android.support.v4.os.IResultReceiver, the interface token
   * that both sides write and check.
   */
  java.lang.String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements IResultReceiver {
    @Override
    public final android.os.IBinder asBinder() {
      return this;
    }
    @Override
    public final boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
      java.lang.String descriptor = DESCRIPTOR;
      // Only codes in the user call range carry an interface token, so system codes such as
      // INTERFACE_TRANSACTION skip the check.
      if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
        data.enforceInterface(descriptor);
      }
      switch (code) {
        case INTERFACE_TRANSACTION:
          reply.writeString(descriptor);
          return true;
      }
      switch (code) {
        case TRANSACTION_deliverResult:
          {
            int resultCode;
            resultCode = data.readInt();
            android.os.Bundle resultData;
            // A leading 1 means a Bundle follows, and 0 means the caller passed null.
            if ((0!=data.readInt())) {
              resultData = android.os.Bundle.CREATOR.createFromParcel(data);
            }
            else {
              resultData = null;
            }
            this.deliverResult(resultCode, resultData);
            break;
          }
        default:
          {
            return super.onTransact(code, data, reply, flags);
          }
      }
      return true;
    }
    static final int TRANSACTION_deliverResult = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    public static final class Proxy implements IResultReceiver {
      public android.os.IBinder mRemote;
      @Override
      public final android.os.IBinder asBinder() {
        return mRemote;
      }
      @Override
      public final void deliverResult(int resultCode, android.os.Bundle resultData) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(resultCode);
          if ((resultData!=null)) {
            _data.writeInt(1);
            resultData.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          // FLAG_ONEWAY with a null reply means transact returns without waiting for the receiver
          // to run deliverResult.
          mRemote.transact(Stub.TRANSACTION_deliverResult, _data, null, android.os.IBinder.FLAG_ONEWAY);
        }
        finally {
          _data.recycle();
        }
      }
    }
  }
  public void deliverResult(int resultCode, android.os.Bundle resultData) throws android.os.RemoteException;
}
