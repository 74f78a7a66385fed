package unnamed;

/**
 * The model type of the account, login and web-page view models. Those view models reach the
 * backend through ApiServiceProvider themselves, so the model carries nothing.
 */
public class AppRepository {
}
