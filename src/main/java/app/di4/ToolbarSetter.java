/*
 * Single-method contract for handing a Toolbar to an implementer.
 */
package app.di4;

import androidx.appcompat.widget.Toolbar;

public interface ToolbarSetter {
    void setToolbar(Toolbar toolbar);
}
