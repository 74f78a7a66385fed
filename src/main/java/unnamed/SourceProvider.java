/*
 * Single-method contract whose source() hands out a zh instance.
 */
package unnamed;

public interface SourceProvider {
   zh source();
}
