/*
 * Names the Compose screens' message string ids. The bookmark ids are the same resources as
 * TextResources' bookmark messages. The evromex_ fields keep their resource names, and two of them
 * are URL templates.
 */
package resources

import com.garrorio.evromex.R

/** Texts of the Compose screens' messages. */
object Strings {
    val bookmarkAdded = R.string.bookmarkAddedMessage
    val bookmarkRemoved = R.string.bookmarkRemovedMessage
    val bookmarkAddFailed = R.string.bookmarkAddFailed
    val bookmarkRemoveFailed = R.string.bookmarkRemoveFailed
    val evromex_cr_recipe_details_url_template = R.string.evromex_cr_recipe_details_url_template
    val evromex_report_recipe_title = R.string.evromex_report_recipe_title
    val evromex_cr_report_back_url_template = R.string.evromex_cr_report_back_url_template
}
