package net.duohuo.magapp.rnw.fragment.person;

/** A home page's tab of the user's posts of the tab's type (1 动态, 4, 5), from the server's page of the tab. */
public class BlendFragment extends DataListFragment {

    /**
     * The type chooses the server's tab. The rows then load and show as in DataListFragment.
     */
    public static BlendFragment newInstance(int uid, int type) {
        return withArguments(new BlendFragment(), uid, type);
    }
}
