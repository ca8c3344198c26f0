package ElreTra;

/**
 * The data an ErrorCallback is handed with the error code.
 */
class DataBlob {
}
