/*
 * Base list entry: every item carries a date and is Serializable.
 */
package calendar.recipes

import java.io.Serializable
import java.util.Date

abstract class ListItem(val date: Date) : Serializable
