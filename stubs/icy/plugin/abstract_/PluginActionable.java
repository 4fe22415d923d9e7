// Stand-in for the host application's API (not the real host): only the members this project calls.
package icy.plugin.abstract_;

import icy.main.Host;
import icy.sequence.Sequence;

/**
 * A plug-in that the host creates and runs as one action.
 */
public abstract class PluginActionable {

    public abstract void run();

    /** The sequence the host has made active, or null when no image is open. */
    public Sequence getActiveSequence() {
        return Host.getActiveSequence();
    }
}
