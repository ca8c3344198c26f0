package ElreTra;

import java.util.Map;

/**
 * Single entry point for running a named action with a map of input properties.
 */
public abstract interface ActionInvoker {

    /**
     * Invoke the action with the given name and input properties.
     * @param actionName Name of the action.
     * @param inputs Input Properties (name/value pairs).
     * @return Returns the results of the action invocation.
     */
    public Object invoke(String actionName, Map inputs) throws Exception;
    
}
