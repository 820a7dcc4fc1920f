package com.bravero.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * The backend stand-in's endpoints for the account and settings parts: the account API of
 * UserApiClient (/user/..., every request signed with u_sign) and the SettingsApi endpoints.
 * Users, sessions, sent SMS codes, image captchas and third-party bindings live in memory.
 * <ul>
 * <li>An SMS code is "sent" by /user/rcode: a fresh code per number and action, printed on the
 * log line ("[account] SMS ..."), and the only code the later request for that action accepts.
 * The image captcha of /user/rimgcode is printed the same way and is checked by /user/rcode when
 * the request carries one.</li>
 * <li>Passwords (and encrypted uids) arrive RSA-encrypted with the app's AppConfig.publicKey: the
 * stand-in makes its own key pair; the start and the tests set AppConfig.publicKey to
 * {@link #publicKey()}, and the stand-in decrypts with the private half.</li>
 * <li>u_sign must be MD5(sorted "k=v&amp;..." of the other parameters, then "&amp;" and the app
 * secret) followed by u_salt; the secret is the BTIME_APP_SECRET meta-data of the manifest.</li>
 * <li>A request names its user by the sid parameter; requests without one (the SettingsApi
 * client) act for the device's last signed-in session.</li>
 * <li>Users are seeded from stubs/server/account-users.json (the live rooms' chat viewers); the others
 * register.</li>
 * </ul>
 */
public final class AccountEndpoints {
    private static final SecureRandom random = new SecureRandom();
    private static final String KEY_PAIR = "bjtime.account.keypair";
    private static KeyPair keyPair;

    private static final Map<String, Map<String, Object>> usersByUid = new ConcurrentHashMap<>();
    private static final Map<String, String> sessions = new ConcurrentHashMap<>();
    private static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private static final Map<String, String> captchas = new ConcurrentHashMap<>();
    private static final Map<String, String> bindings = new ConcurrentHashMap<>();
    private static final Map<String, String> pendingRebind = new ConcurrentHashMap<>();
    private static final List<Map<String, String>> feedbacks = new ArrayList<>();
    private static final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private static volatile String lastSid;
    /** The SMS code last sent and the image captcha last drawn: what the device received and shows (the start runner types them). */
    public static volatile String lastSms;
    public static volatile String lastCaptcha;
    private static int nextUid = 100001;

    private AccountEndpoints() {
    }

    /** The Base64 X.509 public key the app must encrypt passwords with (AppConfig.publicKey). */
    public static synchronized String publicKey() {
        return Base64.getEncoder().encodeToString(keys().getPublic().getEncoded());
    }

    /** The SMS code last sent to a number for an action ("login", "reg", ...), or null. */
    public static String sentCode(String mobile, String action) {
        return smsCodes.get(mobile + "|" + action);
    }

    /** The answer of the device's last image captcha, or null. */
    public static String captchaAnswer(String deviceToken) {
        return captchas.get(deviceToken == null ? "" : deviceToken);
    }

    /** The feedback entries posted so far. */
    public static List<Map<String, String>> feedbacks() {
        synchronized (feedbacks) {
            return new ArrayList<>(feedbacks);
        }
    }

    /** The user a session id (sid) belongs to, or null (no sid, or signed out). */
    static Map<String, Object> userOfSession(String sid) {
        String uid = sid == null || sid.isEmpty() ? null : sessions.get(sid);
        return uid == null ? null : usersByUid.get(uid);
    }

    /** A user's stored record (mobile, nickname, description, head_img, ...), or null. */
    public static Map<String, Object> user(String uid) {
        return usersByUid.get(uid);
    }

    static void register(BackendServer server) {
        // the users known before any sign-in (the viewers who speak in the live rooms' chat), seed account-users.json
        for (JsonElement seeded : BackendServer.seed("account-users.json").getAsJsonArray()) {
            Map<String, Object> user = new ConcurrentHashMap<>();
            seeded.getAsJsonObject().entrySet().forEach(field -> user.put(field.getKey(), field.getValue().getAsString()));
            usersByUid.put((String) user.get("uid"), user);
        }
        // account API (UserApiClient)
        server.on("/user/rimgcode", signed(AccountEndpoints::imageCode));
        server.on("/user/rcode", signed(AccountEndpoints::sendCode));
        server.on("/user/login", signed(AccountEndpoints::login));
        server.on("/user/reg", signed(AccountEndpoints::registerUser));
        server.on("/user/changePasswd", signed(req -> setPassword(req, "passwd_change")));
        server.on("/user/findpwd", signed(req -> setPassword(req, "findpwd")));
        server.on("/user/getinfo", signed(AccountEndpoints::getInfo));
        server.on("/user/logout", signed(AccountEndpoints::logout));
        server.on("/user/cancel", signed(AccountEndpoints::cancel));
        server.on("/user/authlogin", signed(AccountEndpoints::authLogin));
        server.on("/user/authBind", signed(AccountEndpoints::authBind));
        // SettingsApi
        server.on("/user/bindMobile", AccountEndpoints::bindMobile);
        server.on("/user/authCancel", AccountEndpoints::authCancel);
        server.on("/user/authUntying", AccountEndpoints::authUntying);
        server.on("/user/getCheckingStatus", AccountEndpoints::checkingStatus);
        server.on("/media/editUserChannel", AccountEndpoints::editUserChannel);
        server.on("/media/getSelfInfo", AccountEndpoints::selfChannel);
        server.on("/api/messageIsClose", req -> {
            Map<String, Object> user = currentUser(req);
            return user == null ? BackendServer.error(50010, "登录已失效")
                    : BackendServer.ok(map("is_close", user.getOrDefault("message_close", 0)));
        });
        server.on("/api/messageIsCloseUpdate", req -> {
            Map<String, Object> user = currentUser(req);
            if (user == null) {
                return BackendServer.error(50010, "登录已失效");
            }
            user.put("message_close", req.intParam("is_close", 0));
            return BackendServer.ok(map("is_close", user.get("message_close")));
        });
        // the 360 account's authorize page (Qh360LoginActivity's WebView) and its out-of-band redirect
        server.on("/oauth2/authorize", AccountEndpoints::authorize360);
        server.on("/oob", req -> "<html><body>授权成功</body></html>");
        server.on("/api/feedback", AccountEndpoints::feedback);
        server.on("/api/uploadImage", AccountEndpoints::uploadImage);
        // the prize delivery details of WriteAddressActivity / WritePhoneNumActivity (ApiService.receivePrize)
        server.on("/invite/receivePrize", AccountEndpoints::receivePrize);
        server.on("/stub/image", req -> images.getOrDefault(req.param("id", ""), new byte[0]));
    }

    // ---------------------------------------------------------------- account API

    private static Object imageCode(BackendServer.Request req) throws IOException {
        String answer = String.valueOf(1000 + random.nextInt(9000));
        captchas.put(req.param("token", ""), answer);
        lastCaptcha = answer;
        System.out.println("[account] image captcha for device " + req.param("token", "") + ": " + answer);
        BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 80, 30);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 20));
        g.drawString(answer, 12, 22);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return BackendServer.ok(map("result", Base64.getEncoder().encodeToString(png.toByteArray())));
    }

    private static Object sendCode(BackendServer.Request req) {
        String mobile = req.param("mobile", "");
        String action = req.param("ac", "");
        if (!mobile.matches("1\\d{10}")) {
            return BackendServer.error(10001, "手机号格式不正确");
        }
        String imgCode = req.param("imgcode", "");
        // the flows of the phone and captcha step (PhoneRegisterActivity) ask for the image captcha
        if (imgCode.isEmpty() && java.util.Arrays.asList("reg", "passwd_change", "findpwd", "bindMobile", "mobileCancel").contains(action)) {
            return BackendServer.error(10002, "请输入图形验证码");
        }
        if (!imgCode.isEmpty() && !imgCode.equalsIgnoreCase(captchaAnswer(req.param("token")))) {
            return BackendServer.error(10003, "图形验证码错误");
        }
        Map<String, Object> owner = userByMobile(mobile);
        if ("reg".equals(action) && owner != null) {
            return BackendServer.error(10004, "该手机号已注册");
        }
        if (("findpwd".equals(action) || "passwd_change".equals(action)) && owner == null) {
            return BackendServer.error(10005, "该手机号未注册");
        }
        if (("inviteRealname".equals(action) || "bindMobile".equals(action)) && owner != null
                && owner != currentUser(req)) {
            return BackendServer.error(50015, "该手机号已绑定其他帐号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile + "|" + action, code);
        lastSms = code;
        System.out.println("[account] SMS to " + mobile + " (" + action + "): code " + code);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("new_user", owner == null ? "1" : "0");
        return BackendServer.ok(data);
    }

    private static Object login(BackendServer.Request req) throws GeneralSecurityException {
        String mobile = req.param("mobile", "");
        String flashToken = req.param("flash_token", "");
        String code = req.param("code", "");
        String password = req.param("password", "");
        Map<String, Object> user;
        if (!flashToken.isEmpty()) {
            String phone = phoneOfFlashToken(flashToken);
            if (phone == null) {
                return BackendServer.error(10008, "一键登录失败");
            }
            user = findOrCreate(phone, req.param("invitation_code", ""));
        } else if (!code.isEmpty()) {
            if (!code.equals(smsCodes.get(mobile + "|login"))) {
                return BackendServer.error(10006, "验证码错误");
            }
            smsCodes.remove(mobile + "|login");
            user = findOrCreate(mobile, req.param("invitation_code", ""));
        } else if (!password.isEmpty()) {
            user = userByMobile(mobile);
            if (user == null || !decrypt(password).equals(user.get("password"))) {
                return BackendServer.error(10007, "手机号或密码错误");
            }
        } else {
            return BackendServer.error(10000, "参数错误");
        }
        return BackendServer.ok(startSession(user));
    }

    private static Object registerUser(BackendServer.Request req) throws GeneralSecurityException {
        String mobile = req.param("mobile", "");
        if (!checkCode(mobile, "reg", req.param("code", ""))) {
            return BackendServer.error(10006, "验证码错误");
        }
        if (userByMobile(mobile) != null) {
            return BackendServer.error(10004, "该手机号已注册");
        }
        Map<String, Object> user = findOrCreate(mobile, "");
        user.put("password", decrypt(req.param("password", "")));
        return BackendServer.ok(startSession(user));
    }

    private static Object setPassword(BackendServer.Request req, String action) throws GeneralSecurityException {
        String mobile = req.param("mobile", "");
        if (!checkCode(mobile, action, req.param("code", ""))) {
            return BackendServer.error(10006, "验证码错误");
        }
        Map<String, Object> user = userByMobile(mobile);
        if (user == null) {
            return BackendServer.error(10005, "该手机号未注册");
        }
        user.put("password", decrypt(req.param("password", "")));
        return BackendServer.ok(startSession(user));
    }

    private static Object getInfo(BackendServer.Request req) {
        String uid = sessions.get(req.param("sid", ""));
        Map<String, Object> user = uid == null ? null : usersByUid.get(uid);
        if (user == null) {
            return BackendServer.error(50010, "登录已失效");
        }
        return BackendServer.ok(userJson(user, req.param("sid")));
    }

    private static Object logout(BackendServer.Request req) {
        String sid = req.param("sid", "");
        sessions.remove(sid);
        if (sid.equals(lastSid)) {
            lastSid = null;
        }
        return BackendServer.ok(null);
    }

    private static Object cancel(BackendServer.Request req) {
        Map<String, Object> user = currentUser(req);
        if (user == null) {
            return BackendServer.error(50010, "登录已失效");
        }
        String uid = (String) user.get("uid");
        usersByUid.remove(uid);
        sessions.values().removeIf(uid::equals);
        bindings.values().removeIf(uid::equals);
        lastSid = null;
        System.out.println("[account] account " + uid + " cancelled");
        return BackendServer.ok(null);
    }

    private static Object authLogin(BackendServer.Request req) {
        String key = thirdPartyKey(req);
        if (key == null) {
            return BackendServer.error(10009, "授权失败");
        }
        String uid = bindings.get(key);
        Map<String, Object> user = uid == null ? null : usersByUid.get(uid);
        if (user == null) {
            user = newUser("", "");
            user.put("nickname", platformName(req.param("from", "")) + "用户" + user.get("uid"));
            user.put("src", platformSrc(req.param("from", "")));
            bindings.put(key, (String) user.get("uid"));
        }
        return BackendServer.ok(startSession(user));
    }

    private static Object authBind(BackendServer.Request req) {
        Map<String, Object> user = currentUser(req);
        if (user == null) {
            return BackendServer.error(50010, "登录已失效");
        }
        String key = thirdPartyKey(req);
        if (key == null) {
            return BackendServer.error(10009, "授权失败");
        }
        String owner = bindings.get(key);
        if (owner != null && !owner.equals(user.get("uid")) && usersByUid.containsKey(owner)) {
            pendingRebind.put((String) user.get("uid"), key);
            Map<String, Object> other = usersByUid.get(owner);
            Map<String, Object> answer = BackendServer.error(1003, "该帐号已绑定其他用户");
            answer.put("data", userJson(other, null));
            return answer;
        }
        bindings.put(key, (String) user.get("uid"));
        user.put("src", platformSrc(req.param("from", "")));
        return BackendServer.ok(userJson(user, req.param("sid")));
    }

    // ---------------------------------------------------------------- SettingsApi

    private static Object bindMobile(BackendServer.Request req) {
        Map<String, Object> user = currentUser(req);
        if (user == null) {
            return BackendServer.error(50010, "登录已失效");
        }
        String mobile = req.param("mobile", "");
        String flashToken = req.param("flash_token", "");
        String action = req.param("ac", "");
        if (!flashToken.isEmpty()) {
            mobile = phoneOfFlashToken(flashToken);
            if (mobile == null) {
                return BackendServer.error(10008, "一键绑定失败");
            }
        } else if (!checkCode(mobile, action, req.param("captcha", ""))) {
            return BackendServer.error(10006, "验证码错误");
        }
        Map<String, Object> owner = userByMobile(mobile);
        if (owner != null && owner != user) {
            if (!"mobileCancel".equals(action)) {
                return BackendServer.error(50015, "该手机号已绑定其他帐号");
            }
            owner.put("mobile", "");
        }
        user.put("mobile", mobile);
        if (!req.param("invitation_code", "").isEmpty()) {
            user.put("invited_by", req.param("invitation_code"));
        }
        Map<String, Object> answer = BackendServer.ok(userJson(user, null));
        answer.put("errmsg", "绑定成功");
        return answer;
    }

    private static Object authCancel(BackendServer.Request req) throws GeneralSecurityException {
        Map<String, Object> user = currentUser(req);
        if (user == null) {
            return BackendServer.error(50010, "登录已失效");
        }
        String otherUid = decrypt(req.param("cancel_uid", ""));
        String key = pendingRebind.remove((String) user.get("uid"));
        if (key == null || !otherUid.equals(bindings.get(key))) {
            return BackendServer.error(10010, "没有待换绑的帐号");
        }
        Map<String, Object> previous = usersByUid.get(otherUid);
        if (previous != null) {
            previous.put("src", "");
        }
        bindings.put(key, (String) user.get("uid"));
        user.put("src", key.substring(key.indexOf(':') + 1, key.indexOf(':', key.indexOf(':') + 1)));
        Map<String, Object> answer = BackendServer.ok(userJson(user, null));
        answer.put("errmsg", "换绑成功");
        return answer;
    }

    private static Object authUntying(BackendServer.Request req) throws GeneralSecurityException {
        Map<String, Object> user = currentUser(req);
        if (user == null) {
            return BackendServer.error(50010, "登录已失效");
        }
        if (!decrypt(req.param("cancel_uid", "")).equals(user.get("real_uid"))) {
            return BackendServer.error(10011, "帐号不符");
        }
        if (String.valueOf(user.getOrDefault("mobile", "")).isEmpty()) {
            return BackendServer.error(10012, "请先绑定手机号");
        }
        bindings.values().removeIf(user.get("uid")::equals);
        user.put("src", "");
        return BackendServer.ok(userJson(user, null));
    }

    private static Object checkingStatus(BackendServer.Request req) {
        Map<String, Object> user = currentUser(req);
        if (user == null) {
            return BackendServer.error(50010, "登录已失效");
        }
        Map<String, Object> uinfo = new LinkedHashMap<>();
        uinfo.put("uid", user.get("uid"));
        uinfo.put("nickname", user.get("nickname"));
        uinfo.put("mobile", user.get("mobile"));
        uinfo.put("src", user.getOrDefault("src", ""));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uinfo", uinfo);
        data.put("nick_name", checking("nick_name", user.get("nickname")));
        data.put("head_img", checking("head_img", user.get("userpic")));
        data.put("description", checking("description", user.get("description")));
        return BackendServer.ok(data);
    }

    private static Object editUserChannel(BackendServer.Request req) {
        Map<String, Object> user = currentUser(req);
        if (user == null || !req.param("id", "").equals(user.get("real_uid"))) {
            return BackendServer.error(50010, "登录已失效");
        }
        String nickName = req.param("nick_name", "");
        String description = req.param("description", "");
        String headImg = req.param("head_img", "");
        if (nickName.isEmpty() && description.isEmpty() && headImg.isEmpty()) {
            return BackendServer.error(10013, "没有要修改的内容");
        }
        // req_pos=auth edits the user's media account ("时间号": t_name, t_description, t_image)
        String prefix = "auth".equals(req.param("req_pos", "")) ? "t_" : "";
        if (!nickName.isEmpty()) {
            user.put(prefix.isEmpty() ? "nickname" : "t_name", nickName);
        }
        if (!description.isEmpty()) {
            user.put(prefix + "description", description);
        }
        if (!headImg.isEmpty()) {
            String id = prefix + "avatar-" + user.get("uid");
            images.put(id, Base64.getMimeDecoder().decode(headImg));
            user.put(prefix.isEmpty() ? "userpic" : "t_image", base() + "stub/image?id=" + id);
        }
        return BackendServer.ok(new LinkedHashMap<>());
    }

    /**
     * The signed-in user's own media channel (its id is the real uid); the media account's name,
     * description and image are the user's until edited with req_pos=auth; its counters and level are the
     * user's record's (a new user: none, level 1), its points and today's sign-in InfoScreensEndpoints'.
     */
    private static Object selfChannel(BackendServer.Request req) {
        Map<String, Object> user = currentUser(req);
        if (user == null) {
            return BackendServer.error(50010, "登录已失效");
        }
        Map<String, Object> auth = new LinkedHashMap<>();
        auth.put("t_name", user.getOrDefault("t_name", user.get("nickname")));
        auth.put("t_description", user.getOrDefault("t_description", user.get("description")));
        auth.put("t_image", user.getOrDefault("t_image", user.get("userpic")));
        Map<String, Object> channel = new LinkedHashMap<>();
        channel.put("id", user.get("real_uid"));
        channel.put("c_id", user.get("real_uid"));
        channel.put("name", auth.get("t_name"));
        channel.put("nickname", user.get("nickname"));
        channel.put("summary", auth.get("t_description"));
        channel.put("icon", auth.get("t_image"));
        channel.put("mobile", user.get("mobile"));
        channel.put("auth_type", user.get("auth_type"));
        channel.put("identify_status", user.get("identify_status"));
        channel.put("src", user.getOrDefault("src", ""));
        Map<String, Object> points = InfoScreensEndpoints.points(String.valueOf(user.get("uid")));
        channel.put("usable", points.get("usable"));
        channel.put("fans", user.getOrDefault("fans", "0"));
        // the sign-in gift's pop link: none unless the user has one (the mine tab pops a gift window for any link it
        // gets, an empty one at each refresh)
        channel.put("open_url", user.get("gift_url"));
        channel.put("auth", auth);
        // the mine tab's header: today's sign-in and the user's level (a new user: level 1, bronze)
        channel.put("sign", map("today_signed", points.get("today_signed")));
        Map<String, Object> level = new LinkedHashMap<>();
        level.put("level", user.getOrDefault("level", "Lv1"));
        level.put("level_class", user.getOrDefault("level_class", "bronze"));
        level.put("is_promote", 0);
        level.put("open_url", "");
        channel.put("level", level);
        return BackendServer.ok(channel);
    }

    /**
     * The 360 authorize page: for the app's client_id (the manifest's 360_APP_KEY) and
     * response_type=code, a link to the redirect URI carrying a new one-time code (the 360 user
     * /user/authlogin and /user/authBind then act for); otherwise an error page without one.
     */
    private static Object authorize360(BackendServer.Request req) {
        if (!req.param("client_id", "").equals(manifestValue("360_APP_KEY")) || !"code".equals(req.param("response_type", ""))) {
            return "<html><body><p id=\"error\">invalid_client</p></body></html>";
        }
        String code = "qh360-" + Long.toHexString(random.nextLong());
        String redirect = "oob".equals(req.param("redirect_uri", "oob")) ? base() + "oob" : req.param("redirect_uri");
        return "<html><body><a id=\"authorize\" href=\"" + redirect + "?code=" + code + "\">授权并登录</a></body></html>";
    }

    private static Object feedback(BackendServer.Request req) throws GeneralSecurityException {
        if (req.param("safeparams", "").isEmpty()) {
            return BackendServer.error(10014, "反馈内容为空");
        }
        // safeparams is the params' JSON sealed with an AES key that safetoken carries RSA-encrypted
        Cipher aes = Cipher.getInstance("AES");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(decrypt(req.param("safetoken", "")).getBytes(StandardCharsets.UTF_8), "AES"));
        JsonObject params = new JsonParser().parse(new String(aes.doFinal(Base64.getMimeDecoder().decode(req.param("safeparams"))),
                StandardCharsets.UTF_8)).getAsJsonObject();
        Map<String, String> entry = new LinkedHashMap<>();
        for (String key : new String[]{"content", "connectMail", "connectPhone", "category"}) {
            entry.put(key, params.has(key) && !params.get(key).isJsonNull() ? params.get(key).getAsString() : "");
        }
        if (entry.get("content").trim().isEmpty()) {
            return BackendServer.error(10014, "反馈内容为空");
        }
        // feedback_img: a JSON list of the uploaded pictures' addresses, kept comma-separated
        List<String> pictures = new ArrayList<>();
        if (!req.param("feedback_img", "").isEmpty()) {
            for (JsonElement picture : new JsonParser().parse(req.param("feedback_img")).getAsJsonArray()) {
                pictures.add(picture.getAsString());
            }
        }
        entry.put("feedback_img", String.join(",", pictures));
        synchronized (feedbacks) {
            feedbacks.add(entry);
        }
        return BackendServer.ok(null);
    }

    private static Object receivePrize(BackendServer.Request req) {
        Map<String, Object> user = currentUser(req);
        if (user == null) {
            return BackendServer.error(50010, "登录已失效");
        }
        String tel = req.param("tel", "");
        if (!tel.matches("1\\d{10}")) {
            return BackendServer.error(10001, "手机号格式不正确");
        }
        if (!req.param("address", "").isEmpty() && req.param("recipient", "").isEmpty()) {
            return BackendServer.error(10016, "请填写收货人");
        }
        Map<String, String> prize = new LinkedHashMap<>();
        for (String key : new String[]{"activity_gid", "gift_id", "log_id", "recipient", "tel", "address"}) {
            prize.put(key, req.param(key, ""));
        }
        user.put("prize:" + req.param("log_id", ""), prize);
        return BackendServer.ok(null);
    }

    private static Object uploadImage(BackendServer.Request req) {
        if (req.body.length == 0) {
            return BackendServer.error(10015, "没有图片");
        }
        String id = "upload-" + images.size() + "-" + Integer.toHexString(random.nextInt());
        images.put(id, req.body);
        return BackendServer.ok(map("image_url", base() + "stub/image?id=" + id));
    }

    // ---------------------------------------------------------------- state helpers

    static Map<String, Object> currentUser(BackendServer.Request req) {
        String sid = req.param("sid", "");
        if (sid.isEmpty()) {
            sid = lastSid == null ? "" : lastSid;
        }
        String uid = sessions.get(sid);
        return uid == null ? null : usersByUid.get(uid);
    }

    private static synchronized Map<String, Object> newUser(String mobile, String invitationCode) {
        String uid = String.valueOf(nextUid++);
        Map<String, Object> user = new ConcurrentHashMap<>();
        user.put("uid", uid);
        user.put("real_uid", uid);
        user.put("uname", "u" + uid);
        user.put("nickname", mobile.isEmpty() ? "用户" + uid : "用户" + mobile.substring(mobile.length() - 4));
        user.put("userpic", "");
        user.put("mobile", mobile);
        user.put("new_user", "1");
        user.put("identify_status", "0");
        user.put("auth_type", "0");
        user.put("description", "");
        if (!invitationCode.isEmpty()) {
            user.put("invited_by", invitationCode);
        }
        usersByUid.put(uid, user);
        return user;
    }

    private static Map<String, Object> findOrCreate(String mobile, String invitationCode) {
        Map<String, Object> user = userByMobile(mobile);
        if (user == null) {
            user = newUser(mobile, invitationCode);
        } else {
            user.put("new_user", "0");
        }
        return user;
    }

    private static Map<String, Object> userByMobile(String mobile) {
        if (mobile == null || mobile.isEmpty()) {
            return null;
        }
        for (Map<String, Object> user : usersByUid.values()) {
            if (mobile.equals(user.get("mobile"))) {
                return user;
            }
        }
        return null;
    }

    private static Map<String, Object> startSession(Map<String, Object> user) {
        String sid = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(sid, (String) user.get("uid"));
        lastSid = sid;
        System.out.println("[account] " + user.get("uid") + " signed in, sid " + sid);
        return userJson(user, sid);
    }

    private static Map<String, Object> userJson(Map<String, Object> user, String sid) {
        Map<String, Object> json = new LinkedHashMap<>();
        if (sid != null) {
            json.put("sid", sid);
        }
        for (String field : new String[]{"uid", "real_uid", "uname", "nickname", "userpic", "mobile",
                "new_user", "identify_status", "auth_type"}) {
            json.put(field, user.get(field));
        }
        Object invitedBy = user.get("invited_by");
        if (invitedBy != null) {
            Map<String, Object> invite = new LinkedHashMap<>();
            invite.put("user_id", invitedBy);
            invite.put("receive_type", 0);
            invite.put("message", "已使用邀请码 " + invitedBy);
            json.put("invite", invite);
        }
        json.put("token", sid);
        return json;
    }

    private static boolean checkCode(String mobile, String action, String code) {
        String sent = smsCodes.get(mobile + "|" + action);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        smsCodes.remove(mobile + "|" + action);
        return true;
    }

    /** The third party's user: its uid (fuid) when the app sends one, else the one-time auth code. */
    private static String thirdPartyKey(BackendServer.Request req) {
        String from = req.param("from", "");
        String fuid = req.param("fuid", "");
        String code = req.param("code", "");
        if (from.isEmpty() || (fuid.isEmpty() && code.isEmpty())) {
            return null;
        }
        return "third:" + platformSrc(from) + ":" + (fuid.isEmpty() ? code : fuid);
    }

    private static String platformSrc(String from) {
        switch (from) {
            case "2":
                return "wechat";
            case "3":
                return "weibo";
            case "4":
                return "qq";
            case "5":
                return "qh360";
            default:
                return from;
        }
    }

    private static String platformName(String from) {
        switch (from) {
            case "2":
                return "微信";
            case "3":
                return "微博";
            case "4":
                return "QQ";
            case "5":
                return "360";
            default:
                return "";
        }
    }

    /** The one-key login token carries "appId:phone" (see the Chuanglan stand-in). */
    private static String phoneOfFlashToken(String token) {
        try {
            String raw = new String(Base64.getUrlDecoder().decode(token.trim()), StandardCharsets.UTF_8);
            String phone = raw.substring(raw.indexOf(':') + 1);
            return phone.matches("\\+?\\d{5,15}") ? phone : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static Map<String, Object> checking(String field, Object value) {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("field", field);
        status.put("value", value == null ? "" : value);
        status.put("can_update", "1");
        status.put("notice", "");
        status.put("next_time", "");
        status.put("update_time", "");
        status.put("status", "0");
        return status;
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    private static String base() {
        return System.getProperty(BackendServer.SETTING, "http://127.0.0.1/");
    }

    // ---------------------------------------------------------------- crypto and signing

    /**
     * One key pair per JVM, kept in the system properties, so the stand-in started by a test runner
     * and a copy loaded inside the Robolectric sandbox hand out and use the same keys.
     */
    private static synchronized KeyPair keys() {
        if (keyPair == null) {
            synchronized (System.getProperties()) {
                Object shared = System.getProperties().get(KEY_PAIR);
                if (!(shared instanceof KeyPair)) {
                    try {
                        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                        generator.initialize(1024, random);
                        shared = generator.generateKeyPair();
                    } catch (GeneralSecurityException e) {
                        throw new IllegalStateException(e);
                    }
                    System.getProperties().put(KEY_PAIR, shared);
                }
                keyPair = (KeyPair) shared;
            }
        }
        return keyPair;
    }

    private static String decrypt(String base64) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys().getPrivate());
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    /** Refuses a request whose u_sign does not match its parameters and the app secret. */
    private static BackendServer.Handler signed(BackendServer.Handler handler) {
        return req -> {
            String sign = req.param("u_sign", "");
            String salt = req.param("u_salt", "");
            TreeMap<String, String> sorted = new TreeMap<>(req.params);
            sorted.remove("u_sign");
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, String> e : sorted.entrySet()) {
                if (text.length() > 0) {
                    text.append('&');
                }
                text.append(e.getKey()).append('=').append(e.getValue());
            }
            text.append('&').append(appSecret());
            if (salt.isEmpty() || !sign.equals(md5(text.toString()) + salt)) {
                return BackendServer.error(40001, "签名错误");
            }
            return handler.handle(req);
        };
    }

    private static String appSecret() {
        return manifestValue("BTIME_APP_SECRET");
    }

    /** A meta-data value of the app's manifest. */
    private static String manifestValue(String name) {
        File manifest = new File(System.getProperty("bjtime.project", System.getProperty("user.dir")),
                "src/main/AndroidManifest.xml");
        try {
            String xml = new String(Files.readAllBytes(manifest.toPath()), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("android:name=\"" + Pattern.quote(name) + "\"\\s+android:value=\"([^\"]*)\"").matcher(xml);
            return m.find() ? m.group(1) : "";
        } catch (IOException e) {
            return "";
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
