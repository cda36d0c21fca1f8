/*
 * Binds the cards layout: a LinearLayout root holding two cards, a title, a content view, an
 * optional guideline and three included panels, each panel bound through its own binding class.
 * inflate always inflates unattached and then adds the root itself if asked, and both inflate
 * paths end in bind. bind resolves views in a fixed order and stops at the first required one that
 * is missing. The resulting object only holds references and keeps no other state.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import app.resources.ViewIds;

public final class CardsLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CardView firstCard;

  public final CardView secondCard;

  /**
   * This is the only nullable field; it is null when the layout has no guideline view.
   */
  public final Guideline guideline;

  public final AppBarBinding appBarPanel;

  public final FirstPanelBinding firstPanel;

  public final SecondPanelBinding secondPanel;

  public final View contentView;

  public final TextView title;

  private CardsLayoutBinding(LinearLayout rootView, CardView firstCard, CardView secondCard,
      Guideline guideline, TextView title, AppBarBinding appBarPanel, FirstPanelBinding firstPanel,
      SecondPanelBinding secondPanel, View contentView) {
    this.rootView = rootView;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.guideline = guideline;
    this.title = title;
    this.appBarPanel = appBarPanel;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent without adding it. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(LayoutIds.cardsLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardsLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.firstCard;
      CardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = ViewIds.secondCard;
      CardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      // Optional view: may be absent from the layout.
      Guideline guideline = ViewBindings.findChildViewById(rootView, ViewIds.guideline);

      id = ViewIds.cardsTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.appBarPanel;
      View appBarPanel = ViewBindings.findChildViewById(rootView, id);
      if (appBarPanel == null) {
        break missingId;
      }
      // Each nested bind runs before the next lookup. A view missing inside the app bar panel is
      // therefore reported under that panel's inner ID, ahead of a missing firstPanel or
      // secondPanel. The panel view must also be an AppBarLayout, or the cast in
      // AppBarBinding.bind throws.
      AppBarBinding binding_appBarPanel = AppBarBinding.bind(appBarPanel);

      id = ViewIds.firstPanel;
      View firstPanel = ViewBindings.findChildViewById(rootView, id);
      if (firstPanel == null) {
        break missingId;
      }
      FirstPanelBinding binding_firstPanel = FirstPanelBinding.bind(firstPanel);

      id = ViewIds.secondPanel;
      View secondPanel = ViewBindings.findChildViewById(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }
      SecondPanelBinding binding_secondPanel = SecondPanelBinding.bind(secondPanel);

      id = ViewIds.contentView;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      return new CardsLayoutBinding((LinearLayout) rootView, firstCard, secondCard, guideline, title,
          binding_appBarPanel, binding_firstPanel, binding_secondPanel, contentView);
    }
    // id still holds the lookup that failed. For example, if firstCard is found but secondCard is
    // not, the message names ViewIds.secondCard in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
