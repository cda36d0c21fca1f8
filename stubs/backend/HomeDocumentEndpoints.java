/*
 * BACKEND STAND-IN part (see BackendStandIn): the root home document and the feature documents
 * that it links to, built from the links every part registers; and the home tabs' web pages
 * (urls/WebUrls.kt: fixed paths on the base URL, in the user's language), plain pages.
 */
package backend;

import java.util.Map;

final class HomeDocumentEndpoints implements BackendStandIn.Part {

    @Override
    public void register(BackendStandIn b) {
        b.handle("GET", "/.well-known/mobile-home", request -> BackendStandIn.json(200, Map.of("_links", b.links(b.rootLinks()))));
        b.handle("GET", "/homes/*", request -> {
            Map<String, String> links = b.featureDocumentLinks(request.path.substring("/homes/".length()));
            return links == null
                    ? BackendStandIn.json(404, Map.of("error", "no such feature document"))
                    : BackendStandIn.json(200, Map.of("_links", b.links(links)));
        });
        b.page("/{lang}/pages/home", "Home");
        b.page("/{lang}/pages/categories", "Categories");
        b.page("/{lang}/pages/recipes", "Recipes");
    }
}
