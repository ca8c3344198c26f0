package ElreTra;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

/**
 * A log target
 */
public class LogHandle 
{
    /**
     * Registry for log handles
     */
	private static Hashtable registry = new Hashtable();
    
    /**
     * Reference to the implementing sink
     */
	private LogSink sink;
    /**
     * Logging level
     */
	private int level;

	/**
	 * Creates a new log handle
	 * 
	 * @param _sink Implementing sink
	 * @param _level Logging level
	 */
	private LogHandle(LogSink _sink, int _level)
	{
		sink = _sink;
		level = _level;
	}

	/**
	 * Writes a message to the sink
	 * 
	 * @param msg Log message
	 */
	public void write(String msg)
	{
		sink.write(msg);
	}

	/**
	 * Writes a structured message to the sink
	 * 
	 * @param msg Log message
	 */
	public void write(LogRecord msg)
	{
		if(sink != null)
			sink.write(msg);
	}

	/**
	 * Writes a structured message to the sink
	 * 
	 * @param msg Log message
	 */
	public void write(LogMessage msg)
	{
		sink.write(msg);
	}

	/**
	 * Detaches this handle from its sink; the sink is released once no handle uses it.
	 */
	public void close()
	{
		if(sink != null && sink.releaseReference() == 0)
			releaseAsync(sink.getUri());
	}

	/**
	 * Sets the size at which a file sink starts a new file and how many old files it keeps
	 */
	public void setLimits(long maxFileSize, int maxFileCount)
	{
		if(sink != null)
			sink.setLimits(maxFileSize, maxFileCount);
	}

	/**
	 * Returns the output of the sink
	 * 
	 * @return Sink output
	 */
	public String getOutput()
	{
		return sink.getOutput();
	}

	/**
	 * Returns the logging level
	 * 
	 * @return Logging level
	 */
	public int getLevel()
	{
		return level;
	}
	
	
    /**
     * Prints a standard warning to the sink
     * 
     * @param msg Log message
     */
	public void warn(String msg)
	{
		sink.warn(msg);
	}

	
    /**
     * Prints an error to the sink
     * 
     * @param msg Log message
     */
    public void error(String msg)
    {
        sink.error(msg);
    }

	/**
	 * Creates a new log handle with an instance name
	 * 
	 * @param uri Sink uri
	 * @param level Logging level
	 * @param uid Instance name
	 */
	public static LogHandle create(String uri, int level, String uid)
	{
		return create(
		    null, uri, level, uid, -1, null);
	}


	/**
	 * Creates a new log handle with an instance name
	 * 
	 * @param prefix Subsystem uri
	 * @param uri Sink uri
	 * @param level Logging level
	 * @param uid Instance name
	 * @param start Start event number
	 * @param owner Owner object, if any
	 */
	public static LogHandle create(
	    String prefix, String uri, int level, 
			String uid, int start, Object owner)
	{
	    // Determine sink type
	    int stype =
	        sinkTypeOf(uri);
	    
	    // Look up target
	    String loc = 
	        resolvePath(uri, stype);
		
		// Global or private logging?
		if(SettingsUtils.isEmpty(loc))
			return new LogHandle(null, level);
		
		// Make sure we use decorated uri
		if(prefix != null)
			uri = prefix + uri;
		
		// Add owner identification, if needed
		if(owner != null)
			uri += ("_" + System.identityHashCode(owner));
		
		// Registry keys are uppercased; release() looks up the key as given, so callers must pass
		// this uppercased form.
		uri = uri.toUpperCase();
		
		// Find out if we already have such a sink
		LogSink sink;
		// Lookup, creation and acquire share one lock so release() cannot drop a sink between
		// lookup and acquire.
		synchronized(registry)
		{
			// Find running sink 
			// to be shared
			sink = awaitEntry(uri);
			
			// Else create a new one
			if(sink == null)
			{
				sink = new LogSink(
		            uri, loc, stype);			
				sink.setInstanceName(SettingsUtils.normalizeName(uid));
				sink.setStartEventNumber(start);
				// Suffixing with the owner's identity hash gives each owner its own sink under an
				// otherwise equal uri.
				registry.put(uri, sink);
			}
			
			sink.acquire();
		}
					
		// Report the handle
		return new LogHandle(sink, level);
	}
	
	
    /**
     * Resolves a physical target name
     * 
     * @param uri Target uri
     * @param stype Logging sink type
     */
    private static String resolvePath(String uri, int stype)
    {
        // Only file sinks (type 1) are resolved; other types keep the uri. A path that cannot be
        // canonicalized yields null, which makes create return a handle without a sink.
        String loc = uri;
        
        // If we are logging to a file
        if((loc != null) && (stype == 1))
        {
            // Resolve canonical file name
            File f = new File(loc); 
            
            try
            {
                loc = f.getCanonicalPath();
            }
            catch(IOException e)
            {
                // Cannot be represented locally
                loc = null;
            }
        }
        
        return loc;
    }
	
	
	/**
	 * Detaches a sink from a log handle
	 * 
	 * @param uri Sink uri
	 */
	public static void release(String uri)
	{
		// Null target was a global or private handle
		if(SettingsUtils.isEmpty(uri))
			return;

		// Find existing entry an release it
		LogSink hdl = null;
		// Sinks with a nonzero reference count or already closing are left alone.
		synchronized(registry)
		{
			// Get currently active handle
			hdl = 
				(LogSink)registry.get(uri);
			if(hdl == null)
				return;
			
			// Already dead
			if(hdl.isClosing())
				return;
			
			// Still being used
			if(hdl.getReferenceCount() != 0)
				return;
			
			// Make sure that no-one can
			// turn this handle back
			if(!hdl.isActive())
				registry.remove(uri);
		}
		
		// Drain unwritten events first
		hdl.flush();
		// Flush and close run outside the lock so other callers of the registry are not blocked
		// meanwhile.
		hdl.close();
		
		// If this is an active handle, unregister it
		if(hdl.isActive()) 			
		{
			synchronized(registry)
			{
				registry.remove(uri);
				// Wakes threads in awaitEntry waiting for this closing sink to leave the registry.
				registry.notifyAll();
			}
		}
	}
	
	
	/**
	 * Lookup a log sink and wait until it has died
	 * 
	 * @param uri Sink uri
	 */
	private static LogSink awaitEntry(String uri)
	{
		// Lookup active sink
	    LogSink hdl =
	        (LogSink)registry.get(uri);
	    
	    // Sink is closing?
	    InterruptedException ce = null;
	    // Must run while holding the registry monitor, since wait() releases it; loops until no
	    // closing sink remains under this uri.
	    while(hdl != null && hdl.isClosing())
	    {
		    // Wait until dead, to open it up again
		    // afterwards (have a shared sink)
            try
            {
				registry.wait();
				
			}
            catch(InterruptedException e)
            {
            	// The interruption is remembered and handled after the loop, so waiting continues
            	// until the closing sink has gone.
            	ce = e;
            }
            
            // Check status again after being notified.
            hdl =
                (LogSink)registry.get(uri);
        }
		
		// Handle a pending interruption
	    ThreadUtils.handleInterrupt(ce);
		
		return hdl;
	}
	


	/**
     * Release a log target asynchronously
     * 
     * @param uri Sink uri
     */
    public static void releaseAsync(final String uri)
    {
    	// As a daemon the thread does not keep the JVM alive, so the release may not finish at
    	// exit.
    	Thread l = ThreadManager.instance.newThread(new Runnable()
    		{
	    		@Override
	    		public void run()
	    		{
	    			release(uri);
	    		}
    		});
    	
    	// Finish when JVM exits
    	l.setDaemon(true);
    	
    	// Go
    	l.start();
    }
    

	/**
     * Writes a message to the sink
	 * 
	 * @param vl Logging level
	 * @param msg Log message
	 */
	public void write(int vl, String msg)
	{
		write(vl, msg, null, true);
	}
	
	
	/**
     * Writes a message to the sink
	 * 
	 * @param vl Logging level
	 * @param msg Log message
	 * @param params Log parameters
	 * @param filter Enable filtering
	 */
	public void write(int vl, String msg, String[] params, boolean filter)
	{
		// Without an enabled sink, no need to try
		if(sink == null || !sink.isEnabled())
			return;
		
		// Message must exist
		if(msg == null)
			return;
		
		// Only lower levels will be printed (-1 always)
		if(vl != -1 && vl > level)
			return;
		
		// Call implementing sink
		sink.write(vl, msg, params, filter);
	}
	
	
    /**
     * Returns the type of a sink uri
     * 
     * @param _uri Sink uri
     */
    public static int sinkTypeOf(String _uri)
    {
    	// Determine sink type
    	if(SettingsUtils.startsWith(_uri, "SINKEVENT://", true))
    		return 3;
    	else
    	if(SettingsUtils.startsWith(_uri, "STDOUT://", true))
    		return 2;
    	else
    	if(SettingsUtils.startsWith(_uri, "JAVALOG://", true))
    		return 4;
    	else
    	if(SettingsUtils.startsWith(_uri, "CUSTOM://", true))
    		return 5;
    	else
    		return 1;
    }
}
