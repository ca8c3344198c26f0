/*
 * Completes an ORDER BY for rows that arrive already sorted by the first sort spec. Each run of
 * rows with an equal partial key is buffered in a map keyed by the second spec and released when
 * the partial key changes. configure must run first; if it finds no qualifying pair of specs,
 * sortRows returns its input untouched.
 */
package ElreTra;

import java.util.ArrayList;
import java.util.List;

//consumer calls sortRows and gets as many rows as possible
class PartialOrderBuffer
{  private SortSpec partial; 		
   private SortSpec completion;
   
   /**
    * Kept between sortRows calls, so a run can span batches.
    */
   private SortKey lastValue;
   
   private KeyGroupMap<SortKey,Row> map;
   private QueryContext qctx;
   
   public void configure( List<SortSpec> sortList, QueryContext qctx ) throws Exception 
   {
      // Only the first two specs are examined, and both must qualify.
      if( sortList != null && sortList.size() > 1 )
      {  SortSpec spec1 = sortList.get( 0 );
         SortSpec spec2 = sortList.get( 1 );
         if( spec1.isPartialSort() )
         {  if( spec2.canCompleteSort() )
            {  //can complete ORDER BY with spec2 instead of sorting 
               partial = spec1;
                  completion = spec2;
            }   
         }   
      }      
      this.qctx = qctx;
      
      if( partial != null )
      {	 ConnectionLogger log = qctx.getSession().getLogger();
    	 if( log != null ) log.log( 3, LogCategory.QUERY, "ORDER BY will be completed with partial list : {0}", new Object[]{ 
          ((OrderByList) completion).getItems() } );
      
      	 // Both specs are prepared with the context before any key is evaluated.
      	 completion.prepare( qctx ); //qctx is needed to compare 
         partial.prepare( qctx );
         
         map = new KeyGroupMap<SortKey,Row>( qctx );
      }
      //else no ordering, can produce immediately
   }
   
   private void flushGroups( List<Row> rowList )
   {  for( Row row : map.values() )
      {   rowList.add( row );
      }
      map.clear();
   }
   
   public List<Row> sortRows( List<Row> rowList, boolean isFinal  ) throws Exception 
   {  if( partial == null )
      {  return rowList;
      }
      
      List<Row> outRows = new ArrayList<Row>();      
      for( Row inRow : rowList )
      {  SortKey key = (SortKey) partial.evaluateKey( inRow );
         if( lastValue != null )
         {  if( lastValue.compare( key, qctx ) != 0 )
            {  //flush
               flushGroups( outRows );
            }
         }   
         lastValue = key;
         
         SortKey fullKey = (SortKey) completion.evaluateKey( inRow );
         map.put( fullKey, inRow );
      }
      // Without isFinal the last run stays buffered for the next call.
      if( isFinal )
      {  flushGroups( outRows );	
      }
      return outRows;
   }
}
