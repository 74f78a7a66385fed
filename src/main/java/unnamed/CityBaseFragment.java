/*
 * Empty subclass of BaseFragment2 that adds no members or behavior.
 */
package unnamed;

public class CityBaseFragment extends BaseFragment2 {
}
