/*
 * Wraps a layout whose FrameLayout root is itself the single bound view. inflate builds it and
 * attaches it when asked; bind checks the root for null and casts it.
 */
package app.ui.binding;

import app.di2.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Same object as rootView.
   */
  public final FrameLayout container;

  private ContainerBinding(FrameLayout rootView, FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ContainerBinding inflate(LayoutInflater inflater) {
    // The root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  public static ContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContainerBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so no child lookup happens; a root of another type throws
    // ClassCastException here.
    FrameLayout container = (FrameLayout) rootView;

    return new ContainerBinding((FrameLayout) rootView, container);
  }
}
