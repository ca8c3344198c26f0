/*
 * Wraps a caller-supplied factory and the stores it returns, and gives each wrapped object typed
 * methods. Each wrapper passes its method names to the superclass constructor, and each typed
 * method forwards by name and explicit parameter types through the inherited call helper.
 */
package ElreTra;

/**
 * Calls the object given to LinearDriver.setTokenStoreFactory, of ITokenStoreFactory's shape, and
 * the stores it gives, of ITokenStore's shape.
 */
public class TokenStoreFactoryAdapter extends ReflectiveAdapter {
    public TokenStoreFactoryAdapter(Object factory) {
        super(factory, "getStore");
    }

    public Store getStore(String storeName) throws Exception {
        // Every call wraps the factory's result in a new Store, so asking twice for the same name
        // gives two separate wrappers.
        return new Store(call("getStore", new Class<?>[] { String.class }, storeName));
    }

    public static class Store extends ReflectiveAdapter {
        Store(Object store) {
            super(store, "readToken", "writeToken", "acquireLock", "releaseLock");
        }

        public String readToken(String tokenName) throws Exception {
            // The result is cast to String, so a store that returns any other type fails here with
            // a ClassCastException.
            return (String) call("readToken", new Class<?>[] { String.class }, tokenName);
        }

        public void writeToken(String tokenName, String tokenValue) throws Exception {
            call("writeToken", new Class<?>[] { String.class, String.class }, tokenName, tokenValue);
        }

        public void acquireLock(String lockName, int waitSeconds) throws Exception {
            call("acquireLock", new Class<?>[] { String.class, int.class }, lockName, waitSeconds);
        }

        public void releaseLock(String lockName) throws Exception {
            call("releaseLock", new Class<?>[] { String.class }, lockName);
        }
    }
}
