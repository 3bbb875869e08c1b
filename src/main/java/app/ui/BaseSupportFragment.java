/*
 * Subclasses must say how to reload their content when refresh is called.
 */
package app.ui;

import androidx.fragment.app.Fragment;

/**
 * Fragment base that can be asked to reload what it shows.
 */
public abstract class BaseSupportFragment extends Fragment {

    public abstract void refresh();
}
