package com.market.bee.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Register, log in and make an authorised call against the backend replacement, over HTTP. */
public class BackendRoundTripTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject post(String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder("platform=1&version=1.5.1&mac=test-device");
        for (int n = 0; n < kv.length; n += 2) form.append('&').append(kv[n]).append('=').append(URLEncoder.encode(kv[n + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(server.apiUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            for (int b; (b = in.read()) >= 0; ) out.write(b);
        }
        return JsonParser.parseString(new String(out.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void registerLoginAndUseTheToken() throws Exception {
        String phone = "13912345678";
        assertEquals(200, post("user/sendCode", "phone", phone).get("code").getAsInt());
        assertEquals(402, post("user/register", "phone", phone, "code", "x", "password", "secret1").get("code").getAsInt());
        JsonObject reg = post("user/register", "phone", phone, "code", server.smsCode(phone), "password", "secret1");
        assertEquals(200, reg.get("code").getAsInt());
        assertFalse(reg.getAsJsonObject("data").get("token").getAsString().isEmpty());

        assertEquals(401, post("user/login", "phone", phone, "password", "wrong").get("code").getAsInt());
        String token = post("user/login", "phone", phone, "password", "secret1").getAsJsonObject("data").get("token").getAsString();

        assertEquals(700, post("user/updateUser", "name", "Bee tester").get("code").getAsInt());
        JsonObject user = post("user/updateUser", "token", token, "name", "Bee tester", "sex", "2").getAsJsonObject("data");
        assertEquals("Bee tester", user.get("name").getAsString());
        JsonObject wallet = post("user/myWallet", "token", token).getAsJsonObject("data");
        assertEquals(0, wallet.get("is_set_pay_password").getAsInt());
        assertEquals(1, post("user/myMacList", "token", token).getAsJsonArray("data").size());
    }
}
