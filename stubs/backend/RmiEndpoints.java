/*
 * BACKEND STAND-IN part, not the real service: the connected cooking devices' service (rmi). Its
 * rmi-config document links the push-token registration: a token POSTed to "rmi:register-token" is
 * kept (with its app and install ids) until it is POSTed to "rmi:unregister".
 */
package backend;

import java.util.Map;

final class RmiEndpoints implements BackendStandIn.Part {

    static final String REGISTER = "/rmi/tokens/register";
    static final String UNREGISTER = "/rmi/tokens/unregister";

    @Override
    public void register(BackendStandIn b) {
        b.link("tmde2:rmi-config", "rmi:register-token", REGISTER);
        b.link("tmde2:rmi-config", "rmi:unregister", UNREGISTER);
        Map<String, Object> tokens = b.state("rmi tokens");
        b.handle("POST", REGISTER, request -> {
            Map<?, ?> body = (Map<?, ?>) request.json();
            tokens.put(String.valueOf(body.get("token")), body);
            return new BackendStandIn.Response(204, "application/json", "");
        });
        b.handle("POST", UNREGISTER, request -> {
            tokens.remove(String.valueOf(((Map<?, ?>) request.json()).get("token")));
            return new BackendStandIn.Response(204, "application/json", "");
        });
    }
}
