package com.evsalix.app;

import static com.evsalix.app.ServerStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evsalix.app.activity.SearchActivity;
import com.evsalix.app.widget.MainActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The catalogue jobs: browse, search, details, favourites, play history. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    /**
     * Returns -1 while no adapter is attached, so a waitFor comparing against a real count such as
     * 8 keeps polling instead of failing on a null adapter; any view that is not a RecyclerView
     * fails the cast.
     */
    static int items(View list) {
        RecyclerView.Adapter<?> a = ((RecyclerView) list).getAdapter();
        return a == null ? -1 : a.getItemCount();
    }

    /**
     * Returns what the app's FragmentPagerAdapter.getItem gives for position i, and callers then
     * read that fragment's view; any other adapter type fails the cast with ClassCastException.
     */
    static Fragment page(View pager, int i) {
        return ((androidx.fragment.app.FragmentPagerAdapter) ((ViewPager) pager).getAdapter()).getItem(i);
    }

    @Before
    public void guest() {
        ServerStandIn.get();
        com.evsalix.app.api.ApiHttpClient.getInstance().setToken("");
    }

    static <T extends Activity> T start(Class<T> type, Object... extras) {
        // Extras are read as alternating key/value pairs, and each value must be an Integer or a
        // String. Any other type fails the String cast, and an odd count runs past the array end.
        // For example, ("id", 1, "title", "编辑精选") puts int id=1 and String title.
        Intent i = new Intent();
        for (int k = 0; k < extras.length; k += 2) {
            if (extras[k + 1] instanceof Integer) {
                i.putExtra((String) extras[k], (Integer) extras[k + 1]);
            } else {
                i.putExtra((String) extras[k], (String) extras[k + 1]);
            }
        }
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** Lays a list out tall enough for all its rows (so none is off screen and it can't scroll further). */
    static RecyclerView laidOut(View list) {
        RecyclerView rv = (RecyclerView) list;
        // Both measure specs are EXACTLY 480 by 20000, so even 25 rows fit on screen and all of
        // them get view holders; findViewHolderForAdapterPosition returns null for any row that
        // was never bound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 20000);
        return rv;
    }

    static View row(View list, int position, int id) {
        // Throws a NullPointerException if the position has no bound holder, so callers wait for
        // the row count first.
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Selects a bottom tab of the main screen and returns the view of its fragment once shown. */
    static View tab(MainActivity main, int button, String fragment) {
        ((android.widget.RadioButton) main.findViewById(button)).setChecked(true);
        // Waits for both the fragment tagged by name and its created view; the tag must match the
        // one the main activity uses when it adds the fragment.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(fragment) != null
                && main.getSupportFragmentManager().findFragmentByTag(fragment).getView() != null);
        return main.getSupportFragmentManager().findFragmentByTag(fragment).getView();
    }

    /** J17: the 游戏 tab shows the label tabs, the banner pages and the full game list of the first tab. */
    @Test
    public void gamesHomeShowsLabelsBannersAndGames() {
        ServerStandIn.get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() == 4);
        Fragment all = page(main.findViewById(R.id.vp_games), 0);
        waitFor(() -> items(all.getView().findViewById(R.id.recycler_view_all_game)) == 8);
        ViewPager banners = all.getView().findViewById(R.id.vp_banner);
        waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getCount() > 0);
        // banner pages: a recommendation opens its page; a web page asks a guest to log in first
        java.util.Set<String> opened = new java.util.HashSet<>();
        // Banner pages are child fragments of the first page; they only exist after the banner
        // adapter has been filled.
        waitFor(() -> !all.getChildFragmentManager().getFragments().isEmpty());
        for (Fragment f : all.getChildFragmentManager().getFragments()) {
            if (f.getView() != null) {
                f.getView().findViewById(R.id.image_iv).performClick();
                // getNextStartedActivity consumes each intent, so every click is matched to its
                // own start. The set merges pages that open the same screen, and the two asserts
                // need one of each kind.
                opened.add(shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            }
        }
        assertTrue(opened.toString(), opened.contains(com.evsalix.app.activity.RecommendActivity.class.getName()));
        assertTrue(opened.toString(), opened.contains(com.evsalix.app.widget.LoginActivity.class.getName()));
        TextView hint = main.findViewById(R.id.tv_search_hint);
        // The hint comes from the server, so the test waits for it before comparing it with the
        // search intent's extra.
        waitFor(() -> hint.getText().length() > 0);

        main.findViewById(R.id.layout_search).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The default of 0 makes a missing labelId fail the assert instead of passing by accident.
        assertEquals(1, search.getIntExtra("labelId", 0));
        assertEquals(hint.getText().toString(), search.getStringExtra("search_hint"));
    }

    /** J18: the free-zone tab shows its sub-tabs and the free games of the first one; one starts on free time. */
    @Test
    public void freeZoneShowsFreeGames() throws Exception {
        com.evsalix.app.activity.RunGameActivityTest.sdkReady();
        com.evsalix.server.State.Account a = ServerStandIn.signedIn();
        // Gives the signed-in account 30 units of free time before the main screen loads, so a
        // free game can be started.
        a.freeTime = 30;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() == 4);
        ((ViewPager) main.findViewById(R.id.vp_games)).setCurrentItem(1, false);
        // The pager was just moved to page 1 without animation, so its fragment is created before
        // it is read here.
        Fragment free = page(main.findViewById(R.id.vp_games), 1);
        waitFor(() -> free.getView().findViewById(R.id.viewPager) != null
                && ((ViewPager) free.getView().findViewById(R.id.viewPager)).getAdapter() != null);
        Fragment first = page(free.getView().findViewById(R.id.viewPager), 0);
        // The first free sub-tab lists 2 games, and the first of them is labelled 免费试玩.
        waitFor(() -> first.getView() != null && items(first.getView().findViewById(R.id.recyclerView)) == 2);
        View list = first.getView().findViewById(R.id.recyclerView);
        assertEquals("免费试玩", ((TextView) row(list, 0, R.id.tv_coupon)).getText().toString());
        // a paid game shows its gold per minute in the full list
        View all = page(main.findViewById(R.id.vp_games), 0).getView().findViewById(R.id.recycler_view_all_game);
        waitFor(() -> items(all) == 8);
        assertEquals("2金币/min", ((TextView) row(all, 0, R.id.tv_coupon)).getText().toString());
        // a free game starts in the free group (freeGame 0 as serverGroup)
        laidOut(list).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The default of -1 in the next line makes a missing freeGame extra fail instead of
        // matching 0.
        Intent sheet = com.evsalix.app.activity.RunGameActivityTest.started(com.evsalix.app.activity.RunGameActivity.class);
        assertEquals(0, sheet.getIntExtra("freeGame", -1));
        // The intent captured from the list click is replayed into a real RunGameActivity, so its
        // start button can be pressed.
        Robolectric.buildActivity(com.evsalix.app.activity.RunGameActivity.class, sheet).setup().get()
                .findViewById(R.id.layout_start_action).performClick();
        com.evsalix.app.activity.RunGameActivityTest.started(com.evsalix.gamelib.widget.TCPClientActivity.class);
        assertEquals("g-1005", com.evsalix.app.activity.RunGameActivityTest.instanceOf(a).appUuid);
        assertEquals(0, com.evsalix.app.activity.RunGameActivityTest.instanceOf(a).serverGroup);
    }

    /** J19: the game library shows 全部 and the labels; a label's page lists only its games. */
    @Test
    public void gameLibraryByLabel() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View lib = tab(main, R.id.home_tab_store, "GameLibFragment");
        waitFor(() -> ((TabLayout) lib.findViewById(R.id.tabLayout)).getTabCount() == 5);
        ViewPager pager = lib.findViewById(R.id.viewPager);
        waitFor(() -> items(page(pager, 0).getView().findViewById(R.id.rv_ssgl)) == 8);
        // Switching pages without animation makes page 1 exist before its list is polled for the
        // label's 3 games.
        pager.setCurrentItem(1, false);
        waitFor(() -> items(page(pager, 1).getView().findViewById(R.id.rv_ssgl)) == 3);
    }

    /** J20: discover shows the banner, the hot list and the new list. */
    @Test
    public void discoverShowsBannerHotAndNew() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = tab(main, R.id.home_tab_search, "FindFragment").findViewById(R.id.vp_find_game);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        waitFor(() -> items(page(pager, 0).getView().findViewById(R.id.find_game_rv)) == 8);
        waitFor(() -> items(page(pager, 1).getView().findViewById(R.id.rv_games)) == 8);
        assertTrue(ServerStandIn.get().state.log.stream().anyMatch(l -> l.contains("orderBy=startup_count")));
        assertTrue(ServerStandIn.get().state.log.stream().anyMatch(l -> l.contains("/bannerList")));
    }

    /** J21: 发现 lists recommendations and topics; a recommendation and a topic show their games. */
    @Test
    public void recommendationsAndTopics() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = tab(main, R.id.home_tab_home, "HomeFragment");
        // The recommend list holds 2 entries and the watch list 3; each wait checks for the view
        // first, because the fragment's layout may still be inflating.
        waitFor(() -> home.findViewById(R.id.rv_recommend) != null && items(home.findViewById(R.id.rv_recommend)) == 2);
        waitFor(() -> home.findViewById(R.id.rv_watch) != null && items(home.findViewById(R.id.rv_watch)) == 3);

        // Opens recommendation id 1 directly with an int id and a String title.
        Activity recommend = start(com.evsalix.app.activity.RecommendActivity.class, "id", 1, "title", "编辑精选");
        waitFor(() -> items(recommend.findViewById(R.id.rv_game_list)) == 3);
        Activity special = start(com.evsalix.app.activity.SpecialActivity.class, "id", 2, "title", "速度与激情");
        waitFor(() -> items(special.findViewById(R.id.rv_app)) == 2);
        assertEquals("油门踩到底。", ((TextView) special.findViewById(R.id.tv_describe)).getText().toString());
    }

    /** J22: search by typed word, by the hint when empty; a signed-in user's history is kept and cleared. */
    @Test
    public void searchGamesAndClearHistory() {
        com.evsalix.server.State.Account a = ServerStandIn.signedIn();
        // The typed search runs under label 1, with 星海远征 as the hint for an empty query.
        Activity search = start(SearchActivity.class, "labelId", 1, "search_hint", "星海远征");
        TextView input = search.findViewById(R.id.search_input);
        input.setText("山海");
        // onEditorAction fires the keyboard's search action, just as pressing the search key
        // would.
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> items(search.findViewById(R.id.result_recyclerview)) == 1);
        assertTrue(a.searches.containsKey("山海"));

        input.setText("");
        // With an empty input, the query sent must be the hint, which then appears in the searches
        // map.
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> a.searches.containsKey("星海远征"));
        waitFor(() -> items(search.findViewById(R.id.result_recyclerview)) == 1);

        input.setText("没有这个游戏");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // A word with no match must show the empty-result layout instead of an empty list.
        waitFor(() -> search.findViewById(R.id.empty_search_layout).getVisibility() == View.VISIBLE);

        search.findViewById(R.id.back_iv).performClick();
        waitFor(() -> a.searches.isEmpty());
    }

    /** J23: a game's details; the favourite box adds and removes it; a guest is sent to log in. */
    @Test
    public void gameDetailsAndFavourite() {
        com.evsalix.server.State.Account a = ServerStandIn.signedIn();
        Activity detail = start(com.evsalix.app.activity.GameDetailActivity.class, "uuid", "g-1002");
        TextView name = detail.findViewById(R.id.game_name_tv);
        waitFor(() -> "山海奇谈".contentEquals(name.getText()));
        assertEquals("冒险", ((TextView) detail.findViewById(R.id.game_type_tv)).getText().toString());
        android.widget.CompoundButton like = detail.findViewById(R.id.like_btn);
        // The first click adds the game on the server and the second removes it; each is awaited
        // on the account's favourites.
        like.performClick();
        waitFor(() -> a.favourites.contains("g-1002"));
        like.performClick();
        waitFor(() -> a.favourites.isEmpty());

        // Clears the token again in mid-test, so the second detail screen acts as a guest.
        com.evsalix.app.api.ApiHttpClient.getInstance().setToken("");
        Activity guest = start(com.evsalix.app.activity.GameDetailActivity.class, "uuid", "g-1002");
        waitFor(() -> "山海奇谈".contentEquals(((TextView) guest.findViewById(R.id.game_name_tv)).getText()));
        android.widget.CompoundButton guestLike = guest.findViewById(R.id.like_btn);
        guestLike.performClick();
        // The guest's click must leave the box unchecked instead of toggling it.
        assertTrue(!guestLike.isChecked());
        // peekNextStartedActivity does not consume the intent, so getNextStartedActivity below
        // still returns the same login start.
        waitFor(() -> shadowOf(guest).peekNextStartedActivity() != null);
        assertEquals(com.evsalix.app.widget.LoginActivity.class.getName(),
                shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
    }

    /** J24: the favourites list pages by 20 and a pull-up loads the rest; removing one removes it on the server too. */
    @Test
    public void favouritesListAndRemove() {
        com.evsalix.server.State.Account a = ServerStandIn.signedIn();
        // Even indexes add g-1001 and odd ones add g-1003, giving 25 entries with g-1001 first.
        // Removing the first entry leaves 24 with g-1003 at index 0.
        for (int i = 0; i < 25; i++) {
            a.favourites.add(i % 2 == 0 ? "g-1001" : "g-1003");
        }
        Activity store = start(com.evsalix.app.activity.StoreActivity.class);
        View list = store.findViewById(R.id.rv_store_recent);
        pullsUpToAll25(list, store.findViewById(R.id.store_pull_like));
        row(list, 0, 2131296498).performClick();
        waitFor(() -> a.favourites.size() == 24 && items(list) == 24);
        assertEquals("g-1003", a.favourites.get(0));
    }

    /** J25: play history pages by 20 and loads more; a record can be deleted and its game favoured. */
    @Test
    public void playHistoryPagesDeletesAndFavours() {
        com.evsalix.server.State.Account a = ServerStandIn.signedIn();
        // There are 25 records, runningId 500 to 524, each beginning one minute after the last and
        // ending 30 s after it begins. Games alternate between g-1001 on even indexes and g-1004
        // on odd ones, so neighbouring rows differ.
        for (int i = 0; i < 25; i++) {
            java.util.Map<String, Object> h = new java.util.HashMap<>();
            h.put("runningId", 500 + i);
            h.put("appUuid", i % 2 == 0 ? "g-1001" : "g-1004");
            h.put("beginTime", 1765000000000L + i * 60000L);
            h.put("endTime", 1765000000000L + i * 60000L + 30000L);
            a.history.add(h);
        }
        Activity history = start(com.evsalix.app.activity.HistoryRunActivity.class);
        View list = history.findViewById(R.id.missed_game_list);
        pullsUpToAll25(list, history.findViewById(R.id.refresh_layout));

        row(list, 0, R.id.bt_run_delete).performClick();
        waitFor(() -> a.history.size() == 24 && items(list) == 24);
        // After the delete the new top row is a g-1004 record, and its favourite button must add
        // that game on the server.
        row(list, 0, R.id.bt_run_collection).performClick();
        waitFor(() -> a.favourites.contains("g-1004"));
    }

    /** A list of 25 shows its first 20; pulling up on pull loads the other 5. */
    private static void pullsUpToAll25(View list, View pull) {
        // The first page stops at 20 of the 25 items, so 5 remain for the pull-up.
        waitFor(() -> items(list) == 20);
        // Laying the list out tall puts it at its end, so the gesture below counts as a pull past
        // the last row.
        laidOut(list);
        // A DOWN at y=400 followed 50 ms later by an UP at y=100 moves the finger 300 px upward,
        // which is a pull-up on the refresh layout.
        pull.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 400, 0));
        pull.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, 10, 100, 0));
        waitFor(() -> items(list) == 25);
    }

    /** J26: a promotion page opens in the web view; its page buttons reach the mall and the 我的 tab. */
    @Test
    public void promotionPageAndItsButtons() {
        String url = ServerStandIn.get().baseUrl() + "page/summer.html";
        com.evsalix.app.activity.LoadUrlActivity web = start(com.evsalix.app.activity.LoadUrlActivity.class,
                "url_web", url, "web_title", "暑期狂欢");
        android.webkit.WebView view = findWebView(web.getWindow().getDecorView());
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // The page is bridged through a JavaScript interface registered under the name invitef.
        assertNotNull(shadowOf(view).getJavascriptInterface("invitef"));
        // a link on the same site stays in the bridged view; another site opens in the browser
        android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();
        // false means the view loads the same-site link itself.
        assertTrue(!client.shouldOverrideUrlLoading(view, ServerStandIn.get().baseUrl() + "page/rules.html"));
        // true means the app handled another host's link itself: it starts an activity whose data
        // is the link.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://elsewhere.example/x"));
        assertEquals("https://elsewhere.example/x", shadowOf(web).getNextStartedActivity().getDataString());

        web.gotoStore();
        // Idling the main looper runs any work that gotoStore posted, so the mall start can be
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(com.evsalix.app.activity.MallActivity.class.getName(),
                shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        web.recall();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
        // recall must finish the screen and send a TO_PERSON broadcast that the main screen can
        // use to switch to its 我的 tab.
        assertTrue(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "TO_PERSON".equals(i.getAction())));
    }

    static android.webkit.WebView findWebView(View v) {
        // Depth-first search that returns the first WebView it finds, or null when the tree holds
        // none.
        if (v instanceof android.webkit.WebView) {
            return (android.webkit.WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
