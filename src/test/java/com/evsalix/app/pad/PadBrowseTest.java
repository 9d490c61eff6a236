/*
 * Exercises browsing on the pad: game details and favourites, home topics and recommendations with
 * their full lists, search and its history, and the library's paged sections. Expected counts and
 * titles come from the catalogue in the server State reached through ServerStandIn. Some tests
 * change that state between screens to check what the app reloads. Most steps tap a view and then
 * waitFor a list's item or child count or a text, because each screen fills in after its requests
 * answer.
 */
package com.evsalix.app.pad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.ServerStandIn;
import com.evsalix.app.fragment.pad.MoreRecommendFragment;
import com.evsalix.app.fragment.pad.MoreSpecialFragment;
import com.evsalix.app.fragment.pad.PadDetailFragment;
import com.evsalix.app.fragment.pad.PadRecommendFragment;
import com.evsalix.app.fragment.pad.PadSearchFragment;
import com.evsalix.app.fragment.pad.PadSpecialFragment;
import com.evsalix.app.fragment.pad.PadStoreFragment;
import com.evsalix.app.util.AppPrefs;
import com.evsalix.server.State;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PadBrowseTest extends PadTestBase {

    @Test
    public void libraryGameIsOpenedKeptAndDroppedFromFavourites() {
        State.Account a = ServerStandIn.signedIn();
        // The catalogue the detail page reads from, used here to find the shown game's own record
        // by its name.
        JsonArray games = ServerStandIn.get().state.catalogue.getAsJsonArray("games");
        open();
        // firstLibraryGame() opens a detail page, and which game it shows is read back from its
        // name field.
        PadDetailFragment detail = firstLibraryGame();
        JsonObject first = null;
        // Matching is by displayed name and keeps the last match. The company and uuid checked
        // next come from that record.
        for (int i = 0; i < games.size(); i++) {
            if (games.get(i).getAsJsonObject().get("name").getAsString().equals(text(detail, R.id.game_name))) {
                first = games.get(i).getAsJsonObject();
            }
        }
        assertEquals(first.get("company").getAsString(), text(detail, R.id.company_text));
        // Ticking the favourite box saves it to the server, which adds the game's uuid to the
        // account's favourites.
        detail.getView().findViewById(R.id.collect_check).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.favourites.contains(first.get("uuid").getAsString()));
        click(detail, R.id.back_layout);
        waitFor(() -> fragment("PadDetailFragment") == null);

        // Picks any other game: index 1 when the favourited one is index 0, otherwise index 0. It
        // is added on the server only, so the store tab must load it to show two rows.
        JsonObject second = games.get(games.get(0).equals(first) ? 1 : 0).getAsJsonObject();
        a.favourites.add(second.get("uuid").getAsString());

        main.findViewById(R.id.home_tab_store).performClick();
        idle();
        PadStoreFragment store = shown(PadStoreFragment.class);
        RecyclerView kept = store.getView().findViewById(R.id.rv_store);
        waitFor(() -> kept.getChildCount() == 2);
        // Removing the top row leaves just the second game, so the top row held the game
        // favourited through the app.
        kept.getChildAt(0).findViewById(R.id.btn_action).performClick();
        waitFor(() -> "已取消".equals(ShadowToast.getTextOfLatestToast()) && kept.getChildCount() == 1);
        assertEquals(java.util.List.of(second.get("uuid").getAsString()), a.favourites);
        // the row left moved up: a tap opens its own game
        kept.getChildAt(0).performClick();
        PadDetailFragment opened = shown(PadDetailFragment.class);
        waitFor(() -> second.get("name").getAsString().equals(text(opened, R.id.game_name)));
    }

    @Test
    public void homeTopicsAndRecommendationsOpenWithTheirGames() {
        open();
        androidx.fragment.app.Fragment home = fragment("PadHomeFragment");
        // Three home lists: the day's topics, the further topics, and the recommendations.
        RecyclerView topics = home.getView().findViewById(R.id.chosen_today_recycler);
        RecyclerView moreTopics = home.getView().findViewById(R.id.title2_recycler);
        RecyclerView recommends = home.getView().findViewById(R.id.title3_recycler);
        // the topic rows: all topics (the top row shows the first two) and those after the first two
        waitFor(() -> topics.getAdapter().getItemCount() == 2 && moreTopics.getAdapter().getItemCount() == 1
                && recommends.getAdapter().getItemCount() == 2);
        // The first recommendation opens its page, which holds three games plus the title and text
        // from the catalogue.
        recommends.getChildAt(0).performClick();
        PadRecommendFragment recommend = shown(PadRecommendFragment.class);
        RecyclerView recommendGames = recommend.getView().findViewById(R.id.pad_recommend_games_list);
        waitFor(() -> recommendGames.getAdapter() != null && recommendGames.getAdapter().getItemCount() == 3);
        assertEquals("编辑精选", text(recommend, R.id.title_view1));
        assertEquals("本周最值得一玩的云游戏。", text(recommend, R.id.content_view));
        // Back closes the page, so the next tap starts from home again.
        click(recommend, R.id.back_button_7);
        waitFor(() -> fragment("PadRecommendFragment") == null);

        // The single further topic opens a topic page that lists two games.
        moreTopics.getChildAt(0).performClick();
        PadSpecialFragment special = shown(PadSpecialFragment.class);
        RecyclerView specialGames = special.getView().findViewById(R.id.rv_games_special);
        waitFor(() -> specialGames.getAdapter() != null && specialGames.getAdapter().getItemCount() == 2);
        assertEquals("动作狂潮", text(special, R.id.tv_title_special));
        assertEquals("拳拳到肉的爽快。", text(special, R.id.tv_description_special));
    }

    @Test
    public void morePagesListEveryTopicAndRecommendation() {
        open();
        // The more-topics page lists three topics and requests getThemeRecommendBanner; its second
        // row opens that topic's own page.
        click(fragment("PadHomeFragment"), R.id.more_special_btn);
        MoreSpecialFragment moreTopics = shown(MoreSpecialFragment.class);
        RecyclerView topics = moreTopics.getView().findViewById(R.id.rv_special);
        waitFor(() -> topics.getChildCount() == 3 && logged("getThemeRecommendBanner"));
        topics.getChildAt(1).performClick();
        PadSpecialFragment special = shown(PadSpecialFragment.class);
        waitFor(() -> "速度与激情".equals(text(special, R.id.tv_title_special)));
        // The btn_setting button on the more-topics page closes it, leaving home ready for the
        // next button.
        click(moreTopics, R.id.btn_setting);
        waitFor(() -> fragment("MoreSpecialFragment") == null);

        click(fragment("PadHomeFragment"), R.id.more_recommend_btn);
        MoreRecommendFragment moreRecommends = shown(MoreRecommendFragment.class);
        RecyclerView recommends = moreRecommends.getView().findViewById(R.id.rv_recommend);
        // The more-recommendations page lists two entries, and its second row opens that
        // recommendation.
        waitFor(() -> recommends.getChildCount() == 2);
        recommends.getChildAt(1).performClick();
        PadRecommendFragment recommend = shown(PadRecommendFragment.class);
        waitFor(() -> "轻松一刻".equals(text(recommend, R.id.title_view1)));
    }

    @Test
    public void searchRefusesAnEmptyBoxAndListsTheMatches() {
        open();
        main.findViewById(R.id.home_tab_search).performClick();
        idle();
        PadSearchFragment search = shown(PadSearchFragment.class);
        // An empty box is refused before any request, so the toast is read at once.
        click(search, R.id.search_button_1);
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        type(search, R.id.search_input, "车");
        click(search, R.id.search_button_1);
        RecyclerView results = search.getView().findViewById(R.id.hot_games_list);
        // Two catalogue games match; the results panel then takes the place of the panel shown
        // before the search.
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 2);
        assertTrue(visible(search.getView().findViewById(R.id.search_rl_3)));
        assertFalse(visible(search.getView().findViewById(R.id.search_rl_1)));
    }

    @Test
    public void historyTapAfterALateHotWordsReplyPicksTheEntryShown() {
        // History comes from two sources, an entry the account holds on the server and one saved
        // locally through AppPrefs, giving two rows.
        ServerStandIn.signedIn().searches.put("赛车", 1);
        AppPrefs.saveSearchKeyword("射击");
        open();
        main.findViewById(R.id.home_tab_search).performClick();
        idle();
        PadSearchFragment search = shown(PadSearchFragment.class);
        RecyclerView hotWords = search.getView().findViewById(R.id.suggest_games_list);
        RecyclerView history = search.getView().findViewById(R.id.history_games_list);
        waitFor(() -> hotWords.getAdapter().getItemCount() > 0 && history.getChildCount() == 2);
        // the hot words answer again, after the history merged the server's entry into the stored one
        search.onSearchResults(0, "", new java.util.ArrayList<>(), 0);
        // Row 1 must hold the server's entry, and the tap must put that text in the box even after
        // the late reply.
        history.getChildAt(1).performClick();
        assertEquals("赛车", text(search, R.id.search_input));
        // the tap's search answers before the test ends, so no late answer reaches the next test
        RecyclerView results = search.getView().findViewById(R.id.hot_games_list);
        waitFor(() -> results.getAdapter().getItemCount() > 0);
    }

    @Test
    public void librarySectionsTurnToTheirNextBatch() {
        open();
        main.findViewById(R.id.home_tab_game).performClick();
        idle();
        androidx.fragment.app.Fragment library = fragment("PadGameLibFragment");
        RecyclerView hot = library.getView().findViewById(R.id.tab_content_hot_recycler);
        RecyclerView newest = library.getView().findViewById(R.id.tab_content_remains_1_recycler);
        RecyclerView ranked = library.getView().findViewById(R.id.tab_content_remains_2_recycler);
        // The starting batches are four hot games, eight newest and five ranked.
        waitFor(() -> hot.getAdapter().getItemCount() == 4 && newest.getAdapter().getItemCount() == 8
                && ranked.getAdapter().getItemCount() == 5);
        // One tap on the ranked section's button turns it to a batch of three, and a second tap
        // brings back a batch of five, as at the start.
        click(library, R.id.tab_button_remains_2);
        waitFor(() -> ranked.getAdapter().getItemCount() == 3);
        click(library, R.id.tab_button_remains_2);
        waitFor(() -> ranked.getAdapter().getItemCount() == 5);
    }

    @Test
    public void detailsShownAgainTakeTheFavouriteSetElsewhereWithoutSendingIt() {
        // The favourite is added on the server only after the detail page has shown its box
        // unticked.
        State.Account a = ServerStandIn.signedIn();
        open();
        PadDetailFragment detail = firstLibraryGame();
        android.widget.CheckBox kept = detail.getView().findViewById(R.id.collect_check);
        assertFalse(kept.isChecked());
        for (com.google.gson.JsonElement g : ServerStandIn.get().state.catalogue.getAsJsonArray("games")) {
            if (g.getAsJsonObject().get("name").getAsString().equals(text(detail, R.id.game_name))) {
                a.favourites.add(g.getAsJsonObject().get("uuid").getAsString());
            }
        }
        // as when the pad's main screen comes back to the front and its pages resume
        detail.onResume();
        // Resuming re-reads the favourites and ticks the box.
        waitFor(kept::isChecked);
        // The same condition goes to settle and is then asserted false: ticking the box from
        // reloaded data must not send saveCollections.
        settle(() -> logged("saveCollections"));
        assertFalse(logged("saveCollections"));
    }
}
