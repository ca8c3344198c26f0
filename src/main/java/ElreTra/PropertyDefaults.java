package ElreTra;

import java.util.EnumMap;
import java.util.Map;

/**
 * The values of the product-level settings. The driver prefers no cache options.
 */
public final class PropertyDefaults {
    public static final PropertyDefaults instance = new PropertyDefaults();

    private final Map<ProductProperty, String> values = new EnumMap<>(ProductProperty.class);

    private PropertyDefaults() {
        values.put(ProductProperty.PreferredCacheOptions, "");
    }

    public String getValue(ProductProperty property) {
        return values.get(property);
    }
}
