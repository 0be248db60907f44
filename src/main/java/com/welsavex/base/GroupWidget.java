/*
 * Holds child widgets in an array that starts with room for four, where only the first widgetCount
 * entries count. It adds those children to a group and then collects their dependents into a list.
 */
package com.welsavex.base;

import java.util.ArrayList;

public abstract class GroupWidget extends LayoutWidget {

    public LayoutWidget[] widgets = new LayoutWidget[4];
    public int widgetCount = 0;

    public final void addDependents(int orientation, WidgetGroup group, ArrayList list) {
        // The first pass adds each counted child to the group, skipping any already there. The
        // second pass then looks up each child's dependents for the given orientation.
        for (int index = 0; index < this.widgetCount; index++) {
            LayoutWidget widget = this.widgets[index];
            ArrayList members = group.widgets;
            if (!members.contains(widget)) {
                members.add(widget);
            }
        }
        for (int index = 0; index < this.widgetCount; index++) {
            GlobalCallbacks.findDependents(this.widgets[index], orientation, list, group);
        }
    }

    public void reset() {
    }
}
