/* Stand-in for the uni-app runtime (the host that loads this plug-in): only the members the plug-in calls. */
package io.dcloud.feature.uniapp.ui.component;

/** The container a component is placed in. */
public class AbsVContainer {
}
