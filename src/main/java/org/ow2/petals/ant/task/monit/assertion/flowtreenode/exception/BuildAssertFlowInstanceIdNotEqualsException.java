package org.ow2.petals.ant.task.monit.assertion.flowtreenode.exception;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Location;

/**
 * The flow of a node has another instance id than the expected one.
 */
public class BuildAssertFlowInstanceIdNotEqualsException extends BuildException {

    private static final long serialVersionUID = 1L;

    public BuildAssertFlowInstanceIdNotEqualsException(final Location location, final String expected,
            final String actual) {
        super("Flow instance id '" + actual + "' is not the expected one '" + expected + "'", location);
    }
}
