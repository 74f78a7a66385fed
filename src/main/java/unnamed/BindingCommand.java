package unnamed;

/**
 * A command a layout binds to a view event: it runs either an action without a parameter or a
 * consumer of the event's value.
 */
public class BindingCommand<T> {
    private CommandAction action;
    private CommandConsumer<T> consumer;

    public BindingCommand(CommandAction action) {
        this.action = action;
    }

    public BindingCommand(CommandConsumer<T> consumer) {
        this.consumer = consumer;
    }

    public void execute() {
        if (action != null) {
            action.call();
        }
    }

    public void execute(T parameter) {
        if (consumer != null) {
            consumer.call(parameter);
        }
    }
}
