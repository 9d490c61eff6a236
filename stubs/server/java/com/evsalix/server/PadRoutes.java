// Part of the server stand-in (see StandInServer): the endpoints the pad (tablet) screens call. The *ForPad
// orders are the pad's own; the others are shared endpoints the pad tests need (see each group's comment).
package com.evsalix.server;

import static com.evsalix.server.Routes.USER;
import static com.evsalix.server.Routes.obj;

final class PadRoutes {

    private PadRoutes() {
    }

    static void register(StandInServer server) {
        // Shared (account): the signed-in user's profile
        server.route(USER + "getUserNew", c -> {
            State.Account a = c.user();
            return obj("userCode", a.userCode, "name", a.name, "photoUrl", a.photoUrl, "sex", a.sex,
                    "wxUnionId", a.wxUnionId, "qqUnionId", a.qqUnionId, "coupons", a.coupons, "points", a.points,
                    "freeTime", a.freeTime, "cardValidTime", a.cardValidTime);
        });
    }
}
