// Stand-in server part (not the real server): its account HTTP API.
package standin;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The account HTTP API: POST <base>api/<name>, urlencoded form, reply {"status":1|0,"msg",["info"|"list"]}.
 * SMS codes (printed by server.newCode, only that code is accepted), code and password login,
 * register, password and phone change, and nearby people. The users are the IM server's: the
 * UserInfo of a login carries the IM user id (nowuser_id) and IM token (token) that
 * NIMCoreSDK.Start logs in with. app_code is not checked.
 */
public class AccountApi {
    private interface Call {
        Map<String, Object> answer(Map<String, String> form);
    }

    private final StandInServer server;
    /** The last position (longitude, latitude) each user sent to around_person. */
    private final Map<Long, double[]> positions = new ConcurrentHashMap<>();

    public AccountApi(StandInServer server) {
        this.server = server;
        api("sms_code", f -> {
            server.newCode(phone(f, "phone"));
            return reply(1, "验证码已发送");
        });
        api("login_code", f -> server.useCode(phone(f, "phone"), f.get("code"))
                ? info(server.userByPhone(phone(f, "phone"), true)) : reply(0, "验证码错误"));
        api("login_psd", f -> {
            StandInServer.User u = server.userByPhone(phone(f, "phone"), false);
            return u == null || u.password.isEmpty() || !u.password.equals(f.get("password")) ? reply(0, "手机号或密码错误") : info(u);
        });
        api("register", f -> {
            long phone = phone(f, "phone");
            StandInServer.User u = server.userByPhone(phone, false);
            if (u != null && !u.password.isEmpty()) {
                return reply(0, "该手机号已注册");
            }
            if (!server.useCode(phone, f.get("code"))) {
                return reply(0, "验证码错误");
            }
            u = server.userByPhone(phone, true);
            u.password = f.get("password");
            return info(u);
        });
        api("change_psd", f -> {
            StandInServer.User u = user(f);
            if (u == null || !u.password.equals(f.get("old_password"))) {
                return reply(0, u == null ? "登录已失效" : "原密码错误");
            }
            u.password = f.get("new_password");
            return reply(1, "修改成功");
        });
        api("change_phone", f -> {
            StandInServer.User u = user(f);
            long phone = phone(f, "new_phone");
            if (u == null || !String.valueOf(u.phone).equals(f.get("old_phone"))) {
                return reply(0, "登录已失效");
            }
            if (server.userByPhone(phone, false) != null) {
                return reply(0, "该手机号已注册");
            }
            if (!server.useCode(phone, f.get("code"))) {
                return reply(0, "验证码错误");
            }
            u.phone = phone;
            return reply(1, "更换成功");
        });
        api("around_person", f -> {
            StandInServer.User u = user(f);
            if (u == null) {
                return reply(0, "登录已失效");
            }
            double[] here = {Double.parseDouble(f.get("longitude")), Double.parseDouble(f.get("latitude"))};
            positions.put(u.id, here);
            int type = Integer.parseInt(f.get("type"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Long, double[]> e : positions.entrySet()) {
                StandInServer.User other = server.users.get(e.getKey());
                if (other != null && other != u && (type == 0 || other.sex == type)) {
                    Map<String, Object> p = profile(other);
                    p.put("m", (int) Math.round(metres(here, e.getValue())));
                    list.add(p);
                }
            }
            list.sort(Comparator.comparingInt(p -> (Integer) p.get("m")));
            Map<String, Object> r = reply(1, "成功");
            r.put("list", list);
            return r;
        });
    }

    private void api(String name, Call call) {
        Gson gson = new Gson();
        server.route("/api/" + name, exchange -> {
            Map<String, String> form = StandInServer.form(exchange);
            Map<String, Object> r;
            try {
                synchronized (server) {
                    r = call.answer(form);
                }
            } catch (NumberFormatException | NullPointerException e) {
                r = reply(0, "参数错误");
            }
            StandInServer.json(exchange, gson.toJson(r));
        });
    }

    private static long phone(Map<String, String> form, String key) {
        return Long.parseLong(form.get(key).trim());
    }

    /** The caller, known by user_id and token. */
    private StandInServer.User user(Map<String, String> form) {
        StandInServer.User u = server.users.get(Long.parseLong(form.get("user_id")));
        return u != null && u.token.equals(form.get("token")) ? u : null;
    }

    private static Map<String, Object> reply(int status, String msg) {
        Map<String, Object> r = new HashMap<>();
        r.put("status", status);
        r.put("msg", msg);
        return r;
    }

    /** What others may see of a user. */
    private Map<String, Object> profile(StandInServer.User u) {
        Map<String, Object> p = new HashMap<>();
        p.put("nowuser_id", u.id);
        p.put("nickname", u.nick_name);
        p.put("sex", u.sex);
        p.put("signature", u.signature);
        p.put("type", u.type);
        String head = "head_" + u.id + ".png";
        p.put("headerimg", server.files.containsKey(head) ? server.httpBase() + "uploads/header/" + head : "");
        return p;
    }

    /** A login's reply: the user's own UserInfo with its credentials. */
    private Map<String, Object> info(StandInServer.User u) {
        Map<String, Object> p = profile(u);
        p.put("token", u.token);
        p.put("username", String.valueOf(u.phone));
        Map<String, Object> r = reply(1, "成功");
        r.put("info", p);
        return r;
    }

    /** Distance over the earth's surface between two (longitude, latitude) points. */
    private static double metres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[1] - a[1]);
        double dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
