package com.ralrizo.elock.util;

import java.util.Locale;

/**
 * The language and region the device is set to.
 */
public class LocaleUtils {

    /**
     * @return the language code, e.g. "zh" or "en"
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * @return the country code, e.g. "CN" or "US"
     */
    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }
}
