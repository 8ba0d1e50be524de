package com.paragon.Iservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A client's callback, told when a background translation is done.
 */
public interface IRemoteServiceCallback extends IInterface {
    void a(String value, boolean flag) throws RemoteException;

    /** The client's side. */
    abstract class Stub extends Binder implements IRemoteServiceCallback {
        private static final String DESCRIPTOR = "com.paragon.Iservice.IRemoteServiceCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
