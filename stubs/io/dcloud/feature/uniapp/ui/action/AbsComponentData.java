/* Stand-in for the uni-app runtime (the host that loads this plug-in): only the members the plug-in calls. */
package io.dcloud.feature.uniapp.ui.action;

import io.dcloud.feature.uniapp.dom.AbsAttr;

/** What the page declares for a component: its attributes. */
public class AbsComponentData {
    private final AbsAttr mAttrs;

    public AbsComponentData(AbsAttr attrs) {
        mAttrs = attrs;
    }

    public AbsAttr getAttrs() {
        return mAttrs;
    }
}
