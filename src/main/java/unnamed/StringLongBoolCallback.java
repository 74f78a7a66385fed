/*
 * Callback taking a string, a long and a boolean, returning nothing.
 */
package unnamed;

public interface StringLongBoolCallback {
    void invoke(String str, long j, boolean z);
}
