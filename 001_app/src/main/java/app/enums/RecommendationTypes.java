package app.enums;

/**
 * The recommendation list types (VIDEOS, APPS) as int ids: each type's id is its ordinal plus one,
 * so 0 never stands for a type.
 */
public final class RecommendationTypes {
    public static final int VIDEOS = 1;
    public static final int APPS = 2;

    private RecommendationTypes() {
    }

    /**
     * The ids of the first {@code count} types in declaration order; RecommendationActivity indexes
     * it with the "type" extra.
     */
    public static int[] values(int count) {
        int[] ids = new int[count];
        for (int i = 0; i < count; i++) {
            ids[i] = i + 1;
        }
        return ids;
    }

    public static int ordinalOf(int id) {
        if (id == 0) {
            throw new NullPointerException("type");
        }
        return id - 1;
    }
}
