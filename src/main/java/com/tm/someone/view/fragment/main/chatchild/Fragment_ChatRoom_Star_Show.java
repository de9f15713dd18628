/*
 * Builds a page of five tabs. initAllMembersView fills the title list and then calls setupTabs.
 * setupTabs creates one child fragment per title and hands the titles, the pager and the fragments
 * to the tab strip. The strip pairs titles with fragments by position, so the title order and the
 * fragment order must stay the same. The two view fields are filled by
 * Fragment_ChatRoom_Star_Show_ViewBinding from the layout ids.
 */
package com.tm.someone.view.fragment.main.chatchild;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.tm.someone.R;
import com.tm.someone.common.base.BaseFragment;
import com.tm.someone.common.widget.CustomViewPager;
import com.tm.someone.view.fragment.main.startshowchild.Fragment_CP;
import com.tm.someone.view.fragment.main.startshowchild.Fragment_Guard;
import com.tm.someone.view.fragment.main.startshowchild.Fragment_LuckList;
import com.tm.someone.view.fragment.main.startshowchild.Fragment_Nobility;
import com.tm.someone.view.fragment.main.startshowchild.Fragment_True_Love;

import java.util.ArrayList;
import java.util.List;

public class Fragment_ChatRoom_Star_Show extends BaseFragment {
    /**
     * Set in onAttach by casting the context, so a host context that is not an Activity throws
     * ClassCastException there.
     */
    Activity activity;
    @BindView(R.id.chat_room_start_tl)
    SlidingTabLayout chatRoomStartTl;
    @BindView(R.id.chat_room_vp)
    CustomViewPager chatroomVp;

    /**
     * Both lists only grow. initAllMembersView must run once per instance, because a second run
     * would append five more titles and five more fragments.
     */
    private List<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // The order of these adds sets indexes 0 to 4, which setupTabs reads by position.
        tabTitles.add("真爱");
        tabTitles.add("守护");
        tabTitles.add("CP");
        tabTitles.add("爵位");
        tabTitles.add("手气榜");

        setupTabs();
    }

    private void setupTabs() {
        // Copies the titles into a new list and then into an array, because the tab strip takes a
        // String[].
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < tabTitles.size(); i++) {
            strings.add(tabTitles.get(i));
        }
        String[] mTitles = toStringArray(strings);
        // Each child gets the title at its own index, so tab i and page i always match.
        fragments.add(Fragment_True_Love.newInstance(tabTitles.get(0)));
        fragments.add(Fragment_Guard.newInstance(tabTitles.get(1)));
        fragments.add(Fragment_CP.newInstance(tabTitles.get(2)));
        fragments.add(Fragment_Nobility.newInstance(tabTitles.get(3)));
        fragments.add(Fragment_LuckList.newInstance(tabTitles.get(4)));
        // getActivity() returns null when the fragment is detached, so this call needs an attached
        // fragment.
        chatRoomStartTl.setViewPager(chatroomVp, mTitles, getActivity(), fragments);
    }

    /**
     * Copies the list into an array of the same size, element by element. An empty list gives a
     * zero-length array, null elements are copied as null, and a null list throws
     * NullPointerException on size().
     */
    public static String[] toStringArray(List<String> liststring) {
        String[] intarray = new String[liststring.size()];
        for (int i = 0; i < liststring.size(); i++) {
            intarray[i] = liststring.get(i);
        }
        return intarray;
    }

    @Override
    public int getContentViewId() {
        // The layout must contain the views with ids chat_room_start_tl and chat_room_vp, or the
        // binding class throws while binding.
        return R.layout.fragment_chattoom_star_show;
    }
}
