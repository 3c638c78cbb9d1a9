// Stand-in for BadgeView's DisplayUtil (dp to pixel conversion), written from this app's callers.
package q.rorbin.badgeview;

import android.content.Context;

public class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
