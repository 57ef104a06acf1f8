package android.support.v4.app;

/**
 * DialogFragment whose show() commits with state loss allowed, so a dialog shown after the host
 * saved its state (e.g. from a network callback) does not throw. It sits in this package to set
 * the package-private flags DialogFragment.show() sets.
 */
public class MyDialogFragment extends DialogFragment {

    @Override
    public void show(FragmentManager manager, String tag) {
        mDismissed = false;
        mShownByMe = true;
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
