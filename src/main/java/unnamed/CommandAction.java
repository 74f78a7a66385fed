package unnamed;

/** What a BindingCommand without a parameter runs. */
public interface CommandAction {
    void call();
}
