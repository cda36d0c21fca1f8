/*
 * Declares the setters this MvpView must take: a status with text and a checked flag, plus
 * loading, enabled, visible and checked states.
 */
package presentation.debug;

import app.presentation.base.MvpView;

public interface StatusView extends MvpView {
  void setStatus(boolean checked, String content);

  void setLoading(boolean isActive);

  void setEnabled(boolean isEnabled);

  void setVisible(boolean isVisible);

  void setChecked(boolean isChecked);
}
