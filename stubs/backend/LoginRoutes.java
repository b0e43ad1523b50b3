/*
 * Part of the replacement for the app's backend server (see ApiServer): accounts. Users (ApiServer's
 * "users" with the passwords and phones of seed.json's "login" part), image verify codes by session
 * key, SMS codes by phone (a code that sendSmsCode or checkPhone issued is the one smsLogin,
 * verifySmsCode and bindPhone accept, once, within codeLifeMillis), phones verified for a
 * registration, and third-party bindings, all in memory. A registered user can log in.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiFunction;

import javax.imageio.ImageIO;

public class LoginRoutes {
    private final ApiServer api;
    private final JsonObject login;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Set<String> verifiedPhones = new HashSet<>();
    private String lastCaptcha;
    /** How long an SMS code holds. */
    public long codeLifeMillis = 5 * 60 * 1000;

    LoginRoutes(ApiServer api, HttpServer server, JsonObject login) {
        this.api = api;
        this.login = login;
        route(server, "/user/login", this::passwordLogin);
        route(server, "/user/third-login", this::thirdLogin);
        route(server, "/user/image-verify-code", (user, p) -> imageVerifyCode(p));
        route(server, "/user/send-sms-code", (user, p) -> sendSmsCode(p));
        route(server, "/user/verify-sms-code", (user, p) -> verifySmsCode(p));
        route(server, "/user/sms-login", (user, p) -> smsLogin(p));
        route(server, "/user/register", (user, p) -> register(p));
        route(server, "/user/check-phone", (user, p) -> checkPhone(p));
        route(server, "/user/bind-phone", this::bindPhone);
        route(server, "/user/relieve-bind", this::relieveBind);
        route(server, "/user/bind-third", this::bindThird);
        route(server, "/user/third-register", (user, p) -> thirdRegister(p));
        route(server, "/user/login-tip", (user, p) -> {
            JsonObject tip = new JsonObject();
            tip.addProperty("login_tip", login.get("tip").getAsString());
            return ApiServer.envelope(0, "", tip);
        });
    }

    /** The image verify code of the session, or null. */
    public String captcha(String sessKey) {
        return captchas.get(sessKey);
    }

    /** The image verify code issued last, or null. */
    public String lastCaptcha() {
        return lastCaptcha;
    }

    /** The SMS code last sent to the phone, or null. */
    public String smsCode(String phone) {
        String[] code = smsCodes.get(phone);
        return code == null ? null : code[0];
    }

    /** The user named so (username, phone or third-party binding), or null. */
    public JsonObject findUser(String name) {
        if (name.isEmpty()) {
            return null;
        }
        for (JsonElement e : api.users) {
            JsonObject user = e.getAsJsonObject();
            if (name.equals(str(user, "username")) || name.equals(account(user).get("phone").getAsString())) {
                return user;
            }
        }
        return null;
    }

    /** The user the third-party account is bound to, or null. */
    public JsonObject boundUser(String type, String openId) {
        for (JsonElement e : login.getAsJsonArray("bindings")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("thirdPartyType").getAsString().equals(type) && b.get("openId").getAsString().equals(openId)) {
                return userById(b.get("user_id").getAsInt());
            }
        }
        return null;
    }

    private JsonObject passwordLogin(JsonObject token, JsonObject p) {
        String name = str(p, "username");
        String password = password(p);
        JsonObject user = findUser(name);
        if (user == null || !account(user).get("password").getAsString().equals(password)) {
            return ApiServer.envelope(1, "用户名或密码错误", null);
        }
        return ApiServer.envelope(0, "", user);
    }

    private JsonObject thirdLogin(JsonObject token, JsonObject p) {
        JsonObject user = boundUser(str(p, "thirdPartyType"), str(p, "openId"));
        if (user == null) {
            JsonObject data = new JsonObject();
            data.addProperty("nickname", str(p, "nickname"));
            return ApiServer.envelope(1008, "该账号尚未绑定，请先绑定手机号", data);
        }
        return ApiServer.envelope(0, "", user);
    }

    private JsonObject imageVerifyCode(JsonObject p) {
        String sessKey = str(p, "sessKey");
        if (sessKey.isEmpty()) {
            sessKey = UUID.randomUUID().toString();
        }
        String code = String.format("%04d", random.nextInt(10000));
        captchas.put(sessKey, code);
        lastCaptcha = code;
        JsonObject data = new JsonObject();
        data.addProperty("sessKey", sessKey);
        data.addProperty("open", login.get("captcha_open").getAsInt());
        data.addProperty("captcha", "data:image/jpeg;base64," + jpeg(code));
        return ApiServer.envelope(0, "", data);
    }

    /** type 2: a login code (ret 709 for a phone no user has); type 1: a register code (refused for a taken phone). */
    private JsonObject sendSmsCode(JsonObject p) {
        String phone = phone(p);
        int type = p.has("type") ? p.get("type").getAsInt() : 2;
        String refused = type == 1 ? null : captchaRefused(p); // registering checks its image code itself
        if (refused != null) {
            return ApiServer.envelope(1, refused, null);
        }
        if (!phone.matches("1\\d{10}|\\+\\d+ \\d{5,15}")) {
            return ApiServer.envelope(1, "手机号格式不正确", null);
        }
        if (type == 2 && findUser(phone) == null) {
            return ApiServer.envelope(709, "该手机号尚未注册", null);
        }
        if (type == 1 && findUser(phone) != null) {
            return ApiServer.envelope(705, "该手机已被注册", null);
        }
        return sendCode(phone);
    }

    private JsonObject verifySmsCode(JsonObject p) {
        String phone = phone(p);
        String refused = codeRefused(phone, str(p, "code"));
        if (refused != null) {
            return ApiServer.envelope(1, refused, null);
        }
        verifiedPhones.add(phone);
        return ApiServer.envelope(0, "", null);
    }

    private JsonObject smsLogin(JsonObject p) {
        String phone = phone(p);
        String refused = codeRefused(phone, str(p, "verifyCode"));
        if (refused != null) {
            return ApiServer.envelope(1, refused, null);
        }
        JsonObject user = findUser(phone);
        return user == null ? ApiServer.envelope(709, "该手机号尚未注册", null) : ApiServer.envelope(0, "", user);
    }

    private JsonObject register(JsonObject p) {
        String username = str(p, "username");
        String password = password(p);
        String phone = phone(p);
        if (login.get("captcha_open").getAsInt() == 1) {
            String expected = captchas.remove(str(p, "sessKey"));
            if (expected == null || !expected.equals(str(p, "code"))) {
                return ApiServer.envelope(1, "图片验证码错误", null);
            }
        }
        if (username.isEmpty() || password.length() < 6) {
            return ApiServer.envelope(1, "用户名或密码不合要求", null);
        }
        if (findUser(username) != null) {
            return ApiServer.envelope(1, "用户名已被占用", null);
        }
        if (!phone.isEmpty() && !verifiedPhones.remove(phone)) {
            return ApiServer.envelope(10004, "验证码已失效", null);
        }
        return ApiServer.envelope(0, "", newUser(username, password, phone));
    }

    /** Sends a code to a phone about to be bound; 705 when the phone already has a user. */
    private JsonObject checkPhone(JsonObject p) {
        String phone = phone(p);
        String refused = captchaRefused(p);
        if (refused != null) {
            return ApiServer.envelope(1, refused, null);
        }
        if (findUser(phone) != null) {
            return ApiServer.envelope(705, "该手机已被注册", null);
        }
        return sendCode(phone);
    }

    /** With a logged-in user: binds the phone to it; without: the phone is verified for a registration. */
    private JsonObject bindPhone(JsonObject user, JsonObject p) {
        String phone = phone(p);
        String refused = codeRefused(phone, str(p, "verifyCode").isEmpty() ? str(p, "code") : str(p, "verifyCode"));
        if (refused != null) {
            return ApiServer.envelope(1, refused, null);
        }
        if (user == null) {
            verifiedPhones.add(phone);
        } else {
            JsonObject other = findUser(phone);
            if (other != null && other != user) {
                return ApiServer.envelope(1, "该手机号已绑定其他账号", null);
            }
            account(user).addProperty("phone", phone);
            user.addProperty("phone", phone);
        }
        return ApiServer.envelope(0, "", null);
    }

    /** Releases the phone (no thirdPartyType) or the third-party account from the user it is bound to. */
    private JsonObject relieveBind(JsonObject user, JsonObject p) {
        String type = str(p, "thirdPartyType");
        if (type.isEmpty()) {
            JsonObject owner = findUser(phone(p));
            if (owner == null) {
                return ApiServer.envelope(1, "该手机号未绑定", null);
            }
            account(owner).addProperty("phone", "");
            owner.addProperty("phone", "");
        } else {
            JsonArray bindings = login.getAsJsonArray("bindings");
            for (int i = bindings.size() - 1; i >= 0; i--) {
                JsonObject b = bindings.get(i).getAsJsonObject();
                if (b.get("thirdPartyType").getAsString().equals(type) && b.get("openId").getAsString().equals(str(p, "openId"))) {
                    bindings.remove(i);
                }
            }
        }
        return ApiServer.envelope(0, "", null);
    }

    private JsonObject bindThird(JsonObject user, JsonObject p) {
        if (user == null) {
            return ApiServer.envelope(1, "请先登录", null);
        }
        if (boundUser(str(p, "thirdPartyType"), str(p, "openId")) != null) {
            return ApiServer.envelope(1, "该账号已绑定其他用户", null);
        }
        bind(str(p, "thirdPartyType"), str(p, "openId"), user);
        return ApiServer.envelope(0, "", null);
    }

    /** A user named nickname bound to the third-party account; its phone must have been verified. */
    private JsonObject thirdRegister(JsonObject p) {
        String name = str(p, "nickname");
        String phone = phone(p);
        if (name.isEmpty() || findUser(name) != null) {
            return ApiServer.envelope(1, "用户名已被占用", null);
        }
        if (!phone.isEmpty() && !verifiedPhones.remove(phone)) {
            return ApiServer.envelope(10004, "验证码已失效", null);
        }
        JsonObject user = newUser(name, null, phone);
        bind(str(p, "thirdPartyType"), str(p, "openId"), user);
        return ApiServer.envelope(0, "", user);
    }

    private JsonObject sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + codeLifeMillis)});
        return ApiServer.envelope(0, "验证码已发送", null);
    }

    /** Why the SMS code is refused, or null (the code is then used up). */
    private String codeRefused(String phone, String code) {
        String[] sent = smsCodes.get(phone);
        if (sent == null || !sent[0].equals(code)) {
            return "验证码错误";
        }
        smsCodes.remove(phone);
        if (System.currentTimeMillis() > Long.parseLong(sent[1])) {
            return "验证码已过期";
        }
        return null;
    }

    /** Why the image verify code is refused, or null; the session's code is used up either way. */
    private String captchaRefused(JsonObject p) {
        if (login.get("captcha_open").getAsInt() != 1) {
            return null;
        }
        String expected = captchas.remove(str(p, "sessKey"));
        return expected != null && expected.equals(str(p, "code")) ? null : "图片验证码错误";
    }

    private JsonObject newUser(String username, String password, String phone) {
        int id = 1;
        for (JsonElement e : api.users) {
            id = Math.max(id, e.getAsJsonObject().get("user_id").getAsInt() + 1);
        }
        JsonObject user = new JsonObject();
        user.addProperty("user_id", id);
        user.addProperty("username", username);
        user.addProperty("nickname", username);
        user.addProperty("token", "t-" + UUID.randomUUID());
        user.addProperty("phone", phone);
        api.users.add(user);
        JsonObject account = new JsonObject();
        account.addProperty("password", password == null ? "" : password);
        account.addProperty("phone", phone);
        login.getAsJsonObject("accounts").add(String.valueOf(id), account);
        return user;
    }

    private void bind(String type, String openId, JsonObject user) {
        JsonObject b = new JsonObject();
        b.addProperty("thirdPartyType", type);
        b.addProperty("openId", openId);
        b.addProperty("user_id", user.get("user_id").getAsInt());
        login.getAsJsonArray("bindings").add(b);
    }

    private JsonObject userById(int id) {
        for (JsonElement e : api.users) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject account(JsonObject user) {
        JsonObject accounts = login.getAsJsonObject("accounts");
        String id = user.get("user_id").getAsString();
        if (!accounts.has(id)) {
            JsonObject account = new JsonObject();
            account.addProperty("password", "");
            account.addProperty("phone", "");
            accounts.add(id, account);
        }
        return accounts.getAsJsonObject(id);
    }

    /** The phone sent: "prefix number" (a mainland number without its +86). */
    private static String phone(JsonObject p) {
        String phone = str(p, "phone").trim();
        return phone.startsWith("+86 ") ? phone.substring(4) : phone;
    }

    /** The password sent, decoded when encode is 1 (Base64). */
    private static String password(JsonObject p) {
        String password = str(p, "password");
        if (p.has("encode") && p.get("encode").getAsInt() == 1) {
            password = new String(Base64.getMimeDecoder().decode(password), StandardCharsets.UTF_8);
        }
        return password;
    }

    private static String str(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static String jpeg(String code) {
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(new Color(0x33, 0x55, 0x99));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
        g.drawString(code, 18, 30);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private void route(HttpServer server, String path, BiFunction<JsonObject, JsonObject, JsonObject> handler) {
        server.createContext(path, exchange -> {
            JsonObject params;
            try (InputStreamReader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                JsonElement body = JsonParser.parseReader(in);
                params = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                params = new JsonObject();
            }
            JsonObject answer;
            synchronized (this) {
                answer = handler.apply(api.user(exchange), params);
            }
            ApiServer.answer(exchange, answer);
        });
    }
}
