/*
 * Robolectric tests for code registration, purchase answers, the keyboard prompt opened from the
 * menu, and the theme of every screen. WindowRegister.codeFields is static, so after building the
 * activity the test reaches its fields through the class. The Billing paid flag is also static, so
 * purchaseAnswersUnpaid sets it back in a finally block.
 */
package com.evrivo.pons.premium.german_italian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.evrivo.billing.Billing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void codeFieldsMoveOnAndTheCodeIsRefused() {
        WindowRegister register = Robolectric.buildActivity(WindowRegister.class).setup().get();
        WindowRegister.codeFields[0].requestFocus();
        // Five characters fill a code field and move focus to the next one.
        WindowRegister.codeFields[0].setText("ABCDE");
        assertTrue(WindowRegister.codeFields[1].hasFocus());
        WindowRegister.codeFields[1].setText("FGHIJ");
        assertTrue(WindowRegister.codeFields[2].hasFocus());
        WindowRegister.codeFields[2].setText("KLMNO");
        // The code is refused: a toast appears, the last field is emptied, and the app stays
        // unregistered.
        register.findViewById(R.id.register).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.register_refused), ShadowToast.getTextOfLatestToast());
        assertEquals("", WindowRegister.codeFields[2].getText().toString());
        assertFalse(Start.isRegistered(app));
    }

    @Test
    public void purchaseAnswersUnpaid() {
        // The app is not in trial, and the buy address equals the buy_url resource.
        assertFalse(Start.isTrial(app));
        assertEquals(app.getString(R.string.buy_url), Start.getBuyUri(app).toString());
        // The positive button of the DialogUtils dialog answers with the unpaid toast while
        // nothing is paid.
        new DialogUtils(app).show().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.unpaid), ShadowToast.getTextOfLatestToast());
        // Once the product is marked paid, startPurchase shows the paid toast.
        Billing.setPaid(WindowBuy.getProductId(app), true);
        try {
            WindowBuy.startPurchase(app, WindowBuy.getProductId(app));
            assertEquals(app.getString(R.string.paid), ShadowToast.getTextOfLatestToast());
        } finally {
            // Resetting the paid flag keeps it out of other tests, even when the assert fails.
            Billing.setPaid(WindowBuy.getProductId(app), false);
        }
    }

    @Test
    public void menuOpensTheKeyboardPromptWithThePageOrTheDetails() throws Exception {
        Start start = AppHost.start(app);
        // Menu item 6 starts IncomingMessageDialog.
        shadowOf(start).clickMenuItem(6);
        Intent fromMenu = shadowOf(start).getNextStartedActivity();
        assertEquals(IncomingMessageDialog.class.getName(), fromMenu.getComponent().getClassName());
        IncomingMessageDialog prompt = Robolectric.buildActivity(IncomingMessageDialog.class, fromMenu).setup().get();
        // The first OK hides the intro and shows the details; the second OK finishes the prompt.
        prompt.findViewById(R.id.ok).performClick();
        assertEquals(View.GONE, prompt.introView.getVisibility());
        assertEquals(View.VISIBLE, prompt.detailsView.getVisibility());
        prompt.findViewById(R.id.ok).performClick();
        assertTrue(prompt.isFinishing());

        // A fresh prompt with the install box checked opens a web address on OK and finishes.
        IncomingMessageDialog install = Robolectric.buildActivity(IncomingMessageDialog.class, fromMenu).setup().get();
        ((CheckBox) install.findViewById(R.id.install)).setChecked(true);
        install.findViewById(R.id.ok).performClick();
        assertEquals("http://go.vendor.example/fcgid/go.fcg?prod=4688", shadowOf(install).getNextStartedActivity().getDataString());
        assertTrue(install.isFinishing());
    }

    @Test
    public void everyScreenHasTheAppTheme() throws Exception {
        Start start = AppHost.start(app);
        Utils.openWord(start, "Haus", 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Every screen other than Start is built in turn with a dictId extra of 1 and checked for
        // the app theme.
        Class<?>[] screens = {LoadBase.class, TranslateActivity.class, HistoryActivity.class, FuzzySearch.class,
                LookupCard.class, WindowRegister.class, AboutActivity.class, IncomingMessageDialog.class};
        assertEquals(R.style.Theme_Evrivo, (int) shadowOf(start).callGetThemeResId());
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) screen, new Intent().putExtra("dictId", 1)).setup().get();
            // The screen name is the assert message, so a failure names the screen that has the
            // wrong theme.
            assertEquals(screen.getName(), R.style.Theme_Evrivo, (int) shadowOf(activity).callGetThemeResId());
        }
    }
}
