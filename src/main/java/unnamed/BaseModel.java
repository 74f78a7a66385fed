package unnamed;

/**
 * The data source a view model may be given (BaseViewModel's model). The app's view models call
 * ApiService themselves, so the base holds nothing.
 */
public class BaseModel {
}
