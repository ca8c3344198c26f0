package ElreTra;

/**
 * What one mutation gave back: its output columns, such as success and the record's id.
 */
public class ModifyResultRow extends ResultRow {
    /** Whether the service reported the change done (a mutation without a success output counts as done). */
    public boolean isSuccess() {
        return get("success") == null || SettingsUtils.toBoolean(get("success"), false);
    }
}
