/*
 * BACKEND STAND-IN part (see BackendStandIn): the planning service that keeps the user's week
 * plan. Days live in memory (state "planning" of the user, by day key yyyy-MM-dd): recipes added to a day (with
 * the title the recipe stand-in holds under state "recipes", if any), customer recipes (added with
 * a recipe source) by id. A week is read by the key of its first day; a day left without recipes
 * is dropped.
 */
package backend;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PlanningEndpoints implements BackendStandIn.Part {

    @Override
    public void register(BackendStandIn b) {
        b.link("tmde2:planning", "planning:api-my-week", "/planning/my-week");
        b.link("tmde2:planning", "planning:api-my-day", "/planning/my-day");

        b.handle("GET", "/planning/my-week/*", request -> {
            Map<String, Object> days = b.state("planning", request);
            LocalDate start = LocalDate.parse(request.path.substring("/planning/my-week/".length()));
            List<Object> week = new ArrayList<>();
            synchronized (days) {
                for (int i = 0; i < 7; i++) {
                    Object day = days.get(start.plusDays(i).toString());
                    if (day != null) week.add(day);
                }
            }
            return BackendStandIn.json(200, Map.of("myDays", week));
        });
        b.handle("PUT", "/planning/my-day", request -> {
            Map<?, ?> body = (Map<?, ?>) request.json();
            String dayKey = String.valueOf(body.get("dayKey"));
            Object source = body.get("recipeSource");
            Map<String, Object> days = b.state("planning", request);
            synchronized (days) {
                Map<String, Object> day = day(days, dayKey, b.user(request));
                for (Object id : (List<?>) body.get("recipeIds")) {
                    if (source != null) {
                        ids(day, "mideVioIds").add(id);
                    } else {
                        Object known = b.state("recipes").get(String.valueOf(id));
                        Object title = known instanceof Map ? ((Map<?, ?>) known).get("title") : null;
                        ids(day, "recipes").add(Map.of("id", id, "title", title == null ? id : title));
                    }
                }
                return BackendStandIn.json(200, Map.of("content", day));
            }
        });
        b.handle("DELETE", "/planning/my-day/*", request -> {
            String[] parts = request.path.substring("/planning/my-day/".length()).split("/");
            if (parts.length != 3 || !parts[1].equals("recipes")) {
                return BackendStandIn.json(404, Map.of("error", "no such path"));
            }
            Map<String, Object> days = b.state("planning", request);
            synchronized (days) {
                Object found = days.get(parts[0]);
                if (!(found instanceof Map)) return BackendStandIn.json(404, Map.of("error", "no such day"));
                Map<?, ?> day = (Map<?, ?>) found;
                boolean removed = ids(day, "mideVioIds").remove(parts[2])
                        | ids(day, "recipes").removeIf(recipe -> parts[2].equals(((Map<?, ?>) recipe).get("id")));
                if (!removed) return BackendStandIn.json(404, Map.of("error", "recipe not planned on this day"));
                if (ids(day, "mideVioIds").isEmpty() && ids(day, "recipes").isEmpty()) days.remove(parts[0]);
            }
            return new BackendStandIn.Response(204, "application/json", "");
        });
    }

    private static Map<String, Object> day(Map<String, Object> days, String dayKey, String author) {
        Object known = days.get(dayKey);
        if (known != null) {
            @SuppressWarnings("unchecked") Map<String, Object> day = (Map<String, Object>) known;
            return day;
        }
        Map<String, Object> day = new LinkedHashMap<>();
        day.put("id", "day-" + dayKey);
        day.put("author", author.isEmpty() ? "anonymous" : author);
        day.put("created", Instant.now().toString());
        day.put("dayKey", dayKey);
        day.put("title", dayKey);
        day.put("recipes", new ArrayList<>());
        day.put("mideVioIds", new ArrayList<>());
        days.put(dayKey, day);
        return day;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> ids(Map<?, ?> day, String key) {
        return (List<Object>) day.get(key);
    }
}
