/*
 * Declares a contract for opening a screen from a raw deep link with an optional parcelable and a
 * bundle, plus a static helper that applies one default argument before forwarding.
 */
package app.di4;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

public interface ActivityStarter {

   void startActivity(Context context, String rawDeepLink, Parcelable parcelable, Bundle args);

    public abstract class ActivityStarterDefaults {

        public static void startActivity(ActivityStarter self, Context context, String rawDeepLink, Parcelable parcelable, Bundle args, int f, Object object) {
            // A non-null marker signals a super call, which this helper rejects by throwing.
            if (object != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: startActivity");
            }
            // Bit 4 marks the third argument as omitted, so f = 4 forwards a null parcelable.
            if ((f & 4) != 0) {
                parcelable = null;
            }
            self.startActivity(context, rawDeepLink, parcelable, args);
        }
    }

}
