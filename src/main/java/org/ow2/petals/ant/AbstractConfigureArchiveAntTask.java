package org.ow2.petals.ant;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * Base of the configure tasks, which take an archive as attribute.
 */
public abstract class AbstractConfigureArchiveAntTask extends Task {

    /**
     * Checks that the attribute is set and names a zip or jar archive.
     */
    public static void validateFileParameter(final String fileParameter, final String parameterName)
            throws BuildException {
        AbstractJBIAntTask.validateParameter(fileParameter, parameterName);
        if (!fileParameter.endsWith(".zip") && !fileParameter.endsWith(".jar")) {
            throw new BuildException("'" + fileParameter + "' is not a valid archive (zip or jar required)");
        }
    }
}
