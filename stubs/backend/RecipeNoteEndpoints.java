/*
 * BACKEND STAND-IN part, not the real service: recipe notes. Keeps each user's note on a recipe in
 * memory (the user that the token names): created by a POST, read, changed
 * and deleted at the recipe's own address.
 */
package backend;

import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class RecipeNoteEndpoints implements BackendStandIn.Part {

    static final String NOTES = "/recipe-notes/notes/";

    private BackendStandIn b;

    @Override
    public void register(BackendStandIn b) {
        this.b = b;
        b.link("tmde2:recipe-notes", "recipe-notes:recipe-note", NOTES + "{recipeId}");
        Map<String, Object> notes = b.state("recipe-notes");

        b.handle("POST", NOTES, request -> {
            Map<?, ?> body = (Map<?, ?>) request.json();
            String recipeId = String.valueOf(body.get("recipeId"));
            String now = Instant.now().toString();
            Map<String, Object> note = new LinkedHashMap<>();
            note.put("noteId", UUID.randomUUID().toString());
            note.put("userId", user(request));
            note.put("recipeId", recipeId);
            note.put("text", body.get("text"));
            note.put("modifiedAt", now);
            note.put("createdAt", now);
            notes.put(key(request, recipeId), note);
            return BackendStandIn.json(200, note);
        });
        b.handle("GET", NOTES + "*", request -> {
            Object note = notes.get(key(request, recipeId(request)));
            return note == null ? new BackendStandIn.Response(204, "application/json", "") : BackendStandIn.json(200, note);
        });
        b.handle("PUT", NOTES + "*", request -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> note = (Map<String, Object>) notes.get(key(request, recipeId(request)));
            if (note == null) {
                return BackendStandIn.json(404, Map.of("error", "no note"));
            }
            note.put("text", ((Map<?, ?>) request.json()).get("text"));
            note.put("modifiedAt", Instant.now().toString());
            return BackendStandIn.json(200, note);
        });
        b.handle("DELETE", NOTES + "*", request -> notes.remove(key(request, recipeId(request))) == null
                ? BackendStandIn.json(404, Map.of("error", "no note"))
                : new BackendStandIn.Response(204, "application/json", ""));
    }

    private static String recipeId(BackendStandIn.Request request) {
        return request.path.substring(NOTES.length());
    }

    private String key(BackendStandIn.Request request, String recipeId) {
        return user(request) + "/" + recipeId;
    }

    private String user(BackendStandIn.Request request) {
        return b.user(request);
    }
}
