package org.ow2.petals.ant;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.tools.ant.BuildException;

/**
 * Base of the tasks that install an archive in the container.
 */
public abstract class AbstractInstallerAntTask extends AbstractJBIAntTask {

    protected String file;

    public void setFile(final String file) {
        this.file = file;
    }

    /**
     * Checks the attribute 'file' and returns the archive as a file URL.
     */
    protected URL validateFileParameter() throws BuildException, MalformedURLException {
        AbstractConfigureArchiveAntTask.validateFileParameter(this.file, "file");
        return new File(this.file).toURI().toURL();
    }
}
