/*
 * BACKEND STAND-IN part, not the real service: the search feature document. It links the search
 * page (rel "search:home", a page the app opens in its web view, with the language filled in);
 * the page itself waits on the app's web view joining the build.
 */
package backend;

final class SearchEndpoints implements BackendStandIn.Part {

    static final String SEARCH_HOME = "/search/{lang}/home";

    @Override
    public void register(BackendStandIn b) {
        b.link("tmde2:search", "search:home", SEARCH_HOME);
    }
}
