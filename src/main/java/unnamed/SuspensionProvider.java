package unnamed;

/**
 * An entry of a list with sticky group headers: the label of its group and whether it shows one.
 */
public interface SuspensionProvider {
    String getSuspensionTag();

    boolean isShowSuspension();
}
