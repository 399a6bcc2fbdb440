/* Stand-in for the uni-app runtime (the host that loads this plug-in): only the members the plug-in calls. */
package io.dcloud.feature.uniapp.dom;

import java.util.HashMap;

/** A component's attributes as the page binds them, by name. */
public class AbsAttr extends HashMap<String, Object> {
}
