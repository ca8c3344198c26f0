package ElreTra;

/**
 * A condition ColumnCollection.filter keeps columns by: a search technique (see
 * ColumnCollection.matches), the value, and the name of the key compared (null for the default).
 */
public class ColumnFilter {
    public final int searchTechnique;
    public final String value;
    public final String filterBy;

    public ColumnFilter(int searchTechnique, String value, String filterBy) {
        this.searchTechnique = searchTechnique;
        this.value = value;
        this.filterBy = filterBy;
    }
}
