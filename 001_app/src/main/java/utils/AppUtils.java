package utils;

/**
 * Helpers on app version strings.
 */
public final class AppUtils {

    private AppUtils() {}

    /**
     * "x.y.z" as one comparable number, each part worth two decimal digits: "0.3.1" gives 301 and
     * "1.10.2" gives 11002. Missing parts count as 0; a part that is not a number throws
     * NumberFormatException.
     */
    public static int versionToNumber(String version) {
        String[] parts = version.trim().split("\\.");
        int number = 0;
        for (int i = 0; i < 3; i++) {
            number = number * 100 + (i < parts.length ? Integer.parseInt(parts[i].trim()) : 0);
        }
        return number;
    }
}
