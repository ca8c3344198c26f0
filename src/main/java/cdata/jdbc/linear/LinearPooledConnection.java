/*
 * Wraps one physical JDBC connection as a pooled connection, hands out a single lazily created
 * logical connection over it, and sends close and error events to registered listeners.
 * getConnection returns the same logical wrapper on every call until close clears it. close shuts
 * the wrapper first, then the physical connection, and then drops all listeners. The physical and
 * logical connections are guarded by the instance lock, and the listener list by its own separate
 * lock. Statement event listeners are not supported.
 */
package cdata.jdbc.linear;

import core.LogicalConnection;
import ElreTra.ConnectionUtils;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;
import javax.sql.StatementEventListener;

public class LinearPooledConnection
  implements PooledConnection
{
  private final Vector<ConnectionEventListener> listeners = new Vector<>();
  private Connection physicalConnection;
  private Connection wrappedConnection;
  
  LinearPooledConnection(Connection physical)
    throws SQLException
  {
    this.physicalConnection = physical;
    this.wrappedConnection = null;
  }
  
  @Override
  public synchronized Connection getConnection()
    throws SQLException
  {
    if (this.physicalConnection == null) {
      SQLException error = ConnectionUtils.createException("Invalid physical connection.");
      // An error event goes to the listeners before the throw, but after close() the list is
      // empty, so only the caller sees the failure.
      fireConnectionEvent(2, error);
      throw error;
    }
    if (this.wrappedConnection == null) {
      // Created only on the first call and then reused, so repeated calls share one logical
      // connection until close() resets the field.
      this.wrappedConnection = new LogicalConnection(this.physicalConnection, this);
    }
    return this.wrappedConnection;
  }
  
  @Override
  public void addConnectionEventListener(ConnectionEventListener listener)
  {
    synchronized (this.listeners)
    {
      this.listeners.add(listener);
    }
  }
  
  @Override
  public void close()
    throws SQLException
  {
    synchronized (this)
    {
      if (null != this.wrappedConnection)
      {
        // The logical wrapper is closed before the physical connection it sits on, and both fields
        // are nulled so a second close() does nothing.
        this.wrappedConnection.close();
        this.wrappedConnection = null;
      }
      if (null != this.physicalConnection)
      {
        this.physicalConnection.close();
        this.physicalConnection = null;
      }
    }
    // Clearing happens under the listener lock after the instance lock is released, so the two
    // locks are never held together here.
    synchronized (this.listeners)
    {
      this.listeners.clear();
    }
  }
  
  @Override
  public void removeConnectionEventListener(ConnectionEventListener listener)
  {
    synchronized (this.listeners)
    {
      this.listeners.remove(listener);
    }
  }
  
  @Override
  public void addStatementEventListener(StatementEventListener listener)
  {
    throw new UnsupportedOperationException("Not supported yet.");
  }
  
  @Override
  public void removeStatementEventListener(StatementEventListener listener)
  {
    throw new UnsupportedOperationException("Not supported yet.");
  }
  
  // Event type 1 notifies a close, 2 an error; other types are ignored.
  public void fireConnectionEvent(int type, Exception ex)
  {
    synchronized (this.listeners)
    {
      for (int i = 0; i < this.listeners.size(); i++)
      {
        ConnectionEventListener listener = this.listeners.elementAt(i);
        if (listener != null)
        {
          // A fresh event is built for each listener, each carrying the exception as passed
          // through ConnectionUtils.wrapException.
          ConnectionEvent event = new ConnectionEvent(this, ConnectionUtils.wrapException(ex));
          switch (type)
          {
          case 1: 
            listener.connectionClosed(event);
            break;
          case 2: 
            listener.connectionErrorOccurred(event);
          }
        }
      }
    }
  }
}
