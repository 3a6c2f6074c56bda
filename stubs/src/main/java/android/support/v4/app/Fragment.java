/** Stand-in for the old Android support library's android.support.v4.app.Fragment (not served as a usable jar). */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * A support fragment. Like the real one it is no framework fragment: the support FragmentManager
 * adds a framework {@link Host} fragment in its place, which runs the lifecycle and forwards every
 * callback here. (It cannot extend android.app.Fragment: Glide 3.7 calls
 * {@code FragmentActivity getActivity()}, which the framework's final {@code Activity getActivity()} forbids.)
 */
public class Fragment implements View.OnCreateContextMenuListener {

    Host host;
    private Bundle arguments;

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final FragmentActivity getActivity() {
        return host == null ? null : (FragmentActivity) host.getActivity();
    }

    public final Fragment getParentFragment() {
        return host == null ? null : FragmentManager.unwrap(host.getParentFragment());
    }

    public final FragmentManager getChildFragmentManager() {
        // Returns a new wrapper on every call, unlike the support library, which keeps one child
        // manager per fragment; wrappers of the same framework manager compare equal.
        return new FragmentManager(host.getChildFragmentManager());
    }

    public void startActivity(Intent intent) {
        // With no host this throws NullPointerException, whereas the support library throws
        // IllegalStateException for a fragment not attached to an activity.
        host.startActivity(intent);
    }

    /** The result comes back to {@link #onActivityResult} through the host. */
    public void startActivityForResult(Intent intent, int requestCode) {
        host.startActivityForResult(intent, requestCode);
    }

    public void registerForContextMenu(View view) {
        view.setOnCreateContextMenuListener(host);
    }

    // Lifecycle and callbacks, called by the host.

    public void onAttach(Context context) {
        onAttach((Activity) getActivity());
    }

    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onLowMemory() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * The body is empty here, whereas the support library's fragment passes the call on to its
     * activity's onCreateContextMenu.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    }

    public boolean onContextItemSelected(MenuItem item) {
        return false;
    }

    /** The framework fragment that stands in the framework FragmentManager for a support fragment. */
    public static class Host extends android.app.Fragment {
        Fragment fragment;

        /** The host of {@code fragment}, made on first use. */
        static Host of(Fragment fragment) {
            if (fragment.host == null) {
                Host host = new Host();
                host.fragment = fragment;
                fragment.host = host;
            }
            return fragment.host;
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            fragment.onAttach(context);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            fragment.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return fragment.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            fragment.onViewCreated(view, savedInstanceState);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            fragment.onActivityCreated(savedInstanceState);
        }

        @Override
        public void onStart() {
            super.onStart();
            fragment.onStart();
        }

        @Override
        public void onResume() {
            super.onResume();
            fragment.onResume();
        }

        @Override
        public void onPause() {
            fragment.onPause();
            super.onPause();
        }

        @Override
        public void onStop() {
            fragment.onStop();
            super.onStop();
        }

        @Override
        public void onDestroyView() {
            fragment.onDestroyView();
            super.onDestroyView();
        }

        @Override
        public void onDestroy() {
            fragment.onDestroy();
            super.onDestroy();
        }

        @Override
        public void onDetach() {
            fragment.onDetach();
            super.onDetach();
        }

        @Override
        public void onLowMemory() {
            super.onLowMemory();
            fragment.onLowMemory();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            fragment.onCreateContextMenu(menu, v, menuInfo);
        }

        @Override
        public boolean onContextItemSelected(MenuItem item) {
            return fragment.onContextItemSelected(item);
        }
    }
}
