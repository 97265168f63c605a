package org.ow2.petals.ant;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * Base of the tasks that act on a JBI container through its JMX connector.
 */
public abstract class AbstractJBIAntTask extends Task {

    /**
     * Object name of the container's installation service MBean.
     */
    public static final String INSTALLATION_SERVICE = "JBI:type=service,name=InstallationService";

    /**
     * Object name of the container's administration service MBean.
     */
    public static final String ADMIN_SERVICE = "JBI:type=service,name=AdminService";

    private String host = "localhost";

    private int port = 7700;

    private JMXConnector connector;

    public void setHost(final String host) {
        this.host = host;
    }

    public void setPort(final int port) {
        this.port = port;
    }

    @Override
    public void execute() throws BuildException {
        try {
            try {
                this.doTask();
            } finally {
                if (this.connector != null) {
                    this.connector.close();
                    this.connector = null;
                }
            }
        } catch (final BuildException e) {
            throw e;
        } catch (final Exception e) {
            throw new BuildException(e, this.getLocation());
        }
    }

    public abstract void doTask() throws Exception;

    /**
     * Opens the connection to the container on its first use; it closes when the task ends.
     */
    protected MBeanServerConnection getConnection() throws Exception {
        if (this.connector == null) {
            this.connector = JMXConnectorFactory.connect(
                    new JMXServiceURL("service:jmx:rmi:///jndi/rmi://" + this.host + ":" + this.port + "/jmxrmi"));
        }
        return this.connector.getMBeanServerConnection();
    }

    /**
     * Calls an operation of a container's service that returns the MBean of the given component.
     */
    protected ObjectName getComponentMBean(final String service, final String operation, final String name)
            throws Exception {
        final ObjectName mbean = (ObjectName) this.getConnection().invoke(new ObjectName(service), operation,
                new Object[] { name }, new String[] { String.class.getName() });
        if (mbean == null) {
            throw new BuildException("Unknown component '" + name + "'", this.getLocation());
        }
        return mbean;
    }

    protected static void validateParameter(final String value, final String parameterName) throws BuildException {
        if (value == null) {
            throw new BuildException("Missing attribute '" + parameterName + "'");
        }
        if (value.isEmpty()) {
            throw new BuildException("Empty attribute '" + parameterName + "'");
        }
    }
}
