// Stands in for the chart library's chart style: background, axes and grid, and margins colours;
// the vertical and horizontal grid lines; the series styles, in series order. D, E and s are kept
// as set but not drawn.
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesRenderer {
    public List<XYSeriesRenderer> mRenderers = new ArrayList<XYSeriesRenderer>();
    public int mBackgroundColor, mAxesColor, mMarginsColor, D, E;
    public boolean mShowGridX, mShowGridY, s;
}
