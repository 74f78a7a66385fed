package unnamed;

/**
 * The model type of the pricing view models. They fetch and save everything through ApiService
 * (ApiServiceProvider.createApiService()), so it holds nothing of its own.
 */
public class Repository {
}
