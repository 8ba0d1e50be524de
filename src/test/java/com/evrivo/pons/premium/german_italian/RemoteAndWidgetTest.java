/*
 * Drives two app features end to end under Robolectric, with a base written by
 * AppHost.installBase. The first test binds RemoteEvriVoService once per AIDL interface and talks
 * to both through binders that push every call through Parcels. It then registers a callback,
 * checks it fires once, removes it and checks it stays silent. The second test creates
 * WidgetWordSmall widgets before and after the base exists, steps one of them through updates and
 * checks the layouts chosen for right-to-left text.
 */
package com.evrivo.pons.premium.german_italian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.widget.TextView;

import com.evrivo.pons.premium.german_italian.widget.WidgetWordSmall;
import com.paragon.Iservice.IEvrivoService;
import com.paragon.Iservice.IRemoteService;
import com.paragon.Iservice.IRemoteServiceCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class RemoteAndWidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A binder as another process holds it: no local interface, every call goes through Parcels. */
    private static IBinder fromAnotherProcess(IBinder binder) {
        // A bare Binder has no attached interface, so Stub.asInterface on it builds a proxy
        // instead of returning the service object itself; every call is then marshalled into a
        // Parcel and replayed through the real binder's transact.
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return binder.transact(code, data, reply, flags);
            }
        };
    }

    @Test
    public void anotherAppGetsArticlesSoundsAndStateThroughTheBinder() throws Exception {
        AppHost.installBase(app);
        RemoteEvriVoService service = Robolectric.buildService(RemoteEvriVoService.class).create().get();
        IEvrivoService evrivo = IEvrivoService.Stub.asInterface(
                fromAnotherProcess(service.onBind(new Intent(IEvrivoService.class.getName()))));
        IRemoteService callbacks = IRemoteService.Stub.asInterface(
                fromAnotherProcess(service.onBind(new Intent(IRemoteService.class.getName()))));
        assertEquals(1, evrivo.a());
        assertEquals(2, evrivo.b());
        Uri haus = Uri.parse("dict:/1?lang=1#Haus");
        assertTrue(evrivo.a(haus, true).contains("<span class='S"));
        // The call with true must leave this Uri as a key in the static articles map.
        assertTrue(RemoteEvriVoService.articles.containsKey(haus));
        assertTrue(evrivo.a(haus, false).contains("casa"));
        // Brot's answer must carry the not-registered text, which the widget test also expects for
        // Brot.
        assertTrue(evrivo.a(Uri.parse("dict:/1?lang=1#Brot"), false).contains("not registered"));
        // Zebra is not in the base, and the expected answer is an empty string rather than an
        // error text.
        assertEquals("", evrivo.a(Uri.parse("dict:/1?lang=1#Zebra"), true));
        assertEquals(7, evrivo.b(haus));
        assertEquals(8000, evrivo.a(0, 1));
        File wav = File.createTempFile("sound", ".wav");
        assertTrue(evrivo.a(wav.getPath(), 0, 1));
        // 44 bytes, the size of a plain PCM WAV header, plus 1600 bytes of sound data.
        assertEquals(44 + 1600, wav.length());
        assertFalse(evrivo.c());

        AtomicInteger told = new AtomicInteger();
        // The callback is wrapped the same way, so the service reaches it through a proxy and its
        // call arrives as a transaction on the test's Stub.
        IRemoteServiceCallback callback = IRemoteServiceCallback.Stub.asInterface(fromAnotherProcess(
                new IRemoteServiceCallback.Stub() {
                    @Override
                    public void a(String value, boolean flag) {
                        told.incrementAndGet();
                    }
                }));
        callbacks.a(callback);
        Uri casa = Uri.parse("dict:/2?lang=2#casa");
        evrivo.a(casa);
        // The callback is not expected to run before evrivo.a returns, so the test waits for the
        // count; the casa entry in articles is checked only after that.
        AppHost.waitFor(() -> told.get() == 1);
        assertTrue(RemoteEvriVoService.articles.get(casa)[1].toString().contains("Haus"));
        callbacks.b(callback);
        evrivo.a(casa);
        // Once callbacks.b has taken the callback back, there is no event to wait for; the fixed
        // 200 ms gives a stray call time to land before the count must still be 1.
        Thread.sleep(200);
        assertEquals(1, told.get());
    }

    @Test
    public void widgetShowsAWordAndItsShortTranslation() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // No base is installed yet, so the text view must hold the widget_no_base string.
        int empty = widgets.createWidget(WidgetWordSmall.class, R.layout.widget_small);
        assertEquals(app.getString(R.string.widget_no_base),
                ((TextView) widgets.getViewFor(empty).findViewById(R.id.widget_text)).getText().toString());

        AppHost.installBase(app);
        int id = widgets.createWidget(WidgetWordSmall.class, R.layout.widget_small);
        assertEquals("Apfel", ((TextView) widgets.getViewFor(id).findViewById(R.id.widget_word)).getText().toString());
        assertEquals("Apfel m mela", ((TextView) widgets.getViewFor(id).findViewById(R.id.widget_text)).getText().toString());
        // Three more onUpdate calls on the same id must move the shown word from Apfel to Brot,
        // and the text to Brot's not-registered answer.
        for (int i = 0; i < 3; i++) {
            widgets.getAppWidgetProviderFor(id).onUpdate(app, AppWidgetManager.getInstance(app), new int[] {id});
        }
        assertEquals("Brot", ((TextView) widgets.getViewFor(id).findViewById(R.id.widget_word)).getText().toString());
        assertTrue(((TextView) widgets.getViewFor(id).findViewById(R.id.widget_text)).getText().toString().contains("not registered"));

        // getLayoutRTL is reached from inside a subclass, as a protected member of a class in
        // another package must be; each flag set below maps to its own layout: all three true,
        // only word, only definition.
        class Small extends WidgetWordSmall {
            int rtl(boolean updating, boolean word, boolean definition) {
                return getLayoutRTL(app, updating, word, definition);
            }
        }
        Small small = new Small();
        assertEquals(R.layout.widget_small_updating_rtl_all, small.rtl(true, true, true));
        assertEquals(R.layout.widget_small_rtl_word, small.rtl(false, true, false));
        assertEquals(R.layout.widget_small_rtl_definition, small.rtl(false, false, true));
    }
}
