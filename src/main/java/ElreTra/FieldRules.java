package ElreTra;

import java.util.Set;

/**
 * The rules that tell which parts of Linear's schema become tables and columns, and how.
 */
public final class FieldRules {
    /** Record types that get no table: their records are only readable by workspace admins. */
    public static final Set<String> SKIPPED_TYPES = Set.of("AuditEntry");
    /** Fields never given an orderBy, even where the sort input lists them. */
    public static final Set<String> NO_SORT_FIELDS = Set.of("id");

    private FieldRules() {
    }

    /**
     * Whether a scalar list field of the collection is shown by another table rather than as a
     * column; none of Linear's is so far, so every scalar list is a column.
     */
    public static boolean isHandledElsewhere(String collectionName, String fieldName) {
        return false;
    }

    /**
     * Whether an optional create input without a column of its own gets a write-only column: the
     * inputs that set references (names ending in Id or Ids, such as subscriberIds).
     */
    public static boolean allowsWriteOnly(String collectionName, String inputName) {
        return inputName.endsWith("Id") || inputName.endsWith("Ids");
    }

    /** Whether the relation is one of the authenticated user's (its parent is the viewer field). */
    public static boolean isViewerRelation(String parentTypeName, String fieldName) {
        return "viewer".equals(parentTypeName) && !SettingsUtils.isEmpty(fieldName);
    }

    /** The text on one line, its runs of white space made one space; null stays null. */
    public static String sanitize(String description) {
        return description == null ? null : description.replaceAll("\\s+", " ").trim();
    }

    /** A table's description: sanitized, and ending as a sentence does. */
    public static String formatDescription(String description) {
        String d = SettingsUtils.nullToEmpty(sanitize(description));
        return d.isEmpty() || d.endsWith(".") ? d : d + ".";
    }
}
