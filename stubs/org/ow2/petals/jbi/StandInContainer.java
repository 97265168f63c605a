/*
 * Answers the JMX operations the tasks call by keeping components in a map instead of running a
 * JBI container: it implements only those few JSR 208 operations and listens on the loopback
 * address only.
 */
package org.ow2.petals.jbi;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.RMIServerSocketFactory;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.StandardMBean;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;
import javax.management.remote.rmi.RMIConnectorServer;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import org.ow2.petals.ant.AbstractJBIAntTask;

/**
 * Plain stand-in of a JBI container, which no registry serves: it keeps its components in memory
 * behind the JMX operations the tasks call, on localhost only. Started with the port as argument.
 */
public class StandInContainer {

    /**
     * The operations of JSR 208's InstallationServiceMBean that the tasks call.
     */
    public interface InstallationService {

        ObjectName loadNewInstaller(String installZipURL) throws Exception;

        ObjectName loadInstaller(String componentName) throws Exception;

        boolean unloadInstaller(String componentName, boolean isToBeDeleted) throws Exception;
    }

    /**
     * The operation of JSR 208's AdminServiceMBean that the tasks call.
     */
    public interface AdminService {

        ObjectName getComponentByName(String name) throws Exception;
    }

    /**
     * The operations of JSR 208's InstallerMBean that the tasks call.
     */
    public interface Installer {

        ObjectName install() throws Exception;

        void uninstall() throws Exception;
    }

    /**
     * JSR 208's LifeCycleMBean.
     */
    public interface LifeCycle {

        void start();

        void stop();

        void shutDown();

        String getCurrentState();
    }

    private final MBeanServer server = MBeanServerFactory.newMBeanServer();

    private final Map<String, Component> components = new HashMap<>();

    /**
     * A component, from its installer to its life cycle.
     */
    private class Component implements Installer, LifeCycle {

        private final String name;

        private String state;

        private Component(final String name) {
            this.name = name;
        }

        private ObjectName objectName(final String type) throws Exception {
            return new ObjectName("JBI:type=" + type + ",name=" + ObjectName.quote(this.name));
        }

        @Override
        public ObjectName install() throws Exception {
            this.setState("Shutdown");
            return server.registerMBean(new StandardMBean(this, LifeCycle.class), this.objectName("component"))
                    .getObjectName();
        }

        @Override
        public void uninstall() throws Exception {
            if (!"Shutdown".equals(this.state)) {
                throw new IllegalStateException("Component '" + this.name + "' is not shut down");
            }
            server.unregisterMBean(this.objectName("component"));
            this.setState(null);
        }

        @Override
        public void start() {
            // Reports the state "Started", whereas JSR 208's LifeCycleMBean calls the running
            // state "Running".
            this.setState("Started");
        }

        @Override
        public void stop() {
            this.setState("Stopped");
        }

        @Override
        public void shutDown() {
            this.setState("Shutdown");
        }

        @Override
        public String getCurrentState() {
            return this.state;
        }

        private void setState(final String state) {
            this.state = state;
            System.out.println("Component '" + this.name + "': " + (state == null ? "uninstalled" : state));
        }
    }

    private class Services implements InstallationService, AdminService {

        @Override
        public ObjectName loadNewInstaller(final String installZipURL) throws Exception {
            try (InputStream in = new URL(installZipURL).openStream(); ZipInputStream zip = new ZipInputStream(in)) {
                for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                    if ("META-INF/jbi.xml".equals(entry.getName())) {
                        final String name = XPathFactory.newInstance().newXPath().evaluate(
                                "/jbi/component/identification/name",
                                DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(zip));
                        components.putIfAbsent(name, new Component(name));
                        return this.loadInstaller(name);
                    }
                }
            }
            throw new IllegalArgumentException("No META-INF/jbi.xml in '" + installZipURL + "'");
        }

        @Override
        public ObjectName loadInstaller(final String componentName) throws Exception {
            final Component component = components.get(componentName);
            if (component == null) {
                return null;
            }
            final ObjectName name = component.objectName("installer");
            if (!server.isRegistered(name)) {
                server.registerMBean(new StandardMBean(component, Installer.class), name);
            }
            return name;
        }

        @Override
        public boolean unloadInstaller(final String componentName, final boolean isToBeDeleted) throws Exception {
            // The flag isToBeDeleted is ignored and the component is dropped either way, whereas
            // in JSR 208 the flag says whether the component is to be deleted as well.
            final Component component = components.remove(componentName);
            if (component == null) {
                return false;
            }
            server.unregisterMBean(component.objectName("installer"));
            System.out.println("Component '" + componentName + "' forgotten");
            return true;
        }

        @Override
        public ObjectName getComponentByName(final String name) throws Exception {
            final Component component = components.get(name);
            return component == null || component.state == null ? null : component.objectName("component");
        }
    }

    /**
     * Starts the RMI registry and the JMX connector server on the port, and registers the services.
     */
    public static void start(final int port) throws Exception {
        System.setProperty("java.rmi.server.hostname", "localhost");
        final RMIServerSocketFactory loopback = p -> new ServerSocket(p, 0, InetAddress.getLoopbackAddress());
        LocateRegistry.createRegistry(port, null, loopback);
        final StandInContainer container = new StandInContainer();
        final Services services = container.new Services();
        container.server.registerMBean(new StandardMBean(services, InstallationService.class),
                new ObjectName(AbstractJBIAntTask.INSTALLATION_SERVICE));
        container.server.registerMBean(new StandardMBean(services, AdminService.class),
                new ObjectName(AbstractJBIAntTask.ADMIN_SERVICE));
        final Map<String, Object> env = new HashMap<>();
        env.put(RMIConnectorServer.RMI_SERVER_SOCKET_FACTORY_ATTRIBUTE, loopback);
        final JMXServiceURL url = new JMXServiceURL("service:jmx:rmi:///jndi/rmi://localhost:" + port + "/jmxrmi");
        JMXConnectorServerFactory.newJMXConnectorServer(url, env, container.server).start();
        System.out.println("JBI stand-in container listening at " + url);
    }

    public static void main(final String[] args) throws Exception {
        start(Integer.parseInt(args[0]));
    }
}
