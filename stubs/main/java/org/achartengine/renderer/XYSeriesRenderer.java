// Stands in for the chart library's series style: line colour and width, fills under the line;
// b and g are kept as set but not drawn.
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;

public class XYSeriesRenderer {
    public int mColor;
    public float mLineWidth;
    public boolean b, g;
    public List<FillOutsideLine> mFillBelowLine = new ArrayList<FillOutsideLine>();

    /** A fill of colour mColor under the line. */
    public static class FillOutsideLine {
        public int mColor;

        public FillOutsideLine(int type) {
        }
    }
}
