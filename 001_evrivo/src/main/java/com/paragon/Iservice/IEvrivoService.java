package com.paragon.Iservice;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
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

    /** The service's side; clients in the same process get it back from asInterface. */
    abstract class Stub extends Binder implements IEvrivoService {
        private static final String DESCRIPTOR = "com.paragon.Iservice.IEvrivoService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IEvrivoService asInterface(IBinder binder) {
            return binder == null ? null : (IEvrivoService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
