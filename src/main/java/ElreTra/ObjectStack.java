package ElreTra;

import java.util.Vector;

/**
 * Stack class where objects can be push and phopped.
 * 
 */
public class ObjectStack {

  /**
   * The top of the stack is the last element of the vector.
   */
  private Vector items = new Vector();

  /**
   * Push an object to the stack.
   * 
   * @param item
   *            object to push
   */
  public void push(Object item) {
    items.add(item);
  }

  /**
   * Pop an object off of the stack.
   * 
   * @return the object spopped
   * @exception AppException
   *                throws an exception if the stack is empty
   */
  public Object pop() {
    // An empty stack raises AppException 3501.
    if (isEmpty())
      throw new AppException(3501, "Stack is empty.");
    Object ret = items.get(this.size() - 1);
    items.removeElementAt(this.size() - 1);
    return ret;
  }

  /**
   * Returns the object at the top of the stack.
   * 
   * @return the object at the top of the stack
   */
  public Object peek() {
    if (this.isEmpty())
      throw new AppException(3501, "Stack is empty.");
    return (items.get(this.size() - 1));
  }

  /**
   * Returns the size of the stack.
   * 
   * @return the size of the stack
   */
  public int size() {
    return items.size();
  }

  /**
   * Returns true if the stack is empty.
   * 
   * @return true if the stack is empty
   */
  public boolean isEmpty() {
    return (size() == 0);
  }

  /**
   * Clears the stack.
   */
  public void clear() {
    items.clear();
  }

  /**
   * Returns the object from the stack located at items.size() - index - 1.
   * 
   * @param index
   *            index of the stack that you want to peek at.
   */
  public Object peekAt(int index) {
    // peekAt(0) is the top, the same as peek; size() - 1 is the bottom. There is no empty check,
    // so an index out of range throws from Vector.
    return items.get(this.size() - index - 1);
  }

}
