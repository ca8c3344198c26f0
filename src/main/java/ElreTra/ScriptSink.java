/*
 * Defines the calls that build a script step by step, one for each kind of fragment, from raw text
 * and indented lines to identifiers, literals, columns and table references; the interface itself
 * sets no order of calls.
 */
package ElreTra;

public interface ScriptSink
{
  void appendText(String text);

  void appendLine(String text);

  void appendColumn(String tableAlias, String columnName, String outputName, boolean isCalculated);

  void appendKeyword(String keyword);

  void appendIndented(int level, String text);

  void appendList(String separator, String[] items);

  void appendIdentifier(String identifier);

  void appendLiteral(String literal);

  void appendOperator(String operator);

  void appendPair(String symbol, String value);

  void appendTableRef(String catalogName, String tableName, String alias, boolean derivedTable);

  void appendAlias(String name, String alias);

}
