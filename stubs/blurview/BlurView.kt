// Stand-in for the BlurView library's view (eightbitlab.com.blurview, not served), which frosts what
// lies behind a form field: a plain frame that keeps its translucent background (the screens blur
// it through auth.BlurHelper from API 31).
package eightbitlab.com.blurview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class BlurView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
