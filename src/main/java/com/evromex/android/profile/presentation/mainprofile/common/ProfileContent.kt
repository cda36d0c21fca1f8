/*
 * Lays out the profile home as a fixed top bar above a lazy list, turning each MainProfileSection
 * into its own row. No state is held here: every tap is passed up through the given callbacks.
 * Rows follow the list's order and are chosen by section type. Entry and MembershipEntry share
 * EntryRow. CardSize adds only a gap, 16 dp for Big and 8 dp otherwise. After the column,
 * ShowPopUp is composed with hasCountry on every recomposition, so whether a dialog appears
 * depends entirely on that config.
 */
package com.evromex.android.profile.presentation.mainprofile.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di2.ErrorMessages
import app.profile2.ProfileMenuItem as ProfileNavigationAction
import app.profile2.resolveTitle
import dialog.DialogConfig
import popup.ShowPopUp

/**
 * The profile home's page: a bar with back and scan, then the sections in the order given (the
 * user's header, the menu cards, the entries, the coaching banner, the log-out footer), with the
 * log-out confirmation shown while [hasCountry] is visible.
 */
@Composable
fun ProfileContent(
    state: List<MainProfileSection>,
    onNoviceItemClick: (MainProfileSection.Novice) -> Unit,
    onScanQrClicked: () -> Unit,
    onBackNavigationClick: () -> Unit,
    hasCountry: DialogConfig,
    onItemClick: (ProfileNavigationAction) -> Unit,
    modifier: Modifier = Modifier,
    onEditProfileClicked: (UserDataUiState) -> Unit,
) {
    // Read once per composition so the header rows can resolve the user data's title and subtitle
    // into text.
    val context = LocalContext.current
    Column(modifier = modifier) {
        // Back sits at the start; the weighted spacer pushes scan to the far end.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBackNavigationClick, modifier = Modifier.testTag("profileBack")) {
                Text("<")
            }
            Spacer(modifier = Modifier.weight(1f))
            TextButton(onClick = onScanQrClicked, modifier = Modifier.testTag("profileScan")) {
                Text(stringResource(ErrorMessages.scanTitle))
            }
        }
        // No item key is given, so Compose tracks rows by their position in state.
        LazyColumn(modifier = Modifier.testTag("profileSections")) {
            items(state) { section ->
                when (section) {
                    is MainProfileSection.Header -> Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onEditProfileClicked(section.userDataUiState) }
                            .padding(16.dp)
                            .testTag("profileHeader"),
                    ) {
                        // Tapping the header passes the whole user data, not just these titles, to
                        // onEditProfileClicked.
                        Text(context.resolveTitle(section.userDataUiState.title))
                        Text(context.resolveTitle(section.userDataUiState.subtitle))
                    }
                    is MainProfileSection.Cards -> Row(modifier = Modifier.fillMaxWidth()) {
                        // Each card has weight 1, so the cards split the row evenly: three cards
                        // take a third each.
                        section.cardList.forEach { card ->
                            Row(
                                modifier = Modifier
                                    .weight(1f)
                                    .clickable { onItemClick(card.navigationAction) }
                                    .padding(16.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Image(painterResource(card.iconRes), null, Modifier.size(24.dp))
                                Text(stringResource(card.textRes))
                                // A null badge count adds nothing; a count of 3 appends " 3" after
                                // the label.
                                card.badgeCount?.let { Text(" $it") }
                            }
                        }
                    }
                    is MainProfileSection.Entry -> EntryRow(section.textRes, section.iconRes) {
                        // Both entry kinds report only their navigation action, so the handler
                        // receives the same kind of value for either.
                        onItemClick(section.navigationAction)
                    }
                    is MainProfileSection.MembershipEntry -> EntryRow(section.textRes, section.iconRes) {
                        onItemClick(section.navigationAction)
                    }
                    is MainProfileSection.Novice -> Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onNoviceItemClick(section) }
                            .padding(16.dp),
                    ) {
                        Image(painterResource(section.iconRes), null, Modifier.size(24.dp))
                        // A missing title or description shows as empty text, so the row keeps
                        // both text lines.
                        Text(section.title.orEmpty())
                        Text(section.description.orEmpty())
                    }
                    is MainProfileSection.Footer -> TextButton(
                        onClick = section.onLogOutClicked,
                        enabled = section.logOutStatus != UiState.Loading,
                        modifier = Modifier.testTag("profileLogout"),
                    ) {
                        // The button above is disabled only while logOutStatus equals
                        // UiState.Loading. Its label reuses the log-out dialog's title string.
                        Text(stringResource(ErrorMessages.LOGOUT_DIALOG_TITLE))
                    }
                    is MainProfileSection.CardSize -> Spacer(
                        modifier = Modifier.height(if (section == MainProfileSection.CardSize.Big) 16.dp else 8.dp),
                    )
                }
            }
        }
    }
    // Composed outside the Column, so the popup is not part of the scrolling list.
    ShowPopUp(hasCountry)
}

/**
 * A full-width clickable row: a 24 dp icon with no content description, then its label, with 16 dp
 * padding.
 */
@Composable
private fun EntryRow(textRes: Int, iconRes: Int, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painterResource(iconRes), null, Modifier.size(24.dp))
        Text(stringResource(textRes))
    }
}
