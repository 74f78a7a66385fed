package unnamed;

/**
 * The model type of the four-meter view model; the same as the single meter's.
 */
public class TaximeterModel extends PricingRepository {
}
