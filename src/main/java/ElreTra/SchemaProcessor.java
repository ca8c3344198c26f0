package ElreTra;

/**
 * A part that takes part in building or using the schema. Each implementation has its own entry
 * points, declared by its base class.
 */
public interface SchemaProcessor {
}
