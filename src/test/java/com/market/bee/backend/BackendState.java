package com.market.bee.backend;

import com.google.gson.JsonObject;
import com.market.bee.StartApp;

import java.util.List;

/** Test access to the backend replacement StartApp runs: its SMS codes, tables and config. */
public final class BackendState {
    private static BackendServer server() throws Exception {
        StartApp.backendUrl();
        java.lang.reflect.Field f = StartApp.class.getDeclaredField("backend");
        f.setAccessible(true);
        return (BackendServer) f.get(null);
    }

    public static String sms(String phone) throws Exception {
        return server().smsCode(phone);
    }

    public static List<JsonObject> rows(String table) throws Exception {
        return server().st.all(table);
    }

    /** The URL query of the route's last request. */
    public static String query(String route) throws Exception {
        return server().queries.get(route);
    }

    public static JsonObject conf(String name) throws Exception {
        return server().st.conf(name);
    }

    /** Adds a row to a table under the backend's lock (it gets the next id); returns it. */
    public static JsonObject add(String table, JsonObject row) throws Exception {
        BackendServer s = server();
        synchronized (s.st) {
            return s.st.add(table, row);
        }
    }

    /** Removes a row added by {@link #add}. */
    public static void remove(String table, JsonObject row) throws Exception {
        BackendServer s = server();
        synchronized (s.st) {
            s.st.table(table).remove(row);
        }
    }
}
