// Part of the stand-in backend (see StubServer): the live calendar and live lists.
package stub.server;

import static stub.server.Seed.isSet;
import static stub.server.Seed.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the seed's "live" object: "calendar", the lives of the live tab. Each is placed around
 * today: "day" days from today, at the clock time "at" ("HH:mm"), or, with "start_min", that many
 * minutes from now; a day that would leave the current month is counted the other way, so these
 * lives all fall in the current month. A live with "month" instead lies that many months away, on
 * its "day" of that month at "at". "minutes" is its length.
 */
class LiveRoutes {

    static void register(StubServer s) {

        // The lives of one month ("time" is "yyyy-MM") of the account's chosen column, or for a
        // guest of the column it names (a group alone gives every child of that group).
        s.route("/api/lesson/liveListNew", r -> {
            State.Account a = r.userOrGuest();
            String month = r.need("time", "请选择月份");
            String child = a != null ? HomeRoutes.chosenColumn(a) : r.str("column_son_id");
            String group = a != null ? HomeRoutes.groupOf(s, child) : r.str("column_id");
            SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            List<Object[]> found = new ArrayList<>();
            for (JsonElement e : s.state.seed.getAsJsonObject("live").getAsJsonArray("calendar")) {
                JsonObject l = e.getAsJsonObject();
                if (!inColumn(s, str(l, "column_id"), child, group)) {
                    continue;
                }
                long start = start(l);
                if (!monthFormat.format(new Date(start)).equals(month)) {
                    continue;
                }
                Map<String, Object> live = new LinkedHashMap<>();
                live.put("id", str(l, "id"));
                live.put("title", str(l, "title"));
                live.put("cover_url", str(l, "cover_url"));
                live.put("start_time", format.format(new Date(start)));
                live.put("end_time", format.format(new Date(start + l.get("minutes").getAsLong() * 60_000)));
                live.put("courseware", str(l, "courseware"));
                live.put("service_type", str(l, "service_type"));
                live.put("webcast_id", str(l, "webcast_id"));
                live.put("watch_password", str(l, "watch_password"));
                live.put("domain", str(l, "domain").replace("{server}", s.url()));
                live.put("web_live_url", str(l, "web_live_url"));
                live.put("last_time", String.valueOf(MemberRoutes.lastTime(s, a, "1", str(l, "id"))));
                live.put("indext", l.get("indext").getAsInt());
                found.add(new Object[]{start, live});
            }
            found.sort(Comparator.comparingLong(o -> (Long) o[0]));
            List<Object> list = new ArrayList<>();
            for (Object[] o : found) {
                list.add(o[1]);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return data;
        });
    }

    /** When a seeded live starts (epoch ms), placed around now as the class comment says. */
    static long start(JsonObject l) {
        Calendar now = Calendar.getInstance();
        Calendar at = Calendar.getInstance();
        if (l.has("month")) {
            at.set(Calendar.DAY_OF_MONTH, 1);
            at.add(Calendar.MONTH, l.get("month").getAsInt());
            at.set(Calendar.DAY_OF_MONTH, Math.min(l.get("day").getAsInt(), at.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            int day = l.has("day") ? l.get("day").getAsInt() : 0;
            at.add(Calendar.DAY_OF_MONTH, day);
            if (at.get(Calendar.MONTH) != now.get(Calendar.MONTH)) {
                at = Calendar.getInstance();
                at.add(Calendar.DAY_OF_MONTH, -day);
            }
            if (l.has("start_min")) {
                at.add(Calendar.MINUTE, l.get("start_min").getAsInt());
                at.set(Calendar.SECOND, 0);
                at.set(Calendar.MILLISECOND, 0);
                return at.getTimeInMillis();
            }
        }
        String[] clock = str(l, "at").split(":");
        at.set(Calendar.HOUR_OF_DAY, Integer.parseInt(clock[0]));
        at.set(Calendar.MINUTE, Integer.parseInt(clock[1]));
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        return at.getTimeInMillis();
    }

    /** Whether a child column is the one asked for, or (no child given) one of the group asked for. */
    private static boolean inColumn(StubServer s, String column, String child, String group) {
        return isSet(child) ? column.equals(child) : isSet(group) && group.equals(HomeRoutes.groupOf(s, column));
    }
}
