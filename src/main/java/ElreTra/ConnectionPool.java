package ElreTra;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;

/**
 * The connections of one connection string when UseConnectionPooling is on. At most PoolMaxSize
 * are open at once; a further request waits up to PoolWaitTime seconds for one to come back.
 * Settings idle for longer than PoolIdleTimeout seconds are dropped, down to PoolMinSize.
 */
class ConnectionPool {
    private final String key;
    private final Map<String, Object> properties;
    private final int maxSize;
    private final int minSize;
    private final long idleTimeoutMillis;
    private final long waitMillis;
    private final Deque<ConnectionSettings> idle = new ArrayDeque<>();
    private final Deque<Long> idleSince = new ArrayDeque<>();
    private int inUse;
    private boolean cleared;

    ConnectionPool(String key, Map<String, Object> properties) {
        this.key = key;
        this.properties = properties;
        this.maxSize = intSetting("poolmaxsize", 100);
        this.minSize = intSetting("poolminsize", 1);
        this.idleTimeoutMillis = intSetting("poolidletimeout", 60) * 1000L;
        this.waitMillis = intSetting("poolwaittime", 60) * 1000L;
    }

    private int intSetting(String name, int defaultValue) {
        Object value = properties.get(name);
        return SettingsUtils.toInt(value == null ? null : value.toString(), defaultValue);
    }

    synchronized ConnectionSettings acquire() throws DriverException {
        long deadline = System.currentTimeMillis() + waitMillis;
        while (idle.isEmpty() && inUse >= maxSize) {
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) {
                throw DriverErrors.create(ErrorCategory.CORE, "No pooled connection came free within {0} seconds (PoolMaxSize is {1}).",
                        new Object[] { waitMillis / 1000, maxSize });
            }
            try {
                wait(left);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw DriverErrors.create(ErrorCategory.CORE, e, "Interrupted while waiting for a pooled connection.", null);
            }
        }
        long now = System.currentTimeMillis();
        while (idle.size() > minSize && now - idleSince.peekLast() > idleTimeoutMillis) {
            idle.removeLast();
            idleSince.removeLast();
        }
        inUse++;
        if (!idle.isEmpty()) {
            idleSince.removeFirst();
            return idle.removeFirst();
        }
        return new ConnectionSettings(properties, key, this);
    }

    synchronized void release(ConnectionSettings settings) {
        inUse--;
        if (!cleared) {
            idle.addFirst(settings);
            idleSince.addFirst(System.currentTimeMillis());
        }
        notifyAll();
    }

    /** Drops the idle settings; those in use are dropped when their connections close. */
    synchronized void clear() {
        cleared = true;
        idle.clear();
        idleSince.clear();
    }
}
