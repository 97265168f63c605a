/*
 * Drives the example build file's targets through Ant against StandInContainer and reads back over
 * JMX the component state that each target leaves. The class finds a free port once and starts the
 * container on it, and both tests reach the container through that port. The second test runs a
 * start task directly to check the error for a component the container does not know.
 */
package org.ow2.petals.ant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.ServerSocket;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.ow2.petals.ant.task.StartComponentTask;
import org.ow2.petals.jbi.StandInContainer;

/**
 * Runs the tasks through Ant against the stand-in container, as the example build file does.
 */
public class ExampleBuildTest {

    private static int port;

    @BeforeAll
    public static void startContainer() throws Exception {
        // Port 0 asks the system for a free port, which is read and then released so the
        // container's registry can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        StandInContainer.start(port);
    }

    @Test
    public void lifeCycle(@TempDir final File workDir) throws Exception {
        final Project project = new Project();
        // User properties take precedence over properties the build file defines, so any jbi.port
        // or work.dir set there gives way to these values.
        project.setUserProperty("jbi.port", String.valueOf(port));
        project.setUserProperty("work.dir", workDir.getPath());
        project.init();
        ProjectHelper.configureProject(project, new File("example/build.xml"));
        // Each step pairs a target with the CurrentState expected after it: install leaves
        // "Shutdown", and null after uninstall means getComponentByName no longer finds the
        // component.
        final String[][] steps = { { "install", "Shutdown" }, { "start", "Started" }, { "stop", "Stopped" },
                { "shut-down", "Shutdown" }, { "uninstall", null } };
        try (JMXConnector connector = JMXConnectorFactory
                .connect(new JMXServiceURL("service:jmx:rmi:///jndi/rmi://localhost:" + port + "/jmxrmi"))) {
            final MBeanServerConnection connection = connector.getMBeanServerConnection();
            for (final String[] step : steps) {
                project.executeTarget(step[0]);
                final ObjectName lifeCycle = (ObjectName) connection.invoke(
                        new ObjectName(AbstractJBIAntTask.ADMIN_SERVICE), "getComponentByName",
                        new Object[] { "example-component" }, new String[] { String.class.getName() });
                // The target name is the assertion message, so a failure shows which step left the
                // wrong state.
                assertEquals(step[1], lifeCycle == null ? null : connection.getAttribute(lifeCycle, "CurrentState"),
                        step[0]);
            }
        }
    }

    @Test
    public void startUnknownComponent() {
        final StartComponentTask task = new StartComponentTask();
        task.setProject(new Project());
        task.setPort(port);
        task.setName("unknown-component");
        // The connection succeeds, but getComponentByName returns null, so getComponentMBean
        // throws the BuildException, which execute rethrows unchanged.
        final Exception expectedException = assertThrows(BuildException.class, task::execute);
        assertTrue(expectedException.getMessage().contains("Unknown component 'unknown-component'"));
    }
}
