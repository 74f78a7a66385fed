package unnamed;

/**
 * The model type of the meter's view models (TaximeterVM and its response observers). They call
 * the server through ApiServiceProvider themselves, so it holds nothing.
 */
public class PricingRepository {
}
