package core;

import ElreTra.BaseParameterMetaData;

import java.util.List;

/**
 * ParameterMetaData of a prepared statement's parameters.
 */
public class PreparedParameterMetaDataBase extends BaseParameterMetaData {
    public PreparedParameterMetaDataBase(List<StatementParameter> parameters, PreparedStatementContext context) {
        super(() -> parameters);
    }
}
