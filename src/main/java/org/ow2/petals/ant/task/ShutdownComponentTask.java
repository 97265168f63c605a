package org.ow2.petals.ant.task;

import org.ow2.petals.ant.AbstractComponentAntTask;

/**
 * Shuts down a component of the container.
 */
public class ShutdownComponentTask extends AbstractComponentAntTask {

    @Override
    public void doTask() throws Exception {
        this.invokeLifeCycle("shutDown", "shut down");
    }
}
