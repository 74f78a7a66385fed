/*
 * Callback taking a total time as a long; may throw Exception.
 */
package unnamed;

public interface TimeCallback {

    void accept(long totalTime) throws Exception;

}
