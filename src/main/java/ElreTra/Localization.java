package ElreTra;

/**
 * The language of the driver's messages and of the licence site it asks ("en" by default).
 */
public final class Localization {
    private static volatile String language = "en";

    private Localization() {
    }

    public static void setLanguage(String lang) {
        language = lang;
    }

    public static String getLanguage() {
        return language;
    }
}
