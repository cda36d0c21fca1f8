/*
 * BACKEND STAND-IN part (see BackendStandIn), not the real service: the community profile service
 * and the profile home's own calls. Each signed-in user's private profile (name, description,
 * picture, picture id: what the user's basic-info PUT sent, empty before), the coaching banner
 * (the last one PUT; none before), the predefined avatars (the last list PUT; none before) and the device sign-ins confirmed by scanning a sign-in code
 * (the scanned address, by the user who scanned it). All kept in memory; the signed-in user is the
 * one the Authorization header's access token was issued to by AuthEndpoints.
 * The picture signatures a signed-in user asks for before a profile picture upload (each one
 * issued, with the timestamp it was asked for) and, as the picture service, the pictures uploaded
 * with one of them: the bytes kept under the picture's public id (not served back), answered with
 * the picture's address.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class CommunityProfileEndpoints implements BackendStandIn.Part {

    static final String PRIVATE_PROFILE = "/community-profile/private-profile";
    static final String BASIC_INFO = "/community-profile/basic-info";
    static final String COACHING_BANNER = "/cn/user/profile/*";
    static final String QR_SIGN_IN = "/login/qrcode/scan";
    static final String AVATARS = "/community-profile/avatars";
    static final String PICTURE_SIGNATURE = "/community-profile/picture-signature";
    /** The picture service's folder (the app's upload address, resource cloudinary_profile_upload_url). */
    static final String PICTURES = "/profile-pictures/";

    @Override
    public void register(BackendStandIn b) {
        b.link("tmde2:community-profile", "community-profile:user-private-profile", PRIVATE_PROFILE);
        b.link("tmde2:community-profile", "community-profile:user-basic-info", BASIC_INFO);
        b.link("tmde2:community-profile", "community-profile:avatars-list", AVATARS);
        b.link("tmde2:community-profile", "community-profile:picture-signature", PICTURE_SIGNATURE);
        // The preferences page (ProfileMenuItem.MY_PREFERENCES, the /profile/preferences links), opened in the web view.
        b.link("tmde2:community-profile", "community-profile:user-preferences-partial", "/community-profile/user-preferences", "My preferences");
        Map<String, Object> profiles = b.state("community profiles");
        Map<String, Object> banner = b.state("profile coaching banner");

        b.handle("GET", PRIVATE_PROFILE, request -> {
            Object phone = signedIn(b, request);
            if (phone == null) {
                return BackendStandIn.json(401, Map.of("error", "not signed in"));
            }
            Map<?, ?> profile = (Map<?, ?>) profiles.getOrDefault(phone, Map.of());
            Map<String, Object> userInfo = new LinkedHashMap<>();
            userInfo.put("username", profile.containsKey("username") ? profile.get("username") : "");
            userInfo.put("description", profile.containsKey("description") ? profile.get("description") : "");
            userInfo.put("picture", profile.containsKey("picture") ? profile.get("picture") : "");
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("id", String.valueOf(((Map<?, ?>) b.state("auth accounts").get(phone)).get("userId")));
            body.put("isPublic", false);
            body.put("userInfo", userInfo);
            body.put("meta", Map.of("cloudinaryPublicId", profile.containsKey("cloudinaryPublicId") ? profile.get("cloudinaryPublicId") : ""));
            return BackendStandIn.json(200, body);
        });
        b.handle("PUT", BASIC_INFO, request -> {
            Object phone = signedIn(b, request);
            if (phone == null) {
                return BackendStandIn.json(401, Map.of("error", "not signed in"));
            }
            Map<String, Object> profile = new LinkedHashMap<>((Map<String, Object>) profiles.getOrDefault(phone, Map.of()));
            ((Map<?, ?>) request.json()).forEach((key, value) -> profile.put(String.valueOf(key), value == null ? "" : value));
            profiles.put(String.valueOf(phone), profile);
            return new BackendStandIn.Response(204, "application/json", "");
        });

        Map<String, Object> avatars = b.state("community avatars");
        b.handle("PUT", AVATARS, request -> {
            avatars.put("avatars", request.json());
            return new BackendStandIn.Response(204, "application/json", "");
        });
        b.handle("GET", AVATARS, request -> BackendStandIn.json(200, avatars.getOrDefault("avatars", List.of())));

        Map<String, Object> pictures = b.state("profile pictures");
        b.handle("POST", PICTURE_SIGNATURE, request -> {
            if (signedIn(b, request) == null) {
                return BackendStandIn.json(401, Map.of("error", "not signed in"));
            }
            String signature = UUID.randomUUID().toString();
            pictures.put("signed " + signature, String.valueOf(((Number) ((Map<?, ?>) request.json()).get("timestamp")).longValue()));
            return BackendStandIn.json(200, Map.of("signature", signature));
        });
        b.handle("POST", PICTURES + "*", request -> {
            Map<String, String> form = multipart(request);
            if (!form.containsKey("file") || !String.valueOf(form.get("timestamp")).equals(pictures.get("signed " + form.get("signature")))) {
                return BackendStandIn.json(401, Map.of("error", "not signed"));
            }
            String publicId = form.getOrDefault("public_id", "").isEmpty() ? UUID.randomUUID().toString() : form.get("public_id");
            pictures.put(publicId, form.get("file").getBytes(StandardCharsets.ISO_8859_1));
            return BackendStandIn.json(200, Map.of("secure_url", b.baseUrl() + PICTURES + publicId + ".jpg", "public_id", publicId, "format", "jpg"));
        });

        b.handle("PUT", COACHING_BANNER, request -> {
            banner.put("banner", request.json());
            return new BackendStandIn.Response(204, "application/json", "");
        });
        b.handle("GET", COACHING_BANNER, request -> {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("code", 0);
            body.put("data", banner.get("banner"));
            body.put("now", Instant.now().toString());
            return BackendStandIn.json(200, body);
        });

        b.handle("GET", QR_SIGN_IN, request -> {
            Object phone = signedIn(b, request);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("status", phone == null ? 1 : 0);
            body.put("message", phone == null ? "not signed in" : "success");
            body.put("time", Instant.now().toString());
            if (phone != null) {
                b.state("qr code sign-ins").put(QR_SIGN_IN + "?" + request.query, phone);
            }
            return BackendStandIn.json(200, body);
        });
    }

    /** The parts of a multipart form by name, each as ISO-8859-1 text (so that a file's bytes stay as sent). */
    private static Map<String, String> multipart(BackendStandIn.Request request) {
        String type = String.valueOf(request.headers.getOrDefault("Content-Type", List.of("")).get(0));
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        Map<String, String> form = new LinkedHashMap<>();
        for (String part : new String(request.bytes, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (headersEnd >= 0 && name.find() && name.start() < headersEnd) {
                form.put(name.group(1), part.substring(headersEnd + 4, part.length() - 2));
            }
        }
        return form;
    }

    private static Object signedIn(BackendStandIn b, BackendStandIn.Request request) {
        String user = b.user(request);
        return user.isEmpty() ? null : user;
    }
}
