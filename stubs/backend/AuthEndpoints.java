/*
 * BACKEND STAND-IN part (see BackendStandIn): the mobile auth API under /oidc/auth/mobile/api
 * (SMS codes, password and SMS-code login, WeChat sign-in and phone binding, registration and
 * password reset), the OAuth token endpoint used to refresh a session and the code-grant sign-in page
 * (a code for the app's PKCE challenge, exchanged with its verifier). Accounts, SMS codes, codes and
 * issued tokens are kept in memory; nothing is sent anywhere. The app encrypts phone numbers and
 * passwords with AES under the key it shares with this service (AesEncryptionRepository).
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class AuthEndpoints implements BackendStandIn.Part {

    private static final String API = "/oidc/auth/mobile/api";
    private static final String SHARED_KEY = "evromex-auth-key";
    /** Status of a WeChat sign-in whose WeChat account has no phone number bound yet. */
    static final int WECHAT_NOT_BOUND = 26203;
    private static final SecureRandom RANDOM = new SecureRandom();

    private BackendStandIn backend;

    @Override
    public void register(BackendStandIn b) {
        backend = b;
        b.link("tmde2:auth", "auth:resource-owner-password-flow", "/oidc/token");
        b.link("tmde2:auth", "auth:token", "/oidc/token");
        b.link("tmde2:auth", "auth:open-id-connect-discovery", "/.well-known/openid-configuration");
        b.link("tmde2:auth", "auth:code-grant", "/oidc/authorize{?market,redirect_uri,state,code_challenge}");
        for (String path : new String[] {"/login/code", "/registry/code", "/forgetpassword/code", "/bind/code"}) {
            b.handle("POST", API + path, this::sendCode);
        }
        b.handle("POST", API + "/login/passwordlogin", this::passwordLogin);
        b.handle("POST", API + "/login/passcodelogin", this::passcodeLogin);
        b.handle("POST", API + "/login/sign-in-mobile", this::weChatLogin);
        b.handle("POST", API + "/bind/bind-in-mobile", this::bindWeChat);
        b.handle("POST", API + "/registry", this::register);
        b.handle("POST", API + "/registry/setpassword", this::setPassword);
        b.handle("POST", API + "/forgetpassword/sendrequest", this::requestReset);
        b.handle("POST", API + "/forgetpassword/update", this::updatePassword);
        b.handle("POST", "/oidc/token", this::refresh);
        b.handle("GET", "/oidc/authorize", this::signInPage);
        b.handle("POST", "/oidc/authorize", this::authorize);
        // The discovery document here names only token_endpoint. OpenID Connect Discovery also
        // requires issuer, authorization_endpoint, jwks_uri and the supported response types,
        // subject types and id-token signing algorithms.
        b.handle("GET", "/.well-known/openid-configuration",
                request -> BackendStandIn.json(200, Map.of("token_endpoint", b.baseUrl() + "/oidc/token")));
    }

    /** phone -> {"password", "userId", "unionid"} */
    @SuppressWarnings("unchecked")
    private Map<String, Object> account(String phone) {
        return (Map<String, Object>) backend.state("auth accounts").get(phone);
    }

    private Map<String, Object> codes() {
        return backend.state("auth sms codes");
    }

    private Map<String, Object> refreshTokens() {
        return backend.state("auth refresh tokens");
    }

    /** The plain text of a value the app encrypted; a value that is not ciphertext is taken as is. */
    static String decrypt(Object value) {
        String text = String.valueOf(value);
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(SHARED_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception notEncrypted) {
            return text;
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> body(BackendStandIn.Request request) throws java.io.IOException {
        Object json = request.json();
        return json instanceof Map ? (Map<String, Object>) json : Map.of();
    }

    private static BackendStandIn.Response result(int status, String message, Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("status", status);
        envelope.put("message", message);
        envelope.put("data", data);
        envelope.put("time", Instant.now().toString());
        return BackendStandIn.json(200, envelope);
    }

    private static BackendStandIn.Response oauthError(String error) {
        return BackendStandIn.json(400, Map.of("error", error));
    }

    private BackendStandIn.Response sendCode(BackendStandIn.Request request) throws java.io.IOException {
        String phone = decrypt(body(request).get("phonenumber"));
        if (phone.isEmpty() || "null".equals(phone)) {
            return result(1, "phone number missing", null);
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        codes().put(phone, code);
        return result(0, "sms sent", null);
    }

    private boolean codeMatches(String phone, Object passcode) {
        Object code = codes().get(phone);
        return code != null && code.equals(decrypt(passcode));
    }

    /** A signed-in session for the account of phone: tokens and an id token naming the user. */
    private Map<String, Object> tokens(String phone) {
        Map<String, Object> account = account(phone);
        String refreshToken = UUID.randomUUID().toString();
        refreshTokens().put(refreshToken, phone);
        String claims = "{\"email\":\"" + phone + "@phone.evromex\",\"dcid\":\"" + account.get("userId") + "\"}";
        String idToken = "e30." + Base64.getUrlEncoder().encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".";
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("scope", "openid");
        data.put("token_type", "Bearer");
        String accessToken = UUID.randomUUID().toString();
        backend.state("auth access tokens").put(accessToken, phone);
        data.put("access_token", accessToken);
        data.put("expires_in", "3600");
        data.put("id_token", idToken);
        data.put("refresh_token", refreshToken);
        data.put("unionid", account.get("unionid"));
        return data;
    }

    private BackendStandIn.Response passwordLogin(BackendStandIn.Request request) throws java.io.IOException {
        Map<String, Object> body = body(request);
        String phone = decrypt(body.get("phonenumber"));
        Map<String, Object> account = account(phone);
        if (account == null || !decrypt(body.get("password")).equals(account.get("password"))) {
            return oauthError("invalid_username_password");
        }
        return result(0, "ok", tokens(phone));
    }

    private BackendStandIn.Response passcodeLogin(BackendStandIn.Request request) throws java.io.IOException {
        Map<String, Object> body = body(request);
        String phone = decrypt(body.get("phonenumber"));
        if (account(phone) == null || !codeMatches(phone, body.get("passcode"))) {
            return oauthError("invalid_grant");
        }
        codes().remove(phone);
        return result(0, "ok", tokens(phone));
    }

    /** The WeChat service is not reached: the code the app got from WeChat names the WeChat user. */
    private BackendStandIn.Response weChatLogin(BackendStandIn.Request request) throws java.io.IOException {
        String unionid = "wx-" + decrypt(body(request).get("auth_code"));
        for (Map.Entry<String, Object> entry : backend.state("auth accounts").entrySet()) {
            if (unionid.equals(((Map<?, ?>) entry.getValue()).get("unionid"))) {
                return result(0, "ok", tokens(entry.getKey()));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("unionid", unionid);
        return result(WECHAT_NOT_BOUND, "WeChat account not bound to a phone number", data);
    }

    private BackendStandIn.Response bindWeChat(BackendStandIn.Request request) throws java.io.IOException {
        Map<String, Object> body = body(request);
        String phone = decrypt(body.get("phonenumber"));
        if (!codeMatches(phone, body.get("passcode"))) {
            return oauthError("invalid_grant");
        }
        codes().remove(phone);
        Map<String, Object> account = account(phone);
        if (account == null) {
            account = newAccount(phone);
        }
        account.put("unionid", String.valueOf(body.get("unionid")));
        return result(0, "ok", tokens(phone));
    }

    private Map<String, Object> newAccount(String phone) {
        Map<String, Object> account = new java.util.concurrent.ConcurrentHashMap<>();
        account.put("userId", UUID.randomUUID().toString());
        backend.state("auth accounts").put(phone, account);
        return account;
    }

    private BackendStandIn.Response register(BackendStandIn.Request request) throws java.io.IOException {
        Map<String, Object> body = body(request);
        String phone = decrypt(body.get("phonenumber"));
        if (!codeMatches(phone, body.get("passcode"))) {
            return result(1, "wrong SMS code", null);
        }
        if (account(phone) != null) {
            return result(2, "phone number already registered", null);
        }
        codes().remove(phone);
        return result(0, "ok", Map.of("userId", newAccount(phone).get("userId")));
    }

    private BackendStandIn.Response setPassword(BackendStandIn.Request request) throws java.io.IOException {
        Map<String, Object> body = body(request);
        Object userId = body.get("userId");
        for (Object value : backend.state("auth accounts").values()) {
            @SuppressWarnings("unchecked") Map<String, Object> account = (Map<String, Object>) value;
            if (account.get("userId").equals(userId)) {
                account.put("password", decrypt(body.get("password")));
                return result(0, "ok", Map.of("userId", userId));
            }
        }
        return result(1, "no such user", null);
    }

    private BackendStandIn.Response requestReset(BackendStandIn.Request request) throws java.io.IOException {
        Map<String, Object> body = body(request);
        String phone = decrypt(body.get("phonenumber"));
        if (account(phone) == null || !codeMatches(phone, body.get("passcode"))) {
            return result(1, "wrong SMS code", null);
        }
        codes().remove(phone);
        String token = UUID.randomUUID().toString();
        backend.state("auth reset tokens").put(token, phone);
        return result(0, "ok", Map.of("passwordResetToken", token));
    }

    private BackendStandIn.Response updatePassword(BackendStandIn.Request request) throws java.io.IOException {
        Map<String, Object> body = body(request);
        Object phone = backend.state("auth reset tokens").remove(String.valueOf(body.get("passwordResetToken")));
        if (phone == null) {
            return result(1, "password reset token not valid", null);
        }
        account((String) phone).put("password", decrypt(body.get("password")));
        return result(0, "ok", Map.of("success", true));
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : String.valueOf(encoded).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(java.net.URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** The code-grant sign-in page: phone and password, posted back with the app's request. */
    private BackendStandIn.Response signInPage(BackendStandIn.Request request) {
        StringBuilder page = new StringBuilder("<html><body><form method=\"post\" action=\"/oidc/authorize\">");
        form(request.query).forEach((name, value) -> page.append("<input type=\"hidden\" name=\"").append(name)
                .append("\" value=\"").append(value.replace("\"", "&quot;")).append("\">"));
        page.append("<input name=\"phone\"><input name=\"password\" type=\"password\"><button>OK</button></form></body></html>");
        return new BackendStandIn.Response(200, "text/html", page.toString());
    }

    /** A right phone and password get a one-time code for the PKCE challenge, sent to redirect_uri. */
    private BackendStandIn.Response authorize(BackendStandIn.Request request) {
        Map<String, String> form = form(request.body);
        Map<String, Object> account = account(String.valueOf(form.get("phone")));
        String redirect = form.get("redirect_uri");
        if (redirect == null || form.get("code_challenge") == null) {
            return new BackendStandIn.Response(400, "text/plain", "invalid_request");
        }
        BackendStandIn.Response response = new BackendStandIn.Response(302, "text/plain", "");
        if (account == null || !String.valueOf(form.get("password")).equals(account.get("password"))) {
            response.headers.put("Location", redirect + "?error=access_denied&state=" + form.getOrDefault("state", ""));
            return response;
        }
        String code = UUID.randomUUID().toString();
        // The grant keeps no code_challenge_method and no issue time. As a result, the verifier is
        // always checked as S256, and a code stays usable until it is redeemed. Under PKCE, a
        // request without a method means plain, and OAuth 2.0 requires codes to expire shortly
        // after issue.
        backend.state("auth grant codes").put(code, Map.of("phone", form.get("phone"),
                "challenge", form.get("code_challenge"), "redirect_uri", redirect));
        response.headers.put("Location", redirect + "?code=" + code + "&state=" + form.getOrDefault("state", ""));
        return response;
    }

    /** The phone of a code issued by authorize, used up, when the verifier hashes to its challenge. */
    @SuppressWarnings("unchecked")
    private Object grantedPhone(Map<String, String> form) {
        Map<String, String> grant = (Map<String, String>) backend.state("auth grant codes").remove(String.valueOf(form.get("code")));
        if (grant == null || !grant.get("redirect_uri").equals(form.get("redirect_uri")) || form.get("code_verifier") == null) {
            return null;
        }
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256")
                    .digest(form.get("code_verifier").getBytes(StandardCharsets.US_ASCII));
            String challenge = Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
            return challenge.equals(grant.get("challenge")) ? grant.get("phone") : null;
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * OAuth token endpoint: a known refresh token (refresh_token grant) or a code with its PKCE
     * verifier (authorization_code grant) gets a new session and is used up.
     */
    private BackendStandIn.Response refresh(BackendStandIn.Request request) {
        Map<String, String> form = form(request.body);
        // client_id is not read, and codes and refresh tokens are not tied to a client, unlike
        // OAuth 2.0, where a code may only be redeemed by the client it was issued to. Any other
        // grant_type, including password (the resource-owner-password-flow rel points here), ends
        // in invalid_grant, where OAuth 2.0 answers unsupported_grant_type.
        Object phone = "refresh_token".equals(form.get("grant_type")) ? refreshTokens().remove(form.get("refresh_token"))
                : "authorization_code".equals(form.get("grant_type")) ? grantedPhone(form) : null;
        if (phone == null) {
            return oauthError("invalid_grant");
        }
        Map<String, Object> data = tokens((String) phone);
        Map<String, Object> oauth = new LinkedHashMap<>();
        oauth.put("access_token", data.get("access_token"));
        oauth.put("refresh_token", data.get("refresh_token"));
        oauth.put("token_type", data.get("token_type"));
        oauth.put("expires_in", 3600);
        oauth.put("id_token", data.get("id_token"));
        return BackendStandIn.json(200, oauth);
    }
}
