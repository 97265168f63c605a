package org.ow2.petals.ant.task.monit.assertion.exception;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Location;

/**
 * One of the parameters of an assertion is empty.
 */
public class BuildAssertParamEmptyException extends BuildException {

    private static final long serialVersionUID = 1L;

    public BuildAssertParamEmptyException(final Location location, final String parameterName) {
        super("Empty attribute '" + parameterName + "'", location);
    }
}
