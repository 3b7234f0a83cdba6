/*
 * Receives a completion signal, an error Throwable, an integer progress value and a double ratio.
 */
package unnamed;

public interface ResultCallback {
    void onComplete();
    void onError(Throwable error);
    void onProgress(int i);
    void onRatio(double ratio);
}
