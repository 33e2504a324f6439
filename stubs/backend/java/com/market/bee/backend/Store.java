/*
 * Backend replacement (stand-in for the app's server at UrlConfig.getApiUrl()): the in-memory store.
 * Tables are Gson JSON arrays loaded from stubs/backend/seed.json, with "{base}" replaced by this server's URL.
 */
package com.market.bee.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

class Store {
    static final Gson GSON = new Gson();

    /** A non-success answer: code and message go into the envelope. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    final JsonObject db;
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    final Set<String> marks = ConcurrentHashMap.newKeySet();      // likes and reads: "kind:userId:targetId"
    final Set<String> uploadTokens = ConcurrentHashMap.newKeySet();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();

    Store(String seed, String base) {
        db = JsonParser.parseString(seed.replace("{base}", base)).getAsJsonObject();
    }

    JsonObject conf(String name) {
        return db.getAsJsonObject(name);
    }

    JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    List<JsonObject> all(String name) {
        return where(name, o -> true);
    }

    List<JsonObject> where(String name, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(name)) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject find(String name, String key, Object value) {
        List<JsonObject> l = where(name, o -> String.valueOf(value).equals(s(o, key)));
        return l.isEmpty() ? null : l.get(0);
    }

    JsonObject get(String name, Object id) {
        JsonObject o = find(name, "id", id);
        if (o == null) throw new Fail(404, "内容不存在");
        return o;
    }

    JsonObject add(String name, JsonObject o) {
        int max = 0;
        for (JsonElement e : table(name)) max = Math.max(max, i(e.getAsJsonObject(), "id"));
        o.addProperty("id", max + 1);
        table(name).add(o);
        return o;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        return num(s(o, k));
    }

    static int num(String v) {
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void inc(JsonObject o, String k, int by) {
        o.addProperty(k, i(o, k) + by);
    }

    /** Builds an object from key, value pairs (values: strings, numbers, JSON, lists of JSON). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n < kv.length; n += 2) o.add((String) kv[n], json(kv[n + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(json(x));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    /** A ListResult page: {count, list, page, perpage}. */
    static JsonObject page(List<? extends JsonElement> all, int page, int perpage) {
        if (page < 1) page = 1;
        if (perpage < 1) perpage = 10;
        int from = Math.min(all.size(), (page - 1) * perpage);
        return obj("count", all.size(), "list", all.subList(from, Math.min(all.size(), from + perpage)),
                "page", page, "perpage", perpage);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
