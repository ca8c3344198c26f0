package ElreTra;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

class MergeJoinOperator extends JoinOperator {
  private List<ColumnReference> masterKeys;  
  private Condition filter;
  
	MergeJoinOperator(List<ColumnReference> masterKeys,
			QueryContext context) {
		super(context);
		this.masterKeys = masterKeys;
	}
	
	/**
	 * With no condition yet, the second one is returned as is, so the first equality is not
	 * wrapped.
	 */
	private Condition andConditions(Condition filter1, Condition filter2) {
    if (filter1 == null) {
      return filter2;
    }

    LogicalExpression conj =
      new LogicalExpression(filter1.getExpression(), LogicalOperator.And, filter2.getExpression());
    
    ConjunctionCondition group = new ConjunctionCondition(conj, null, null, false);
    
    group.setFirst(filter1);
    group.setSecond(filter2);
    
    return group;
  }
	
	private boolean matchesFilter(Row conjunctionRow) throws Exception {
		return (filter != null
				&& filter.evaluate(conjunctionRow).equals(EvalResult.TRUE));
	}
	
	/**
	 * Builds one AND chain of equalities between master keys and the shifted right-side key
	 * columns. Only the first equality group of each source is read.
	 */
	void setupMasterKeys(JoinConjunction conjunction, int rightSideIndex) throws Exception {
		HashSet<ColumnReference> keys = null;
		try {
			if (conjunction != null) {
				keys = new HashSet<ColumnReference>();
				Condition result = null;
				for (JoinSource source : conjunction.keySet()) {
					ConditionList filters = conjunction.get(source);

					ColumnReference key = source.getKeyColumn().copy();
					// The shift makes the key address its position in the combined row.
					key.setIndex(key.getIndex() + rightSideIndex);
					// only the first group of equalities is used
					Iterator<EqualityGroup> iterator = filters.iterator();
					if (iterator.hasNext()) {
						for (ComparisonExpression eq : iterator.next()) {
							if (eq.getOperator() != ComparisonOperator.EQUAL) {
								continue;
							}
							for (ColumnReference masterKey : masterKeys) {
								ColumnReference leftSide = eq.getLeft().getColumn();
								if (SettingsUtils
										.equalsIgnoreCase(leftSide.getColumnName(), masterKey.getColumnName())
										&& SettingsUtils.equalsIgnoreCase(
												leftSide.getTable()
														.getName(),
												masterKey.getTable()
														.getName())) {
									keys.add(masterKey);
									// master key matched, add an equality to the condition
									ColumnReference left = leftSide.copy();
									ComparisonExpression keyEq = new ComparisonExpression(
											left.toExpression(),
											ComparisonOperator.EQUAL,
											key.toExpression());
									ComparisonCondition condition = new ComparisonCondition(
											keyEq, null, null, false);
									condition.setLeftColumn(left);
									condition.setRightColumn(key);
									condition.setBinding(conjunction.getBinding());
									
									result = andConditions(result, condition);
								}
							}
						}
					}
				}
				
				filter = result;
			}
		} finally {
			// Failure clears the filter so matchesFilter rejects every row. It throws unless every
			// master key matched, and this exception replaces any thrown in the try block.
			if (keys == null
							|| keys.size() != masterKeys.size()
							|| filter == null) {
				filter = null;
				throw new Exception("Master keys cannot be joined by merge join");
			}
		}
	}
	
	@Override
	protected Row nextRow(Row row1, Row row2, Row conjunctionRow) throws Exception {
		// A row from the base join wins. Otherwise the combined row is returned when it passes
		// the master-key filter.
		Row row = super.nextRow(row1, row2, conjunctionRow);
		if (row != null) {
			return row;
		}
			
		conjunctionRow = combineRows(row1, row2);
		if (!matchesFilter(conjunctionRow)) {
			return null;
		} else {
			return conjunctionRow;
		}
	}
	
	@Override
	public void collectRows(Row row, List<Row> rows) throws Exception {
		super.collectRows(row, rows);
		
		// a left join keeps the row even without a match
		if (rows.size() == 0 && getJoinType() == JoinType.LEFT) {
			rows.add(combineRows(row, null));
		}
	}
}
