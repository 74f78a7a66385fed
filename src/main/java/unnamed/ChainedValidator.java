/*
 * Validators linked from child to parent, where each node's check only counts if every ancestor
 * also passes. Value and flag updates are forwarded upward to the root unless a subclass overrides
 * them.
 */
package unnamed;

public abstract class ChainedValidator {
  public ChainedValidator parent;

  public ChainedValidator() {
  }

  public ChainedValidator(ChainedValidator parent) {
    this.parent = parent;
  }

  public int depth() {
    // Recursion reaches the root, and each level takes the minimum with Integer.MAX_VALUE.
    return Math.min(Integer.MAX_VALUE, null != parent
        ? parent.depth()
        : Integer.MAX_VALUE);
  }

  public abstract boolean checkSelf();

  public final boolean isValidChain() {
    // Ancestors are checked first, and because of the short-circuit, checkSelf is skipped once any
    // ancestor fails.
    boolean ret = !(null != parent) || parent.isValidChain();
    return ret && checkSelf();
  }

  public void setValueInChain(int count) {
    if (null != parent) {
      parent.setValueInChain(count);
    }
  }

  public void setFlagInChain(boolean check) {
    if (null != parent) {
      parent.setFlagInChain(check);
    }
  }

}
