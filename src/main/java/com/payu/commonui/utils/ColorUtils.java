package com.payu.commonui.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ColorUtils {
    /**
     * The #RRGGBB and #AARRGGBB forms that Color.parseColor takes.
     */
    public static final Pattern HEX_PATTERN = Pattern.compile("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$");
    /**
     * The matcher of the latest colour check.
     */
    public static Matcher hexMatcher;

    private ColorUtils() {
    }
}
