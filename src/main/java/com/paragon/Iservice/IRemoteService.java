/*
 * Binder contract through which a client hands the service a callback to register or unregister,
 * one transaction code for each. Both calls carry only the interface token and the callback's
 * binder. onTransact turns that binder back into an IRemoteServiceCallback with its asInterface,
 * which gives the object itself in the same process and a callback Proxy otherwise.
 */
package com.paragon.Iservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Registers (a) and unregisters (b) the callbacks told when a background translation is done.
 */
public interface IRemoteService extends IInterface {
    void a(IRemoteServiceCallback callback) throws RemoteException;

    void b(IRemoteServiceCallback callback) throws RemoteException;

    /**
     * The service's side: it reads each call from a Parcel (onTransact). Clients in the same process get it
     * back from asInterface, others a Proxy that writes their calls into Parcels.
     */
    abstract class Stub extends Binder implements IRemoteService {
        private static final String DESCRIPTOR = "com.paragon.Iservice.IRemoteService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IRemoteService ? (IRemoteService) local : new Proxy(binder);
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
            // Only the two method codes get past this check. Other codes, such as the framework's
            // ping, go to Binder.
            if (code != FIRST_CALL_TRANSACTION && code != FIRST_CALL_TRANSACTION + 1) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            // The Proxy writes a null binder for a null callback, and asInterface turns it back
            // into a null callback.
            IRemoteServiceCallback callback = IRemoteServiceCallback.Stub.asInterface(data.readStrongBinder());
            // Offset 0 registers with a and offset 1 unregisters with b, matching Proxy's method
            // numbers.
            if (code == FIRST_CALL_TRANSACTION) {
                a(callback);
            } else {
                b(callback);
            }
            // This header tells Proxy's readException that no exception follows.
            reply.writeNoException();
            return true;
        }

        /** A client's side in another process: each call goes to the service's binder as a Parcel. */
        private static final class Proxy implements IRemoteService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * No result is read from the reply, so both Parcels are recycled in finally, including
             * when transact or readException throws.
             */
            private void call(int method, IRemoteServiceCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // writeStrongBinder hands the service a live reference to the callback's
                    // binder, through which the service later calls back into this process.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(FIRST_CALL_TRANSACTION + method, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void a(IRemoteServiceCallback callback) throws RemoteException {
                call(0, callback);
            }

            @Override
            public void b(IRemoteServiceCallback callback) throws RemoteException {
                call(1, callback);
            }
        }
    }
}
