package ElreTra;

/**
 * Product-level settings that other products (such as a sync tool) read from the driver.
 */
public enum ProductProperty {
    PreferredCacheOptions
}
