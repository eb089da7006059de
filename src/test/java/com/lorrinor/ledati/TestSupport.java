package com.lorrinor.ledati;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Shared test helpers: the stand-in server and waiting for replies that come back on the main looper. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the stand-in server once per JVM and points MyApplication at it; call before the app's classes load. */
    public static String startServer() {
        return stubserver.StubServer.start();
    }

    /** Posts a form to the stand-in server and returns its JSON reply. */
    public static JSONObject call(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(startServer() + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    /** Stands in for the payment provider: its notice of the paid order reaches the server before the app reads the result. */
    public static Handler notifyingServer(Handler app) {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    JSONObject result = new JSONObject(((Map<?, ?>) msg.obj).get("result").toString());
                    call("/test/payNotify", "outTradeNo=" + result.getJSONObject("alipay_trade_app_pay_response").getString("out_trade_no"));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                app.handleMessage(msg);
            }
        };
    }

    /** Destroys a tab's view and builds it again, as a back stack or a pager does, while the fragment lives on. */
    public static void rebuildView(Fragment fragment) {
        fragment.requireFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.requireFragmentManager().beginTransaction().attach(fragment).commitNow();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
