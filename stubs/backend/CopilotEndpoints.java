/*
 * BACKEND STAND-IN part, not the real service: the assistant's feature document. It links the
 * assistant's chat page (rel "assistant:chat", a page the app opens in its web view), a plain page.
 */
package backend;

final class CopilotEndpoints implements BackendStandIn.Part {

    static final String CHAT = "/copilot/assistant/chat";

    @Override
    public void register(BackendStandIn b) {
        b.link("tmde2:copilot", "assistant:chat", CHAT, "Assistant chat");
    }
}
