/*
 * Pair of two objects built through PairBase, with mode set to 1.
 */
package ElreTra;

public class OrderedPair extends PairBase
{
   public OrderedPair( Object first, Object second )
   {  super( first, second );
      setMode( 1 );
   }
}
