package ElreTra;

import core.StatementParameter;

import java.util.List;

/**
 * Describes the ? parameters of a statement, in order.
 */
public interface ParameterDescriptor {
    List<StatementParameter> getParameters();
}
