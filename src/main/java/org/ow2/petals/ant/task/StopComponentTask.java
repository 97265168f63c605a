package org.ow2.petals.ant.task;

import org.ow2.petals.ant.AbstractComponentAntTask;

/**
 * Stops a component of the container.
 */
public class StopComponentTask extends AbstractComponentAntTask {

    @Override
    public void doTask() throws Exception {
        this.invokeLifeCycle("stop", "stopped");
    }
}
