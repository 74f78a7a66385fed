/*
 * An empty abstract Fragment base that adds no behaviour of its own.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
}
