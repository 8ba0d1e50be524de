package com.paragon.Iservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Registers (a) and unregisters (b) the callbacks told when a background translation is done.
 */
public interface IRemoteService extends IInterface {
    void a(IRemoteServiceCallback callback) throws RemoteException;

    void b(IRemoteServiceCallback callback) throws RemoteException;

    /** The service's side; clients in the same process get it back from asInterface. */
    abstract class Stub extends Binder implements IRemoteService {
        private static final String DESCRIPTOR = "com.paragon.Iservice.IRemoteService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteService asInterface(IBinder binder) {
            return binder == null ? null : (IRemoteService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
