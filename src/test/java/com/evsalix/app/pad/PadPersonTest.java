package com.evsalix.app.pad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.ServerStandIn;
import com.evsalix.app.fragment.pad.PadMsgFragment;
import com.evsalix.server.State;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

public class PadPersonTest extends PadTestBase {

    private static Map<String, Object> message(int id, String title, boolean read) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("title", title);
        m.put("content", "<p>" + title + "的内容</p>");
        m.put("createTime", 1760000000000L + id);
        m.put("createTimeStr", "2026-12-0" + id + " 10:00");
        m.put("read", read);
        return m;
    }

    @Test
    public void messageIsOpenedAndMarkedRead() {
        State.Account a = ServerStandIn.signedIn();
        a.messages.add(message(1, "维护通知", true));
        a.messages.add(message(2, "新游上线", false));
        open();
        main.findViewById(R.id.home_tab_person).performClick();
        idle();
        click(fragment("PadPersonFragment"), R.id.ib_msg);
        PadMsgFragment msg = shown(PadMsgFragment.class);
        RecyclerView all = msg.getView().findViewById(R.id.rv_msg1);
        waitFor(() -> all.getChildCount() == 2);
        all.getChildAt(1).performClick();
        View detail = msg.getView().findViewById(R.id.ll_msg_detail);
        waitFor(() -> visible(detail) && Boolean.TRUE.equals(a.messages.get(1).get("read")));
        assertEquals("新游上线", text(msg, R.id.tv_content_title5));
        assertEquals("发布时间：2026-12-02 10:00", text(msg, R.id.tv_pad_msg_subtitle));
        assertTrue(text(msg, R.id.tv_content).contains("新游上线的内容"));
    }
}
