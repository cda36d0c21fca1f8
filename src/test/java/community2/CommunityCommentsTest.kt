/*
 * Posts comments straight to the backend over HTTP and checks that CommentsCountSource counts them
 * per recipe.
 */
package community2

import app.community.CommentsCountSource
import app.repository.KeyValueRepository
import app.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

/** The recipe detail's comment count, from the community's comments preview. */
@RunWith(RobolectricTestRunner::class)
class CommunityCommentsTest {

    /**
     * Posts one comment on the recipe. The text is placed into the JSON unescaped, so it must
     * contain no quote or backslash, and any response other than 201 fails the test.
     */
    private fun comment(base: String, recipeId: String, text: String) {
        val post = URL("$base/community/recipes/$recipeId/comments").openConnection() as HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        post.outputStream.use { it.write("""{"text":"$text"}""".toByteArray()) }
        assertEquals(201, post.responseCode)
    }

    @Test
    fun theCountIsThatOfTheRecipesCommentsAndNoneWithoutAny() {
        val base = AppHost.startBackend().baseUrl()
        // The home documents load once a privacy policy was accepted (its tag is kept).
        GlobalContext.get().get<KeyValueRepository>().insert("eTag privacy policy", "1").blockingAwait()
        comment(base, "c-1", "tasty")
        comment(base, "c-1", "again")
        val comments = GlobalContext.get().get<CommentsCountSource>()

        // Two posts on c-1 give 2; c-2 has no comments and gives null, not 0.
        assertEquals(2, comments.fetchCommentsCount("c-1").blockingGet())
        assertNull(comments.fetchCommentsCount("c-2").blockingGet())
    }
}
