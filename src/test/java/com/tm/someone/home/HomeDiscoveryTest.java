/*
 * Robolectric tests that drive the home tab's screens against the Backend's Store: the hall feed,
 * the same-city tab, the category grids and lists, and the condition search. The Store and its
 * three users are built once per class. Each test starts with the viewer logged in through
 * AppDriver and the preferences the start screen would leave. Tests act on views with clicks and
 * touch events and let AppDriver.settle run the looper until the next screen appears. Providers
 * are found through row(), which binds every adapter position instead of relying on what a
 * RecyclerView has laid out. Users are static, so a test that changes one (member_time) sets it
 * back.
 */
package com.tm.someone.home;

import static com.tm.someone.AppDriver.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tm.someone.AppDriver;
import com.tm.someone.R;
import com.tm.someone.common.api.URLs;
import com.tm.someone.logic.main.aActivity.MainActivity;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.home.Activiity_AllClassify;
import com.tm.someone.view.activity.home.Condition_Serach_Activity;
import com.tm.someone.view.activity.home.Frist_Child_List_Activity;
import com.tm.someone.view.activity.home.HeartBRechargeActivity;
import com.tm.someone.view.fragment.main.chatchild.Fragment_Warm;
import com.tm.someone.view.fragment.main.fristchild.Fragement_About_Play;
import com.tm.someone.view.activity.home.Search_Result_Activity;
import com.tm.someone.view.activity.home.Server_Detail_Activity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.backend.Backend;
import standin.backend.Store;

/** Home tab and discovery: hall feed, category grids and lists, condition search. */
@RunWith(RobolectricTestRunner.class)
public class HomeDiscoveryTest {
    /**
     * Built once in providers(). The Store also answers with providers not made here, so lists are
     * searched by nickname, never by position.
     */
    static Store store;
    static Store.User viewer, singer, gamer;
    static String voice;

    @BeforeClass
    public static void providers() throws Exception {
        store = Backend.start().store();
        // The URL is kept so the hall-feed test can register a duration for exactly this data
        // source with ShadowMediaPlayer.
        voice = URLs.BASE + "music/intro200.mp3";
        viewer = store.createUser("13900000200", "pw", "看客", 1);
        // Only the Store user is marked paying; the unpaid test clears the app's is_pay preference
        // instead.
        viewer.is_pay = 1;
        // The last createUser argument is 2 for 甜甜 and 1 for the other two, which is what the
        // woman_tv filters below split on.
        singer = store.createUser("13900000201", "pw", "甜甜", 2);
        // Ages 22 and 35 both fall inside the 18-39 range the condition search picks, so only the
        // sex choice separates these two there.
        singer.age = "22";
        gamer = store.createUser("13900000202", "pw", "阿强", 1);
        gamer.age = "35";
        // The singer's service carries the voice intro the feed plays. The gamer's service is the
        // one listed when the 王者荣耀 category is opened below.
        store.addService(singer, store.skill(2), "30", "声音好听").voice = voice;
        store.addService(gamer, store.skill(3), "50", "陪你上分").grade = "高手";
    }

    Application app;

    @Before
    public void logIn() throws Exception {
        // Runs before each test so every test starts from the viewer's session.
        app = RuntimeEnvironment.getApplication();
        AppDriver.logIn(app, "13900000200", "pw");
        CommonUtils.putStringPref(app, "is_member", "0"); // as the start screen leaves it
        MainActivity.pendingTab = 1; // the home tab, as the start screen sets it
    }

    /**
     * Joins every text AppDriver.texts finds under the view with '|', so one contains() can check
     * several labels at once.
     */
    static String texts(View v) {
        return String.join("|", AppDriver.texts(v));
    }

    /** Each row of a list, bound as the list binds it (the backend keeps other tests' providers too). */
    static View row(RecyclerView rv, String name) {
        // A fresh holder is created and bound for each position, so rows outside the laid-out area
        // are checked too. It returns the first row whose texts contain the name, or null when
        // none does, which the tests use to assert that a provider is absent.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(i));
            rv.getAdapter().bindViewHolder(h, i);
            if (texts(h.itemView).contains(name)) return h.itemView;
        }
        return null;
    }

    @Test
    public void hallFeedListsProvidersAndOpensTheServiceDetail() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.recycler)).getAdapter().getCount()); // the seed's two home banners
        RecyclerView hall = main.findViewById(R.id.first_child_rv);
        // The pull-to-refresh layout is a sibling of the hall list inside the list's parent.
        View refresh = ((View) hall.getParent()).findViewById(R.id.refresh_find);
        // Stops as soon as 甜甜 is bound, or after ten load-more gestures.
        for (int more = 0; row(hall, "甜甜") == null && more < 10; more++) { // other classes' providers come first: pull up for more
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the feed's refresh ends a second after it starts
            // A press at y=500 released at y=0 is a 500-pixel upward drag, the gesture that asks
            // the refresh layout for the next page.
            refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 500, 0));
            refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
            AppDriver.settle(main, 1000, 8000);
        }
        assertTrue(texts(row(hall, "甜甜")).contains("连麦唱歌"));

        List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<ShadowMediaPlayer>();
        // Every MediaPlayer created from here on is recorded, so the test can read the state of
        // the one the voice button creates.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Giving the voice URL a 3000 ms MediaInfo lets the shadow player prepare and start for
        // that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(3000, 0));
        row(hall, "甜甜").findViewById(R.id.yuyin_tv).performClick(); // the voice intro plays
        // Polls up to 100 times with 20 ms sleeps, about two seconds, because the start only
        // reaches the player as the main looper runs.
        for (int i = 0; i < 100 && (players.isEmpty() || players.get(0).getState() != ShadowMediaPlayer.State.STARTED); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        // Tapping the row itself, not its voice button, opens the service detail.
        row(hall, "甜甜").performClick();
        Activity detail = AppDriver.settle(main, 1000, 8000);
        assertTrue(detail instanceof Server_Detail_Activity);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("连麦唱歌"));
    }

    @Test
    public void sameCityTabListsProvidersOfTheMembersCityWithTheirDistance() throws Exception {
        // member_time is in seconds. One day ahead makes the viewer a member for this test, and it
        // is reset to 0 at the end because the Store user is shared.
        viewer.member_time = System.currentTimeMillis() / 1000 + 86400;
        // 甜甜's point is 0.04° of longitude and 0.01° of latitude from the saved 120.17, 30.25. At
        // about 30° N that is roughly 3.85 km and 1.11 km, about 4.0 km together, the distance
        // asserted below.
        singer.city = "杭州市西湖区";
        singer.longitude = 120.13;
        singer.latitude = 30.26;
        // 阿强 is placed in another city, so he must not be listed.
        gamer.city = "上海市浦东新区";
        // 歇歇 is in the same city, but the only service is off the shelf, so this user must not be
        // listed either.
        Store.User resting = store.createUser("13900000203", "pw", "歇歇", 2);
        resting.city = "杭州市滨江区";
        store.addService(resting, store.skill(2), "20", "").status = "0"; // taken off the shelf
        // City 杭州市 matches the start of 甜甜's and 歇歇's city strings but not 阿强's.
        for (String[] kv : new String[][]{{"show", "1"}, {"city_show", "1"}, {"City", "杭州市"}, {"District", "杭州市上城区"},
                {"Longitude", "120.17"}, {"Latitude", "30.25"}}) CommonUtils.putStringPref(app, kv[0], kv[1]); // as the location leaves them
        MainActivity main = (MainActivity) AppDriver.settle(AppDriver.launch(true)); // the start screen's refresh sends the place
        // The tab strip's first child holds the tab views, and index 3 is the fourth tab, the
        // same-city list.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.fragment_slide_tl)).getChildAt(0);
        tabs.getChildAt(3).performClick();
        AppDriver.settle(main, 1000, 8000);
        RecyclerView sameCity = main.findViewById(R.id.samecity_rv);
        assertTrue(texts(row(sameCity, "甜甜")).contains("距离:4.00km"));
        assertNull(row(sameCity, "阿强"));
        assertNull(row(sameCity, "歇歇"));
        viewer.member_time = 0;
    }

    @Test
    public void unpaidUserGetsThePayGateInsteadOfSearch() throws Exception {
        // Only the app's preference is cleared while the Store user keeps is_pay = 1, so this
        // shows the screen reacting to the preference.
        CommonUtils.putIntPref(app, "is_pay", 0);
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.first_search_iv).performClick();
        AppDriver.settle(main, 300, 2000);
        // No started activity plus a showing popup means the tap became the pay prompt instead of
        // the search screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(AppDriver.popup().isShowing());
    }

    static RecyclerView grid(MainActivity main, Class<?> page) {
        // Looks through MainActivity's fragments for an instance of the given page and returns its
        // about_play_rv. An AssertionError is thrown when that page is not among them.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView().findViewById(R.id.about_play_rv);
        }
        throw new AssertionError(page + " not shown");
    }

    @Test
    public void onlineGridOpensTheCategoryListAndOfflineOneAsksNonMembersToJoin() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        // first_class_iv opens the screen listing every category.
        main.findViewById(R.id.first_class_iv).performClick();
        Activity all = AppDriver.settle(main, 1000, 8000);
        assertTrue(all instanceof Activiity_AllClassify);
        assertTrue(texts(all.getWindow().getDecorView()).contains("王者荣耀"));

        RecyclerView online = grid(main, Fragment_Warm.class);
        // The online grid has three entries, and position 2 is the 王者荣耀 category checked on the
        // list screen.
        assertEquals(3, online.getAdapter().getItemCount());
        online.findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity list = AppDriver.settle(main, 1000, 8000);
        assertTrue(list instanceof Frist_Child_List_Activity);
        assertTrue(texts(list.getWindow().getDecorView()).contains("王者荣耀"));
        RecyclerView found = list.findViewById(R.id.hot_list_rv);
        // 阿强 carries the offline label, and 甜甜, whose service is in another category, is left out.
        assertTrue(texts(row(found, "阿强")).contains("离线"));
        assertNull(row(found, "甜甜"));

        // With is_member set to "0" in logIn, tapping the first offline grid entry shows the join
        // popup instead of opening a list.
        grid(main, Fragement_About_Play.class).findViewHolderForAdapterPosition(0).itemView.performClick();
        View join = AppDriver.popup().getContentView();
        join.findViewById(R.id.add_friend_tv).performClick();
        assertEquals(HeartBRechargeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoryListFilterKeepsTheChosenSex() throws Exception {
        // The list opens with id -1 and type 1, and before filtering 阿强 is in its hot list.
        Frist_Child_List_Activity list = open(Frist_Child_List_Activity.class, new Intent().putExtra("id", "-1").putExtra("type", "1"));
        RecyclerView hot = list.findViewById(R.id.hot_list_rv);
        assertTrue(row(hot, "阿强") != null);
        RecyclerView tabs = list.findViewById(R.id.frist_child_rv);
        // Scrolling first lays out position 4, so findViewHolderForAdapterPosition can return its
        // holder.
        tabs.scrollToPosition(4);
        AppDriver.settle(list, 100, 1000);
        // That tab's item_layout opens the filter popup.
        tabs.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.item_layout).performClick();
        View filter = AppDriver.popup().getContentView();
        filter.findViewById(R.id.woman_tv).performClick();
        filter.findViewById(R.id.confirm_tv).performClick();
        AppDriver.settle(list, 1000, 8000);
        // After the woman choice is confirmed, 甜甜 (created with 2) remains and 阿强 (created with 1)
        // is dropped.
        assertTrue(row(hot, "甜甜") != null);
        assertNull(row(hot, "阿强"));
    }

    @Test
    public void conditionSearchFindsProvidersInTheAgeRangeAndSex() throws Exception {
        Condition_Serach_Activity search = open(Condition_Serach_Activity.class, new Intent());
        // The age label starts at 60岁, the upper end of the bar.
        assertTrue(texts(search.getWindow().getDecorView()).contains("60岁"));
        // The age bar's thumb is dragged from the bar's right end to its middle.
        View bar = search.findViewById(R.id.search_bar);
        // Events go to the bar's vertical centre: down at its last pixel, moved to half width,
        // released there. With the bar running from 18 to 60, the middle gives (18 + 60) / 2 = 39.
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        assertEquals("18-39岁", AppDriver.text(search, R.id.age_tv));
        search.findViewById(R.id.woman_tv).performClick();
        AppDriver.settle(search, 100, 1000); // ButterKnife takes one click per frame
        search.findViewById(R.id.search_tv).performClick();
        Activity results = AppDriver.settle(search, 1000, 8000);
        assertTrue(results instanceof Search_Result_Activity);
        RecyclerView found = results.findViewById(R.id.search_result_rv);
        // 甜甜 (22, created with 2) passes. 阿强 (35) is inside the age range, so he is dropped by the
        // sex choice alone.
        assertTrue(row(found, "甜甜") != null);
        assertNull(row(found, "阿强"));
    }

    @Test
    public void conditionSearchPicksItsCategoryFromAllCategories() throws Exception {
        Condition_Serach_Activity search = open(Condition_Serach_Activity.class, new Intent());
        // class_layout starts the all-categories screen for a result.
        search.findViewById(R.id.class_layout).performClick();
        Activity all = AppDriver.settle(search, 1000, 8000);
        ((RecyclerView) all.findViewById(R.id.game_rv)).findViewHolderForAdapterPosition(2).itemView.performClick();
        // Choosing position 2 finishes the picker right away.
        assertTrue(all.isFinishing());
        // The picker's result code and intent are handed to the search screen by hand through the
        // shadow.
        shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivityForResult().intent, shadowOf(all).getResultCode(), shadowOf(all).getResultIntent());
        assertTrue(texts(search.getWindow().getDecorView()).contains("王者荣耀"));
        AppDriver.settle(search, 100, 1000);
        // With the 王者荣耀 category and no sex choice, the search returns 阿强 and not 甜甜.
        search.findViewById(R.id.search_tv).performClick();
        RecyclerView found = AppDriver.settle(search, 1000, 8000).findViewById(R.id.search_result_rv);
        assertTrue(row(found, "阿强") != null);
        assertNull(row(found, "甜甜"));
    }
}
