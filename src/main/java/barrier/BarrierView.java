/*
 * Wraps a constraint-solver Barrier in a ConstraintHelper view that starts hidden. init builds the
 * Barrier, applies the barrierDirection and barrierAllowsGoneWidgets attributes, and installs the
 * Barrier as the helper widget. setType converts the requested type into the one given to the
 * Barrier; for types 5 and 6 the result depends on layout direction.
 */
package barrier;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.solver.widgets.Barrier;
import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.R;

@SuppressWarnings("unused")
public class BarrierView extends ConstraintHelper {
    private Barrier barrierHelper;
    /**
     * Holds the type as requested and is returned by getType; resolvedType holds the value
     * actually passed to the Barrier.
     */
    private int barrierType = 0;
    private int resolvedType = 0;

    public BarrierView(Context context) {
        super(context);
        super.setVisibility(GONE);
    }

    @Override
    protected void init(AttributeSet attrs) {
        super.init(attrs);
        // The Barrier is created before the attributes are read, because setType and
        // setAllowsGoneWidget write to it.
        barrierHelper = new Barrier();

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ConstraintLayout_Layout);
            final int N = a.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = a.getIndex(i);

                if (attr == R.styleable.ConstraintLayout_Layout_barrierDirection) {
                    setType(a.getInt(attr, 0));
                } else if (attr == R.styleable.ConstraintLayout_Layout_barrierAllowsGoneWidgets) {
                    barrierHelper.setAllowsGoneWidget(a.getBoolean(attr, true));
                }
            }
        }
        // Installs the Barrier as the widget this helper exposes, before validateParams runs.
        mHelperWidget = barrierHelper;
        validateParams();
    }

    public int getType() {
        return barrierType;
    }

    public void setType(int type) {
        barrierType = type;
        resolvedType = type;
        // Types 5 and 6 depend on the layout direction and resolve to 0 or 1.
        if (Build.VERSION.SDK_INT < 17) {
            switch (type) {
                case 5:
                    resolvedType = 0;
                    break;
                case 6:
                    resolvedType = 1;
                    break;
            }
        } else {
            boolean isRtl = getResources().getConfiguration().getLayoutDirection()
                    == View.LAYOUT_DIRECTION_RTL;
            // With a right-to-left layout the mapping flips, so 5 becomes 1 and 6 becomes 0; any
            // other type passes through unchanged.
            switch (type) {
                case 5:
                    if (isRtl) {
                        resolvedType = 1;
                    } else {
                        resolvedType = 0;
                    }
                    break;
                case 6:
                    if (isRtl) {
                        resolvedType = 0;
                    } else {
                        resolvedType = 1;
                    }
                    break;
            }
        }
        barrierHelper.setBarrierType(resolvedType);
    }

}
