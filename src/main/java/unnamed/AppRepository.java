package unnamed;

/**
 * The model type the login, web page, main screen and account view models are declared with. They
 * call ApiService themselves, so it holds nothing.
 */
public class AppRepository {
}
