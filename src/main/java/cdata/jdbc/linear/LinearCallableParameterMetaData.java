/*
 * Parameter metadata for callable statements; every behaviour is inherited from
 * BaseParameterMetaData, built from a ParameterDescriptor, and construction may throw
 * SQLException.
 */
package cdata.jdbc.linear;

import ElreTra.BaseParameterMetaData;
import ElreTra.ParameterDescriptor;

import java.sql.ParameterMetaData;
import java.sql.SQLException;

public class LinearCallableParameterMetaData extends BaseParameterMetaData implements ParameterMetaData {

	
	public LinearCallableParameterMetaData(ParameterDescriptor metaData)throws SQLException {
		super(metaData);
	}
}
