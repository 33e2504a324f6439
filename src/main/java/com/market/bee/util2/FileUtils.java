package com.market.bee.util2;

import android.net.Uri;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * File-name, size, URI and input-text helpers.
 */
public class FileUtils {

    public static final Charset CHARSET = Charset.forName("UTF-8");

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** The extension after the last dot, without the dot; "" when there is none. */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        return dot > slash ? path.substring(dot + 1) : "";
    }

    /** Whether the path or URL (query ignored) names a .gif file. */
    public static boolean isGif(String url) {
        if (url == null) {
            return false;
        }
        int query = url.indexOf('?');
        return getExtension(query >= 0 ? url.substring(0, query) : url).equalsIgnoreCase("gif");
    }

    /** The action of a scheme URI, its host: "auth" for bee://auth?gameName=x. */
    public static String getUriAction(String uri) {
        return Uri.parse(uri).getHost();
    }

    /** The query parameters of a URI. */
    public static Map<String, String> getUriParams(String uri) {
        Uri parsed = Uri.parse(uri);
        Map<String, String> params = new HashMap<>();
        for (String name : parsed.getQueryParameterNames()) {
            params.put(name, parsed.getQueryParameter(name));
        }
        return params;
    }

    /** A byte count for display, e.g. 0B, 12.5KB, 3.2MB. */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(String text) {
        return text != null && text.matches("1\\d{10}");
    }

    /** A login password: 6 to 16 letters or digits. */
    public static boolean isValidPassword(String text) {
        return text != null && text.matches("[0-9A-Za-z]{6,16}");
    }
}
