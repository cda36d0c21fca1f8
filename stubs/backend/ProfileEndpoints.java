/*
 * BACKEND STAND-IN part (see BackendStandIn), not the real service: the profile service. The
 * privacy policy text (the last one PUT, served with its ETag), the legal-agreement update (the
 * last one PUT; each user's GET answers it until that user POSTs that it was accepted, then no
 * content), password reset requests for a registered phone number, and deleting the account of
 * the signed-in user (the one the Authorization header's access token was issued to by
 * AuthEndpoints). All kept in memory. It also links the profile menu's web pages (data protection,
 * devices, purchased content, report content, terms, personal-information and third-party-sharing
 * lists, in the tutorials' document their main page and in the foundation's document imprint and
 * disclaimer), and serves each as a plain page whose heading names it.
 */
package backend;

import java.time.Instant;
import java.util.Map;

final class ProfileEndpoints implements BackendStandIn.Part {

    static final String PRIVACY_POLICY = "/profile/privacy-policy-text";
    static final String LEGAL_UPDATES = "/profile/legal-agreement-updates";

    @Override
    public void register(BackendStandIn b) {
        b.link("tmde2:profile", "profile:password-reset", "/profile/password-reset");
        b.link("tmde2:profile", "profile:legal-agreement-updates", LEGAL_UPDATES);
        b.link("tmde2:profile", "profile:api-privacy-policy-text", PRIVACY_POLICY);
        b.link("tmde2:profile", "profile:api-user", "/profile/user");
        b.link("tmde2:profile", "profile:notification-settings-mobile", "/profile/notification-settings", "Data protection");
        // The profile menu's web pages (ProfileMenuItem), which the app opens in its web view.
        b.link("tmde2:profile", "profile:my-devices-page-mobile", "/profile/my-devices", "My devices");
        b.link("tmde2:profile", "profile:purchased-content", "/profile/purchased-content", "Purchased content");
        b.link("tmde2:profile", "profile:report-content", "/profile/report-content", "Report content");
        b.link("tmde2:profile", "profile:api-terms-of-use-text", "/profile/terms-of-use-text", "Terms of use");
        b.link("tmde2:profile", "profile:personal-collection-list", "/profile/personal-collection-list", "Personal information collected");
        b.link("tmde2:profile", "profile:third-part-shared-list", "/profile/third-party-shared-list", "Third-party sharing");
        b.link("tmde2:foundation-tutorials", "foundation-tutorials:main-page", "/foundation-tutorials/main", "Tutorials");
        b.link("tmde2:foundation", "foundation:imprint", "/foundation/imprint", "Imprint");
        b.link("tmde2:foundation", "foundation:disclaimer", "/foundation/disclaimer", "Disclaimer");
        Map<String, Object> profile = b.state("profile");
        Map<String, Object> accepted = b.state("profile legal updates accepted");

        b.handle("PUT", PRIVACY_POLICY, request -> {
            profile.put("privacy policy", request.body);
            return new BackendStandIn.Response(204, "text/html", "");
        });
        b.handle("GET", PRIVACY_POLICY, request -> {
            Object text = profile.get("privacy policy");
            if (text == null) {
                return BackendStandIn.json(404, Map.of("error", "no privacy policy"));
            }
            BackendStandIn.Response response = new BackendStandIn.Response(200, "text/html", (String) text);
            response.headers.put("ETag", "\"" + Integer.toHexString(text.hashCode()) + "\"");
            return response;
        });

        b.handle("PUT", LEGAL_UPDATES, request -> {
            profile.put("legal update", request.body);
            accepted.clear();
            return new BackendStandIn.Response(204, "text/html", "");
        });
        b.handle("GET", LEGAL_UPDATES, request -> {
            Object text = profile.get("legal update");
            return text == null || accepted.containsKey(b.user(request))
                    ? new BackendStandIn.Response(204, "text/html", "")
                    : new BackendStandIn.Response(200, "text/html", (String) text);
        });
        b.handle("POST", LEGAL_UPDATES, request -> {
            accepted.put(b.user(request), Instant.now().toString());
            return new BackendStandIn.Response(204, "text/html", "");
        });

        b.handle("POST", "/profile/password-reset", request -> {
            // The user name is the phone number, or the e-mail address AuthEndpoints' id token gives it.
            String phone = String.valueOf(((Map<?, ?>) request.json()).get("phoneNumber")).replaceFirst("@phone\\.evromex$", "");
            if (!b.state("auth accounts").containsKey(phone)) {
                return BackendStandIn.json(404, Map.of("error", "no such account"));
            }
            b.state("profile password resets").put(phone, Instant.now().toString());
            return new BackendStandIn.Response(204, "application/json", "");
        });

        b.handle("DELETE", "/profile/user", request -> {
            String phone = b.user(request);
            if (phone.isEmpty()) {
                return BackendStandIn.json(401, Map.of("error", "not signed in"));
            }
            b.state("auth accounts").remove(phone);
            b.state("auth access tokens").values().removeIf(phone::equals);
            b.state("auth refresh tokens").values().removeIf(phone::equals);
            return new BackendStandIn.Response(204, "application/json", "");
        });
    }
}
