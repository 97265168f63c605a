/*
 * Turns the checked 'file' attribute into a file URL, has the installation service load a new
 * installer for that URL, then invokes install on the installer.
 */
package org.ow2.petals.ant.task;

import java.net.URL;

import javax.management.ObjectName;

import org.ow2.petals.ant.AbstractInstallerAntTask;

/**
 * Installs a component archive in the container.
 */
public class InstallComponentTask extends AbstractInstallerAntTask {

    @Override
    public void doTask() throws Exception {
        final URL archive = this.validateFileParameter();
        // If the service returns no installer, getComponentMBean fails the build with 'Unknown
        // component', with the URL given as the name.
        final ObjectName installer = this.getComponentMBean(INSTALLATION_SERVICE, "loadNewInstaller",
                archive.toString());
        this.getConnection().invoke(installer, "install", null, null);
        this.log("Component installed from '" + archive + "'");
    }
}
