/*
 * Binds the debug menu layout's views to final fields once, looking each one up by id under a
 * ScrollView root. inflate is the only way to build an instance. It inflates without a parent and
 * without attaching, so the caller places getRoot() itself, for example with setContentView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import res.R;

/** Binds the debug menu: the override entries, the remote config editor, the flags and the buttons to the showcase screens. */
public final class ActivityDebugMenuBinding implements ViewBinding {
    /**
     * This is the layout's root. The cast in inflate requires the layout's top element to be a
     * ScrollView.
     */
    @NonNull
    private final ScrollView rootView;
    /**
     * These five fields are ComposeViews, so the activity fills them with composed content rather
     * than classic widgets.
     */
    @NonNull
    public final ComposeView versionNameOverride;
    @NonNull
    public final ComposeView whatsNewSeenPages;
    @NonNull
    public final ComposeView alternativeHomeDocumentUrl;
    @NonNull
    public final ComposeView landaRaServer;
    @NonNull
    public final ComposeView safeGuardCookie;
    /**
     * The check boxes and buttons keep their generic numbered names. Which setting or screen each
     * one controls is decided where the activity wires them up.
     */
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final CheckBox checkBox2;
    @NonNull
    public final CheckBox checkBox3;
    @NonNull
    public final CheckBox checkBox4;
    @NonNull
    public final Button button;
    @NonNull
    public final Button button2;
    @NonNull
    public final Button button3;
    @NonNull
    public final Button button4;
    @NonNull
    public final Button button5;
    @NonNull
    public final Button button6;
    @NonNull
    public final Button button7;
    @NonNull
    public final Button button8;
    @NonNull
    public final Button button9;
    @NonNull
    public final Button button10;
    @NonNull
    public final Button button11;
    @NonNull
    public final TextView textView2;
    /**
     * This is the text field of the remote config editor.
     */
    @NonNull
    public final TextInputEditText remoteConfigEdit;

    /**
     * Each lookup searches the whole tree under the root. Because the fields are final, every view
     * is resolved here exactly once, and later changes to the hierarchy do not update them.
     */
    private ActivityDebugMenuBinding(@NonNull ScrollView rootView) {
        this.rootView = rootView;
        this.versionNameOverride = rootView.findViewById(R.id.version_name_override);
        this.whatsNewSeenPages = rootView.findViewById(R.id.whats_new_seen_pages);
        this.alternativeHomeDocumentUrl = rootView.findViewById(R.id.alternative_home_document_url);
        this.landaRaServer = rootView.findViewById(R.id.landa_ra_server);
        this.safeGuardCookie = rootView.findViewById(R.id.safe_guard_cookie);
        this.checkBox = rootView.findViewById(R.id.check_box);
        this.checkBox2 = rootView.findViewById(R.id.check_box_2);
        this.checkBox3 = rootView.findViewById(R.id.check_box_3);
        this.checkBox4 = rootView.findViewById(R.id.check_box_4);
        this.button = rootView.findViewById(R.id.button);
        this.button2 = rootView.findViewById(R.id.button_2);
        this.button3 = rootView.findViewById(R.id.button_3);
        this.button4 = rootView.findViewById(R.id.button_4);
        this.button5 = rootView.findViewById(R.id.button_5);
        this.button6 = rootView.findViewById(R.id.button_6);
        this.button7 = rootView.findViewById(R.id.button_7);
        this.button8 = rootView.findViewById(R.id.button_8);
        this.button9 = rootView.findViewById(R.id.button_9);
        this.button10 = rootView.findViewById(R.id.button_10);
        this.button11 = rootView.findViewById(R.id.button_11);
        this.textView2 = rootView.findViewById(R.id.text_view_2);
        this.remoteConfigEdit = rootView.findViewById(R.id.remote_config_edit);
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the same root on every call, so repeated calls never inflate again.
        return rootView;
    }

    @NonNull
    public static ActivityDebugMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root's own layout_* attributes from the
        // XML are not applied, and the view is not attached anywhere yet.
        return new ActivityDebugMenuBinding((ScrollView) inflater.inflate(R.layout.activity_debug_menu, null, false));
    }
}
