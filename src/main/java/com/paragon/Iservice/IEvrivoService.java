/*
 * Binder contract through which other applications query the dictionary service. Stub runs in the
 * service: onTransact checks the interface token and maps the transaction code to one of eight
 * methods. It reads the arguments from the data Parcel in a fixed order and writes an exception
 * header and then the result into the reply. Proxy runs in the client and writes the same
 * arguments in the same order, so each method's code and argument order must match on both sides.
 */
package com.paragon.Iservice;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * What other applications ask of the dictionary through the bound service: a() default dictionary id,
 * b() reverse dictionary id, a(Uri, left) an article's HTML (left) or plain text, a(Uri) translate in the
 * background, b(Uri) the index of the Uri's word, a(int, int) a sound's frequency, a(String, int, int)
 * a sound saved to a file, c() registered.
 */
public interface IEvrivoService extends IInterface {
    int a() throws RemoteException;

    int a(int wordId, int dictId) throws RemoteException;

    String a(Uri uri, boolean isLeftArticle) throws RemoteException;

    void a(Uri uri) throws RemoteException;

    boolean a(String path, int wordId, int dictId) throws RemoteException;

    int b() throws RemoteException;

    int b(Uri uri) throws RemoteException;

    boolean c() throws RemoteException;

    /**
     * The service's side: it reads each call from a Parcel (onTransact). Clients in the same process get it
     * back from asInterface, others a Proxy that writes their calls into Parcels.
     */
    abstract class Stub extends Binder implements IEvrivoService {
        /**
         * Every Proxy writes this token first and onTransact checks it, so both processes must use
         * the same string.
         */
        private static final String DESCRIPTOR = "com.paragon.Iservice.IEvrivoService";

        public Stub() {
            // attachInterface lets queryLocalInterface return this Stub, so asInterface skips the
            // Proxy inside the service's own process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IEvrivoService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A binder from another process has no local interface, so its calls go through a
            // Proxy.
            return local instanceof IEvrivoService ? (IEvrivoService) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The framework asks for the interface name with this code, and it needs no token
            // check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Offsets 0 to 7 from FIRST_CALL_TRANSACTION are the eight methods. Any other code,
            // such as the framework's ping or dump, goes to Binder's own handling.
            if (code < FIRST_CALL_TRANSACTION || code > FIRST_CALL_TRANSACTION + 7) {
                return super.onTransact(code, data, reply, flags);
            }
            // enforceInterface throws a SecurityException when the caller's token is not
            // DESCRIPTOR.
            data.enforceInterface(DESCRIPTOR);
            switch (code - FIRST_CALL_TRANSACTION) {
                case 0: {
                    int result = a();
                    reply.writeNoException();
                    reply.writeInt(result);
                    break;
                }
                case 1: {
                    // Java evaluates arguments left to right, so the first int read is wordId and
                    // the second is dictId, the order Proxy writes them in.
                    int result = a(data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result);
                    break;
                }
                case 2: {
                    // The Uri comes first, then the boolean as an int where any nonzero value
                    // means true.
                    String result = a(Uri.CREATOR.createFromParcel(data), data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                }
                // A void method still writes the exception header, because Proxy's readException
                // expects it.
                case 3:
                    a(Uri.CREATOR.createFromParcel(data));
                    reply.writeNoException();
                    break;
                case 4: {
                    boolean result = a(data.readString(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    break;
                }
                case 5: {
                    int result = b();
                    reply.writeNoException();
                    reply.writeInt(result);
                    break;
                }
                case 6: {
                    int result = b(Uri.CREATOR.createFromParcel(data));
                    reply.writeNoException();
                    reply.writeInt(result);
                    break;
                }
                // Only offset 7 reaches this case, because the range check above lets no other
                // code through.
                default: {
                    boolean result = c();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    break;
                }
            }
            return true;
        }

        /** A client's side in another process: each call goes to the service's binder as a Parcel. */
        private static final class Proxy implements IEvrivoService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /** Sends the call with its arguments and returns the reply, its exception thrown here. */
            private Parcel call(int method, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(FIRST_CALL_TRANSACTION + method, data, reply, 0);
                    // readException throws, in this process, any exception the service side wrote
                    // into the reply in place of the no-exception header.
                    reply.readException();
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
                return reply;
            }

            private static Parcel data() {
                Parcel data = Parcel.obtain();
                // The token goes before any argument, because enforceInterface reads it first.
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            /**
             * For methods whose whole reply is one int: reads it and recycles the reply.
             */
            private static int readInt(Parcel reply) {
                int result = reply.readInt();
                reply.recycle();
                return result;
            }

            @Override
            public int a() throws RemoteException {
                return readInt(call(0, data()));
            }

            @Override
            public int a(int wordId, int dictId) throws RemoteException {
                Parcel data = data();
                data.writeInt(wordId);
                data.writeInt(dictId);
                return readInt(call(1, data));
            }

            @Override
            public String a(Uri uri, boolean isLeftArticle) throws RemoteException {
                Parcel data = data();
                // The static Uri.writeToParcel also writes a null Uri, and createFromParcel on the
                // service side reads that back as null.
                Uri.writeToParcel(data, uri);
                data.writeInt(isLeftArticle ? 1 : 0);
                Parcel reply = call(2, data);
                String result = reply.readString();
                reply.recycle();
                return result;
            }

            @Override
            public void a(Uri uri) throws RemoteException {
                Parcel data = data();
                Uri.writeToParcel(data, uri);
                // A void call reads nothing from the reply, so it is recycled at once.
                call(3, data).recycle();
            }

            @Override
            public boolean a(String path, int wordId, int dictId) throws RemoteException {
                Parcel data = data();
                data.writeString(path);
                data.writeInt(wordId);
                data.writeInt(dictId);
                // The service writes a boolean as 1 or 0, and any nonzero int reads as true.
                return readInt(call(4, data)) != 0;
            }

            @Override
            public int b() throws RemoteException {
                return readInt(call(5, data()));
            }

            @Override
            public int b(Uri uri) throws RemoteException {
                Parcel data = data();
                Uri.writeToParcel(data, uri);
                return readInt(call(6, data));
            }

            @Override
            public boolean c() throws RemoteException {
                return readInt(call(7, data())) != 0;
            }
        }
    }
}
