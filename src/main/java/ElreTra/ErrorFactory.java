/*
 * Builds, converts, classifies and inspects the driver's query exceptions. Errors are built by
 * wrapping a cause (or nothing) in a ContextException that carries an ErrorContext, then tagging
 * it with an ErrorCategory object. The is*, as* and getError* helpers recognise either such a
 * category on a ContextException or a dedicated exception class such as ConnectionException, so
 * both forms of error are handled by the same calls. createErrorInfo turns a context into
 * SQL-style severity and SQLSTATE information.
 */
package ElreTra;

public class ErrorFactory {
  /**
   * The code is taken from the first source that has one: the context's "exception.code" detail,
   * then that detail on a ContextException cause, then a QueryException's own code. Otherwise it
   * is an empty string, never null.
   */
  public static String getErrorCode(ErrorContext context, Throwable cause) {
    String errorCode = null;
    if (context != null) {
      errorCode = context.getDetail("exception.code");
    }
    if (SettingsUtils.isEmpty(errorCode) && cause instanceof ContextException) {
      errorCode = ((ContextException) cause).getDetail("exception.code");
    }
    if (SettingsUtils.isEmpty(errorCode) && cause instanceof QueryException) {
      errorCode = ((QueryException) cause).getCode();
    }
    return SettingsUtils.defaultIfEmpty(errorCode, "");
  }

  public static String getErrorMessage(ErrorContext context, Throwable cause) {
    String errorMessage = null;
    if (context != null) {
      errorMessage = context.getMessage();
    }
    if (SettingsUtils.isEmpty(errorMessage) && cause != null) {
      errorMessage = SettingsUtils.getMessage(cause);
    }
    return SettingsUtils.defaultIfEmpty(errorMessage, "");
  }

  /**
   * Context is dereferenced without a null check, so it must be non-null. Returns null when no
   * SQLSTATE can be determined.
   */
  public static SqlErrorInfo createErrorInfo(ErrorContext context, Exception cause) {
    String sqlState;
    int severity;
    int type = context.getErrorType();
    int errorNumber = context.getErrorNumber();
    // An error number of zero falls back to the error type.
    if (errorNumber == 0) {
      errorNumber = type;
    }
    // Each listed type gets a fixed severity and SQLSTATE; for example, type 65540 yields severity
    // 10 and "08001".
    switch (type) {
      case 65539:
      case 196612:
      case 196613:
      case 262147:
        severity = 2;
        sqlState = "42506";
        break;
      case 65540:
      case 65542:
        severity = 10;
        sqlState = "08001";
        break;
      case 131073:
      case 131074:
        severity = 7;
        sqlState = "08001";
        break;
      case 131075:
      case 131076:
        severity = 10;
        sqlState = "08001";
        break;
      case 196609:
      case 196610:
      case 196611:
      case 196614:
      case 327683:
        severity = 1;
        sqlState = "08001";
        break;
      case 393218:
        severity = 8;
        // For this type, a non-empty "exception.required_columns" detail selects "07007".
        // Otherwise the context's own "exception.sqlstate" is used, or no info is returned.
        String requiredColumns = context.getDetail("exception.required_columns");
        if (!SettingsUtils.isEmpty(requiredColumns)) {
          sqlState = "07007";
          break;
        } else {
          sqlState = context.getDetail("exception.sqlstate");
          if (!SettingsUtils.isEmpty(sqlState))
            break;
          else
            return null;
        }
      // Unlisted types use the context's "exception.sqlstate" at severity 10. Failing that, they
      // use "exception.server_sqlstate" at severity 9, and without either they return null.
      default:
        severity = 10;
        sqlState = context.getDetail("exception.sqlstate");
        if (SettingsUtils.isEmpty(sqlState)) {
          sqlState = context.getDetail("exception.server_sqlstate");
          severity = 9;
        }
        if (SettingsUtils.isEmpty(sqlState)) {
          return null;
        }
    }
    return new SqlErrorInfo(severity, sqlState, errorNumber, context.formatMessage(false));
  }

  public static ContextException createException(ErrorContext context) {
    return new ContextException(context);
  }
  
  public static ContextException createError(ErrorContext context) {
    return createError(context, null, null);
  }

  public static ContextException createError(ErrorContext context, Exception cause) {
    return createError(context, null, cause);
  }
  
  public static ContextException createError(ErrorContext context, ErrorDetails details) {
    return createError(context, details, null);
  }
  
  /**
   * A ContextException cause keeps its object through wrapError, and other causes are wrapped
   * first, so this also converts an existing exception.
   */
  public static ContextException createError(ErrorContext context, ErrorDetails details, Exception cause) {
    // createError can be used to convert an existing exception
    ContextException error = wrapError(cause, context);

    // An existing Connection category is kept, along with any error number and status it holds;
    // any other category is replaced.
    if (!(error.getCategory() instanceof ErrorCategory.Connection)) {
      error.setCategory(new ErrorCategory.Connection());
    }

    // Details are applied after the category is in place, because setErrorDetails only writes into
    // a Connection category.
    if (details != null) {
      setErrorDetails(error, details);
    }
    
    return error;
  }
  
  public static ContextException createDataError(ErrorContext context, Exception cause) {
    return wrapError(cause, context).setCategory(new ErrorCategory.Data());
  }
  
  public static ContextException createFailure(ErrorContext context) {
    return createFailure(context, null);
  }

  public static ContextException createFailure(ErrorContext context, Exception cause) {
    return wrapError(cause, context).setCategory(new ErrorCategory.Failure());
  }
  
  public static ContextException createGenericError(ErrorContext context, Exception cause) {
    return wrapError(cause, context);
  }

  public static ContextException createAbortError(ErrorContext context, Exception cause) {
    return wrapError(cause, context).setCategory(new ErrorCategory.Abortable());
  }
  
  public static ContextException createBasicError(ErrorContext context) {
    return ErrorFactory.createException(context);
  }  
  
  /**
   * A QueryException passes through unchanged and the context is ignored; anything else is wrapped
   * with that context.
   */
  public static QueryException toQueryException(Throwable t, ErrorContext context) {
    return ((t instanceof QueryException) ? (QueryException)t : ContextException.wrap(t, context));
  }

  public static QueryException toQueryException(Throwable t) {
    return toQueryException(t, ErrorContext.builderFor(t).build());
  }
  
  public static QueryException toQueryException(Throwable t, Component component) {
    return toQueryException(t, ErrorContext.builderFor(t).component(component).build());
  }

  public static ContextException toContextException(Throwable t, ErrorContext context) {
    return ((t instanceof ContextException) ? (ContextException)t : ContextException.wrap(t, context));
  }

  public static ContextException toContextException(Throwable t) {
    return toContextException(t, ErrorContext.builderFor(t).build());
  }

  public static RuntimeException toRuntimeException(QueryException e) {
    return new RuntimeException(ErrorFactory.getErrorMessage(null, e), e);
  }

  /**
   * Never returns normally; the declared return type lets callers write it inside a throw
   * statement.
   */
  public static ContextException throwError(String errorDetailID) throws ContextException {
    throw ErrorFactory.createException(new ErrorContext.Builder().detailId(errorDetailID).build());
  }

  /**
   * A null cause yields a fresh ContextException holding only the given context.
   */
  public static ContextException wrapError(Throwable t, ErrorContext context) {
    if (t instanceof ContextException) {
      return ContextException.withContext((ContextException)t, context);
    } else if (t != null) {
      // other exceptions are wrapped first, then given the context
      ContextException error = ContextException.fromThrowable(t, ErrorContext.builderFor(t));
      return ContextException.withContext(error, context);
    } else {
      return new ContextException(context);
    }
  }
  
  /**
   * For a ContextException only the category object is tested, and a null categoryClass means no
   * match. For other throwables, errorClass is either searched for through the cause chain
   * (mustBeError) or tested against the throwable itself. The found object is cast to
   * QueryException, so errorClass must be a QueryException type.
   */
  public static QueryException findError(Throwable cause, Class<?> categoryClass, Class<?> errorClass, boolean mustBeError) {
    QueryException foundErr = null;

    if (cause instanceof ContextException) {
      if (categoryClass == null) {
        return null;
      }

      ContextException root = (ContextException)cause;
      Object category = root.getCategory();        
      if (categoryClass.isInstance(category)) {
        foundErr = root;
      }
    } else if (mustBeError) {
      // The as* methods take this branch, so they can pull a matching error out of a wrapped
      // cause.
      foundErr = (QueryException)SettingsUtils.findCause(cause, errorClass);
    } else {
      if (errorClass.isInstance(cause)) {
        foundErr = (QueryException)cause;
      }
    }

    return foundErr;
  }  
  
  public static boolean isConnectionError(Exception ex) {
    return (ErrorFactory.findError(ex, ErrorCategory.Connection.class, ConnectionException.class, false) != null);
  }

  public static boolean isDataError(Exception ex) {
    return (ErrorFactory.findError(ex, ErrorCategory.Data.class, DataException.class, false) != null);
  }

  public static boolean isFailure(Exception ex) {
    return (ErrorFactory.findError(ex, ErrorCategory.Failure.class, FailureException.class, false) != null);
  }

  public static boolean isAborted(Exception ex) {
    return (ErrorFactory.findError(ex, ErrorCategory.Aborted.class, AbortedException.class, false) != null);
  }

  public static boolean isGenericError(Exception ex) {
    return (ErrorFactory.findError(ex, ErrorCategory.Generic.class, GenericException.class, false) != null);
  }

  /**
   * A ContextException answers for itself. Other exceptions reach findError with a null category,
   * which there only affects ContextExceptions, so this is a direct RetryableException instance
   * test.
   */
  public static boolean isRetryable(Exception ex) {
    if (ex instanceof ContextException) {
      return ((ContextException)ex).isRetryable();
    } else {
      return (ErrorFactory.findError(ex, null, RetryableException.class, false) != null);
    }
  }

  public static boolean isAbortable(Exception ex) {
    return (ErrorFactory.findError(ex, ErrorCategory.Abortable.class, AbortableException.class, false) != null);
  }
  
  public static boolean isCancelled(Exception ex) {
    return ex instanceof ContextException && ((ContextException)ex).isCancelled();
  }
  
  public static QueryException asConnectionError(Exception ex) {
    return ErrorFactory.findError(ex, ErrorCategory.Connection.class, ConnectionException.class, true);
  }

  public static QueryException asDataError(Exception ex) {
    return ErrorFactory.findError(ex, ErrorCategory.Data.class, DataException.class, true);
  }

  public static QueryException asFailure(Exception ex) {
    return ErrorFactory.findError(ex,
        ErrorCategory.Failure.class, FailureException.class, true);
  }

  public static QueryException asAborted(Exception ex) {
    return ErrorFactory.findError(ex, ErrorCategory.Aborted.class, AbortedException.class, true);
  }

  public static QueryException asGenericError(Exception ex) {
    return ErrorFactory.findError(ex, ErrorCategory.Generic.class, GenericException.class, true);
  }
  
  /**
   * Returns -1 when the error has no Connection category and is not a ConnectionException.
   */
  public static int getErrorNumber(QueryException e) {
    int errorNumber = -1;
    if (e instanceof ContextException) {
      Object cat = ((ContextException) e).getCategory();
      if (cat instanceof ErrorCategory.Connection) {
        errorNumber = ((ErrorCategory.Connection)cat).errorNumber;
      }
    } else if (e instanceof ConnectionException) {
      errorNumber = ((ConnectionException)e).getErrorNumber();
    }
    return errorNumber;
  }

  public static int getErrorStatus(QueryException e) {
    int errorStatus = -1;
    if (e instanceof ContextException) {
      Object cat = ((ContextException) e).getCategory();
      if (cat instanceof ErrorCategory.Connection) {
        errorStatus = ((ErrorCategory.Connection)cat).errorStatus;
      }
    } else if (e instanceof ConnectionException) {
      errorStatus = ((ConnectionException)e).getErrorStatus();
    }
    return errorStatus;
  }

  public static void setErrorNumber(QueryException e, int errorNumber) {
    if (e instanceof ContextException) {
        Object cat = ((ContextException) e).getCategory();
        if (cat instanceof ErrorCategory.Connection) {
          ((ErrorCategory.Connection)cat).errorNumber = errorNumber;
        }

    } else if (e instanceof ConnectionException) {
      ((ConnectionException)e).setErrorNumber(errorNumber);
    }
  }

  /**
   * On a ContextException without a Connection category, the details are dropped.
   */
  public static void setErrorDetails(QueryException e, ErrorDetails exceptionDetails) {
    if (e instanceof ContextException
        && ((ContextException)e).getCategory() instanceof ErrorCategory.Connection) {
      ErrorCategory.Connection connErr = (ErrorCategory.Connection)((ContextException)e).getCategory();
      connErr.details = exceptionDetails;
      // A value of -1 in the details means "not set" and leaves the existing status or number in
      // place.
      if (exceptionDetails.getErrorStatus() != -1) {
        connErr.errorStatus = exceptionDetails.getErrorStatus();
      }
      if (exceptionDetails.getErrorNumber() != -1) {
        connErr.errorNumber = exceptionDetails.getErrorNumber();
      }
    } else if (e instanceof ConnectionException) {
      exceptionDetails.applyTo((ConnectionException)e);
    }
  }

  /**
   * A ContextException is changed in place and returned. Any other QueryException is replaced by a
   * new plain QueryException that carries only its code and message.
   */
  public static QueryException withoutCategory(QueryException e, Class<?> clazz) {
    if (e instanceof ContextException) {
      ContextException qe = (ContextException)e;
      Object cat = qe.getCategory();
      if (clazz.isInstance(cat)) {
        qe.setCategory(null);
      }
      return qe;
    } else {
      return new QueryException(e.getCode(), e.getMessage());
    }
  }

  public static QueryException withoutConnectionCategory(QueryException e) {
    return ErrorFactory.withoutCategory(e, ErrorCategory.Connection.class);
  }

  public static QueryException withoutDataCategory(QueryException e) {
    return ErrorFactory.withoutCategory(e, ErrorCategory.Data.class);
  }
  
  public static QueryException withoutFailureCategory(QueryException e) {
    return ErrorFactory.withoutCategory(e, ErrorCategory.Failure.class);
  }
  
  /**
   * For a ContextException only the "exception.code" detail is read, not getCode, so the result
   * can be null.
   */
  public static String getErrorCode(QueryException e) {
    if (e instanceof ContextException) {
      return ((ContextException)e).getDetail("exception.code");
    } else {
      return e.getCode();
    }
  }

  /**
   * The error with the message in place of its own (for example the messages of several failed
   * attempts together); its code, category and details stay.
   */
  public static QueryException combine(QueryException e, ErrorMessage message) {
    // The new context carries only the message text and is applied to the existing error through
    // wrapError.
    return wrapError(e, new ErrorContext.Builder().message(message.getText()).build());
  }
}
