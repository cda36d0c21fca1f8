/*
 * Builds sample FsbTextField setups as composable lambdas, moving from an empty labelled field
 * through placeholder, filled, loading and slot-filled variants. The public lambdas hold small
 * slot contents: progress indicators, icon buttons, icons, and prefix and suffix text. The private
 * setups pass them into the loadingIndicator, dynamicTrailingButton, dynamicPrefix and
 * dynamicSuffix parameters. No body runs when the object is created; each runs only when invoked
 * inside a composition.
 */
package fsb

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.J_2
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import colors.fsbColors
import com.garrorio.uicomponents.android.R
import typography.fsbTypography

// Composable lambdas shared by the FsbTextField previews.
object FsbTextFieldSingletons {
    /**
     * A null value gives a field with no text; the label, the preview supporting text and the
     * maxLength of 40 recur in the next three setups.
     */
    private val labelPreview: @Composable () -> Unit = {
        FsbTextField(
            value = null,
            label = "Label",
            supportingTextRes = R.string.preview_supporting_text,
            maxLength = 40
        )
    }

    /**
     * Identical to labelPreview apart from isEnabled = true and a placeholder string, with the
     * value still null.
     */
    private val placeholderPreview: @Composable () -> Unit = {
        FsbTextField(
            value = null,
            label = "Label",
            supportingTextRes = R.string.preview_supporting_text,
            maxLength = 40,
            isEnabled = true,
            placeholder = "Placeholder"
        )
    }

    private val textFieldLabelPreview: @Composable () -> Unit = {
        FsbTextField(
            value = "Test text",
            label = "Label",
            supportingTextRes = R.string.preview_supporting_text,
            maxLength = 40,
            isEnabled = true
        )
    }

    /**
     * Loading setup with text, a leading icon and leading text. vectorResource is composable, so
     * the icon is resolved inside the lambda rather than when the object is created.
     */
    private val textFieldWithTextPreview: @Composable () -> Unit = {
        FsbTextField(
            value = "Test text",
            label = "Label",
            supportingTextRes = R.string.preview_supporting_text,
            maxLength = 40,
            isEnabled = true,
            isLoading = true,
            leadingIcon = ImageVector.vectorResource(R.drawable.leading_icon),
            leadingText = "Text"
        )
    }

    /**
     * Uses columnProgressIndicatorPreview and iconButtonPreview, which are declared below. The
     * lambda reads them only when it runs, after the object is initialised; reading them in a
     * plain initializer here would see unset values.
     */
    private val columnTextFieldPreview: @Composable () -> Unit = {
        Column {
            // Omits supportingTextRes and maxLength, unlike the setups above.
            FsbTextField(
                value = "Test text",
                label = "Label",
                isEnabled = true,
                loadingIndicator = columnProgressIndicatorPreview,
                dynamicTrailingButton = iconButtonPreview,
                isLoading = true
            )
        }
    }

    val columnProgressIndicatorPreview: @Composable () -> Unit = {
        CircularProgressIndicator(modifier = J_2.o(Modifier, 24.dp))
    }

    /**
     * onClick is empty, so tapping does nothing. content reads iconButtonContentPreview, which is
     * declared after this property.
     */
    val iconButtonPreview: @Composable () -> Unit = {
        IconButton(
            onClick = {},
            content = iconButtonContentPreview
        )
    }

    val iconButtonContentPreview: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.trailing_icon),
            contentDescription = null
        )
    }

    /**
     * Fills all four slots at once but passes no isLoading argument, unlike
     * columnTextFieldPreview.
     */
    private val textFieldPreview: @Composable () -> Unit = {
        FsbTextField(
            value = "Test text",
            label = "Label",
            isEnabled = true,
            loadingIndicator = progressIndicatorPreview,
            dynamicTrailingButton = trailingIconButtonPreview,
            dynamicPrefix = prefixPreview,
            dynamicSuffix = suffixPreview
        )
    }

    /**
     * Same body as columnProgressIndicatorPreview, kept as a separate value for textFieldPreview.
     */
    val progressIndicatorPreview: @Composable () -> Unit = {
        CircularProgressIndicator(modifier = J_2.o(Modifier, 24.dp))
    }

    val trailingIconButtonPreview: @Composable () -> Unit = {
        IconButton(
            onClick = {},
            content = trailingIconPreview
        )
    }

    val trailingIconPreview: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.trailing_icon),
            contentDescription = null
        )
    }

    /**
     * Prefix and suffix share the secondaryText colour and the small body style, differing only in
     * their text.
     */
    val prefixPreview: @Composable () -> Unit = {
        FSBText(text = "Prefix", textColor = MaterialTheme.fsbColors.secondaryText, textStyle = MaterialTheme.fsbTypography.body.small)
    }

    val suffixPreview: @Composable () -> Unit = {
        FSBText(text = "Suffix", textColor = MaterialTheme.fsbColors.secondaryText, textStyle = MaterialTheme.fsbTypography.body.small)
    }

    val iconPreview: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.preview_icon),
            contentDescription = null
        )
    }
}
