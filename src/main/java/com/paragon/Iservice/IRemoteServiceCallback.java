package com.paragon.Iservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A client's callback, told when a background translation is done.
 */
public interface IRemoteServiceCallback extends IInterface {
    void a(String value, boolean flag) throws RemoteException;

    /**
     * The client's side: it reads the call from a Parcel (onTransact). The service gets it back from
     * asInterface in the same process, else a Proxy that writes the call into a Parcel.
     */
    abstract class Stub extends Binder implements IRemoteServiceCallback {
        private static final String DESCRIPTOR = "com.paragon.Iservice.IRemoteServiceCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteServiceCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // In-process the service gets the Stub itself, so the call runs on the caller's
            // thread.
            return local instanceof IRemoteServiceCallback ? (IRemoteServiceCallback) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // The callback has a single method at FIRST_CALL_TRANSACTION.
            if (code != FIRST_CALL_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            // The string is read before the flag, matching the Proxy; any nonzero flag means true.
            a(data.readString(), data.readInt() != 0);
            reply.writeNoException();
            return true;
        }

        /** The service's hold on a callback of another process: the call goes to its binder as a Parcel. */
        private static final class Proxy implements IRemoteServiceCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void a(String value, boolean flag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(value);
                    data.writeInt(flag ? 1 : 0);
                    // Flags 0 makes the call wait for the reply, so readException can rethrow the
                    // client's exception in the service.
                    remote.transact(FIRST_CALL_TRANSACTION, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
