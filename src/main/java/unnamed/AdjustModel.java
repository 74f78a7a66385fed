package unnamed;

/**
 * The model of the price-adjustment view models; they fetch through ApiService themselves.
 */
public class AdjustModel extends BaseModel {
}
