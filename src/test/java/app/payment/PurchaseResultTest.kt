/*
 * Opens each purchase result screen by its action and drives its Compose content through the
 * semantics tree rather than a Compose test rule. nodes and flatten turn the unmerged tree into a
 * flat pre-order list. clickButton invokes the OnClick action of a clickable node whose subtree
 * holds the given text, then idles the main looper. Success must start the membership overview;
 * failure must finish without starting anything.
 */
package app.payment

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import app.start.AppHost
import app.start.Started
import com.evromex.android.profile.presentation.membership.purchaseresult.PurchaseFailureActivity
import com.evromex.android.profile.presentation.membership.purchaseresult.PurchaseSuccessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The purchase results, opened by the actions the purchase screen sends: success leads on to the
 * membership overview, failure only closes.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseResultTest {
    private fun nodes(activity: Activity): List<SemanticsNode> {
        // Expects the content's first child to be a ComposeView whose first child implements
        // RootForTest.
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView
        // The unmerged tree keeps each text on the node that sets it, so texts are found where
        // they are declared.
        return flatten((content.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * Pre-order: a root with child A, which has child B, gives [root, A, B].
     */
    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flatten)

    private fun clickButton(activity: Activity, text: String) {
        // In pre-order an enclosing clickable node comes before its descendants, so last picks the
        // innermost clickable match; !! fails if the action has no lambda.
        nodes(activity).last { node -> SemanticsActions.OnClick in node.config && flatten(node).any { text in it.texts() } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Lets the click's effects, such as starting or finishing a screen, land before the
        // asserts.
        ShadowLooper.idleMainLooper()
    }

    /**
     * Nodes without a Text property give an empty list rather than failing.
     */
    private fun SemanticsNode.texts() = config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text }

    @Test
    fun successLeadsToTheMembershipOverview() {
        val screen = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_PURCHASE_SUCCESS"), 0)
        assertTrue(screen is PurchaseSuccessActivity)
        assertTrue(nodes(screen).any { "Thank you for your purchase" in it.texts() })

        clickButton(screen, "Done")

        assertEquals("com.garrorio.evromex.ACTION_START_PROFILE_MEMBERSHIP", Started.next()?.action)
    }

    @Test
    fun failureButtonOnlyCloses() {
        val screen = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_PURCHASE_FAILURE"), 0)
        assertTrue(screen is PurchaseFailureActivity)

        clickButton(screen, "Back")

        assertTrue(screen.isFinishing)
        // Failure starts no screen at all: it only finishes.
        assertEquals(emptyList<String>(), Started.actions())
    }
}
