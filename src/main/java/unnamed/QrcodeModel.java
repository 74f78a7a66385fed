package unnamed;

/**
 * The model type of the payment QR view model; like the meter's, it holds nothing.
 */
public class QrcodeModel extends PricingRepository {
}
