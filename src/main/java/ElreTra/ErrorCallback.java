/*
 * Callback that receives an error code together with its DataBlob.
 */
package ElreTra;

interface ErrorCallback {
	void handle(String errorCode, DataBlob blob);
}
