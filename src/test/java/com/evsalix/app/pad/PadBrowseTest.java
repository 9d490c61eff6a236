package com.evsalix.app.pad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.ServerStandIn;
import com.evsalix.app.fragment.pad.PadDetailFragment;
import com.evsalix.app.fragment.pad.PadStoreFragment;
import com.evsalix.server.State;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PadBrowseTest extends PadTestBase {

    @Test
    public void libraryGameIsOpenedKeptAndDroppedFromFavourites() {
        State.Account a = ServerStandIn.signedIn();
        JsonArray games = ServerStandIn.get().state.catalogue.getAsJsonArray("games");
        JsonObject first = games.get(0).getAsJsonObject();
        open();
        main.findViewById(R.id.home_tab_game).performClick();
        idle();
        RecyclerView hot = fragment("PadGameLibFragment").getView().findViewById(R.id.tab_content_hot_recycler);
        waitFor(() -> hot.getChildCount() == Math.min(8, games.size()));
        hot.getChildAt(0).performClick();
        PadDetailFragment detail = shown(PadDetailFragment.class);
        waitFor(() -> first.get("name").getAsString().equals(text(detail, R.id.game_name)));
        assertEquals(first.get("company").getAsString(), text(detail, R.id.company_text));
        detail.getView().findViewById(R.id.collect_check).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.favourites.contains(first.get("uuid").getAsString()));
        click(detail, R.id.back_layout);
        waitFor(() -> fragment("PadDetailFragment") == null);

        main.findViewById(R.id.home_tab_store).performClick();
        idle();
        PadStoreFragment store = shown(PadStoreFragment.class);
        RecyclerView kept = store.getView().findViewById(R.id.rv_store);
        waitFor(() -> kept.getChildCount() == 1);
        kept.getChildAt(0).findViewById(R.id.btn_action).performClick();
        waitFor(() -> "已取消".equals(ShadowToast.getTextOfLatestToast()) && kept.getChildCount() == 0);
        assertTrue(a.favourites.isEmpty());
    }
}
