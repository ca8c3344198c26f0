package ElreTra;

public class OrderedPair extends PairBase
{
   public OrderedPair( Object anObject, Object anObject1 )
   {  super( anObject, anObject1 );
      // This differs from its base only by setting mode 1 at construction.
      setMode( 1 );
   }
}
