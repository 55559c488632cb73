package com.galvatro.view;

import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.galvatro.di.HasComponent;

/**
 * Base {@link Fragment} class for every fragment in this application.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Shows a message at the bottom of the fragment's view, or as a toast before the view exists.
     *
     * @param message An string representing a message to be shown.
     */
    public void showMessage(String message) {
        if (message == null) {
            return;
        }
        View view = getView();
        if (view != null) {
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
        } else {
            showToast(message);
        }
    }

    /**
     * Shows a {@link Toast} message.
     */
    public void showToast(String message) {
        if (message != null && getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Gets a component for dependency injection by its type. The host activity must implement
     * {@link HasComponent} and hold a component of that type.
     */
    @SuppressWarnings("unchecked")
    protected <C> C getComponent(Class<C> componentType) {
        return componentType.cast(((HasComponent<C>) getActivity()).getComponent());
    }
}
