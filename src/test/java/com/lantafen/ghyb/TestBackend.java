package com.lantafen.ghyb;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.api.ApiClient;
import app.base.BaseApplication;
import app.net.RemoteHelper;
import app.util.SpUtils;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stub.server.BackendServer;
import stub.server.SmsGateway;

/** Test helper: a fresh backend replacement per test, the app pointed at it, and waiting for replies. */
public final class TestBackend {
    public static BackendServer server;

    /** Starts a fresh backend replacement and points the app's network singletons at it. */
    public static BackendServer start() {
        if (server != null) server.stop();
        server = BackendServer.start(0);
        System.setProperty("ghyb.baseUrl", server.baseUrl());
        RemoteHelper.instance = null;
        ApiClient.SingletonHolder.instance = new ApiClient();
        return server;
    }

    /** Runs the main looper until done holds (replies arrive on the main thread); false after 5 s. */
    public static boolean waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return false;
    }

    /** Logs phone in at the server directly and stores the token where the app keeps it. */
    public static String login(String phone) {
        post("api/user/getCode", "mobile=" + phone, "");
        String token = JsonParser.parseString(post("api/user/login", "mobile=" + phone + "&code="
                + SmsGateway.lastCode(phone), "")).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        SpUtils.put(BaseApplication.getContext(), "token", token);
        return token;
    }

    /** A form POST to the server, as the app sends it; returns the body. */
    public static String post(String path, String form, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("token", token);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
