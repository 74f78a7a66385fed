/*
 * Mutable holder for two strings. Either field may be null or be reassigned after construction.
 */
package unnamed;

public final class StringPair {
  public String first;
  public String second;

  public StringPair(String first, String second) {
    this.first = first;
    this.second = second;
  }
}
