package unnamed;

/** What a BindingCommand with a parameter runs. */
public interface CommandConsumer<T> {
    void call(T t);
}
