/*
 * Build failure raised when an attribute of an assertion was never set; its message names that
 * attribute and it carries the build file location.
 */
package org.ow2.petals.ant.task.monit.assertion.exception;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Location;

/**
 * An assertion misses one of its parameters.
 */
public class BuildAssertParamMissingException extends BuildException {

    private static final long serialVersionUID = 1L;

    public BuildAssertParamMissingException(final Location location, final String parameterName) {
        super("Missing attribute '" + parameterName + "'", location);
    }
}
