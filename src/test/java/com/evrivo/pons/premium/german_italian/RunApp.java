/*
 * Runs the app once as a user would, rather than asserting anything. It starts the download server
 * and prepares the device before Start's onCreate. If Start asks for LoadBase, it walks LoadBase's
 * buttons, hands the result back to Start and waits for the word list. It then types Haus, opens
 * the article in TranslateActivity and writes the article's HTML to target/article.html. When
 * Chromium is installed, it also renders that page to article.png.
 */
package com.evrivo.pons.premium.german_italian;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the host starts the download server and the app's Start screen, plays the user
 * on LoadBase's steps, and writes screenshots to target/. Not a test of a job.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    @Test
    public void run() throws Exception {
        HttpServer server = null;
        try {
            // Built but not yet set up: the server and device need the application object, and
            // they must be ready before setup runs Start's onCreate.
            ActivityController<Start> controller = Robolectric.buildActivity(Start.class);
            Start start = controller.get();
            server = AppHost.startServer(start.getApplication());
            AppHost.prepareDevice(start.getApplication());
            controller.setup();
            // Start either finds a base and fills its word adapter, or starts LoadBase for a
            // result; whichever happens first decides the branch below.
            AppHost.waitFor(() -> shadowOf(start).peekNextStartedActivityForResult() != null || start.getWordAdapter() != null);
            if (start.getWordAdapter() == null) {
                Intent load = shadowOf(start).getNextStartedActivityForResult().intent;
                // LoadBase is built from the very intent Start sent, so it gets the extras Start
                // chose.
                LoadBase loadBase = Robolectric.buildActivity(LoadBase.class, load).setup().get();
                System.out.println("LoadBase: the base is missing; the user loads it");
                loadBase.findViewById(R.id.option_full).performClick();
                // The Start button is pressed only after totalSize has turned positive.
                AppHost.waitFor(() -> loadBase.totalSize > 0);
                loadBase.findViewById(R.id.start).performClick();
                loadBase.findViewById(R.id.next).performClick();
                loadBase.findViewById(R.id.next).performClick();
                AppHost.screenshot(loadBase, "loadbase");
                loadBase.findViewById(R.id.next).performClick();
                AppHost.waitFor(loadBase::isFinishing);
                // Robolectric carries no result between two separately built activities, so
                // LoadBase's result code is passed to Start by hand, with the same intent.
                shadowOf(start).receiveResult(load, shadowOf(loadBase).getResultCode(), null);
                AppHost.waitFor(() -> start.getWordAdapter() != null);
            }
            ListView list = (ListView) start.findViewById(android.R.id.list);
            AppHost.waitFor(() -> list.getChildCount() > 0);
            AppHost.screenshot(start, "start");
            System.out.println("Start lists " + start.getWordAdapter().getCount() + " words");
            // the user types a word and presses Enter
            android.widget.EditText input = start.panel.getInputWidget().getEditText();
            input.setText("Haus");
            // Only the ACTION_DOWN of Enter is sent; the test then waits for Start to launch the
            // article activity for a result.
            input.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
            AppHost.waitFor(() -> shadowOf(start).peekNextStartedActivityForResult() != null);
            TranslateActivity article = Robolectric.buildActivity(TranslateActivity.class,
                    shadowOf(start).getNextStartedActivityForResult().intent).setup().get();
            // Robolectric's WebView draws nothing: its page is written out, and drawn by Chromium where it is installed
            java.nio.file.Path page = java.nio.file.Paths.get("target", "article.html").toAbsolutePath();
            // with a byte order mark, as the WebView is told the page is UTF-8
            java.nio.file.Files.write(page, ("\uFEFF" + shadowOf(article.translationView).getLastLoadDataWithBaseURL().data).getBytes("UTF-8"));
            // Where Chromium is absent the render step is skipped, but the HTML file has still
            // been written.
            if (new java.io.File("/usr/bin/chromium").exists()) {
                // Headless Chromium writes a 320 by 480 screenshot of the page next to it, as
                // article.png.
                new ProcessBuilder("/usr/bin/chromium", "--headless", "--no-sandbox", "--disable-gpu", "--disable-background-networking",
                        "--window-size=320,480", "--screenshot=" + page.resolveSibling("article.png"), page.toUri().toString())
                        .inheritIO().start().waitFor();
            }
            System.out.println("Screenshots and the article's page in target/");
        } finally {
            // The server is stopped even when a step throws, so a failed run does not leave it
            // holding its port; stop(0) waits for no open exchanges.
            if (server != null) {
                server.stop(0);
            }
        }
    }
}
