package org.ow2.petals.ant.task;

import org.ow2.petals.ant.AbstractComponentAntTask;

/**
 * Starts a component of the container.
 */
public class StartComponentTask extends AbstractComponentAntTask {

    @Override
    public void doTask() throws Exception {
        this.invokeLifeCycle("start", "started");
    }
}
