/*
 * Renders the username and password inputs of a login form and hooks each one into the platform
 * autofill service. The private autofill helper wraps a field in a Box, registers an AutofillNode
 * in the autofill tree for as long as it is composed, and asks for or cancels autofill as the
 * field gains or loses focus. The public composable holds no text state of its own: it shows the
 * username and password it is given and passes edits and autofill results back through the same
 * callbacks. Only whether the password is shown is kept locally.
 */
package app.login3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import app.auth2.FieldType
import theme.appColors
import app.resources.DimenIds
import app.resources.TextIds
import typography.appTypography
import fsb.FSBText
import fsb.FsbTextField

/**
 * Inner function to manage the auto fill logic
 *
 * @param autofillTypes - The list of types that group the argument
 * @param onFill - THe on fill use case
 * @param content - The composable logic
 * */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun autofill(
  autofillTypes: List<AutofillType>,
  onFill: (String) -> Unit,
  content: @Composable BoxScope.() -> Unit
) {
  // Read with a safe call below because it can be null, for example where the platform offers no
  // autofill.
  val autofillManager = LocalAutofill.current
  val autofillTree = LocalAutofillTree.current
  // List keys compare by content, so a fresh listOf with the same types keeps the node. A new
  // onFill lambda instance builds a new node.
  val autofillNode = remember(autofillTypes, onFill) {
    AutofillNode(autofillTypes = autofillTypes, onFill = onFill)
  }

  // Focus and layout changes are tracked on the Box that wraps the content rather than on the
  // field itself.
  Box(
    Modifier
      .onFocusChanged { focusState ->
        if (focusState.isFocused) autofillManager?.requestAutofillForNode(autofillNode)
        else autofillManager?.cancelAutofillForNode(autofillNode)
      }
      .onGloballyPositioned { autofillNode.boundingBox = it.boundsInWindow() }
  ) { content() }

  // Keyed on the node, so a rebuilt node removes the old one from the tree before the new one is
  // added.
  DisposableEffect(autofillNode) {
    autofillTree += autofillNode
    // Removal is by id, so a node left behind would keep receiving fills after its field is gone.
    onDispose { autofillTree.children.remove(autofillNode.id) }
  }
}

/**
 * Composable Input field for username and password accounting for different types
 *
 * @param username - Current username
 * @param usernameType - Type definition for the username field
 * @param usernameLabel - Label for username if any (Can be null)
 * @param password - Current password set
 * @param onUsernameChanged - On username value changed use case
 * @param onPasswordChanged - On password value changed use case
 * @param onDone - On imeAction Finished use case
 * @param modifier - The incoming view modifier for the wrapper root layout
 * */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun usernameAndPasswordInput(
  username: String,
  usernameType: FieldType,
  usernameLabel: String?,
  password: String,
  onUsernameChanged: (String) -> Unit,
  onPasswordChanged: (String) -> Unit,
  onDone: () -> Unit,
  modifier: Modifier = Modifier,
) = Column(
  modifier = modifier,
  verticalArrangement = Arrangement.Top,
  horizontalAlignment = Alignment.Start
) {
  // This when is used as a value and has no else branch, so adding a FieldType entry stops this
  // from compiling until it is mapped here and below.
  autofill(
    when (usernameType) {
      // Email logins accept either a saved username or an email address.
      FieldType.EMAIL -> listOf(AutofillType.Username, AutofillType.EmailAddress)
      // Phone logins offer only phone numbers.
      FieldType.PHONE_NUMBER -> listOf(AutofillType.PhoneNumber,)
    },
    onUsernameChanged
  ) {
    // Autofill results reach the same onUsernameChanged callback as typed edits, so the caller
    // sees one update path.
    FsbTextField(
      value = username,
      placeholder = stringResource(TextIds.usernameHint),
      modifier = Modifier.fillMaxWidth(),
      onValueChange = onUsernameChanged,
      label = usernameLabel?.let {
        {
          // The label slot is filled only when usernameLabel is non-null, otherwise null is passed
          // and no label is shown.
          FSBText(
            Modifier.padding(end = dimensionResource(DimenIds.labelEndPadding)),
            it,
            style = MaterialTheme.appTypography.labelStyle,
            color = MaterialTheme.appColors.text.label
          )
        }
      },
      keyboardOptions = KeyboardOptions.Default.copy(
        capitalization = KeyboardCapitalization.None,
        autoCorrectEnabled = false,
        keyboardType = when (usernameType) {
          // Keyboard choice follows the same FieldType split as the autofill types above.
          FieldType.EMAIL -> KeyboardType.Email
          FieldType.PHONE_NUMBER -> KeyboardType.Phone
        },
        imeAction = ImeAction.Next
      )
    )
  }

  // Sits outside both autofill wrappers, so it takes no part in focus or bounds tracking.
  Spacer(Modifier.height(dimensionResource(DimenIds.inputSpacing)))

  // Password fills go straight to onPasswordChanged.
  autofill(listOf(AutofillType.Password), onPasswordChanged) {
    // Starts false, so the password is masked. rememberSaveable keeps the choice across
    // configuration changes.
    val visibility = rememberSaveable { mutableStateOf(false) }

    // Done on the keyboard calls onDone. Username uses Next, so the keyboard moves from username
    // to password, then submits.
    FsbTextField(
      value = password,
      modifier = Modifier.fillMaxWidth(),
      placeholder = stringResource(TextIds.passwordHint),
      onValueChange = onPasswordChanged,
      trailingIcon = { passwordToggle(visibility) },
      keyboardOptions = KeyboardOptions.Default.copy(
        capitalization = KeyboardCapitalization.None,
        autoCorrectEnabled = false,
        keyboardType = KeyboardType.Password,
        imeAction = ImeAction.Done
      ),
      keyboardActions = KeyboardActions(onDone = { onDone() }),
      visualTransformation =
        if (visibility.value) VisualTransformation.None
        else PasswordVisualTransformation()
    )
  }
}
