/*
 * Loads the installer of the named component, invokes uninstall on it, then unloads that installer
 * with the delete flag true.
 */
package org.ow2.petals.ant.task;

import javax.management.ObjectName;

import org.ow2.petals.ant.AbstractComponentAntTask;

/**
 * Uninstalls a component from the container.
 */
public class UninstallComponentTask extends AbstractComponentAntTask {

    @Override
    public void doTask() throws Exception {
        validateParameter(this.name, "name");
        final ObjectName installer = this.getComponentMBean(INSTALLATION_SERVICE, "loadInstaller", this.name);
        this.getConnection().invoke(installer, "uninstall", null, null);
        // The signature names the primitive type "boolean" because JMX matches the operation by
        // its declared parameter types, and the autoboxed true is passed as the value.
        this.getConnection().invoke(new ObjectName(INSTALLATION_SERVICE), "unloadInstaller",
                new Object[] { this.name, true }, new String[] { String.class.getName(), "boolean" });
        this.log("Component '" + this.name + "' uninstalled");
    }
}
