package org.ow2.petals.ant;

/**
 * Base of the tasks that act on a component of the container, named by the attribute 'name'.
 */
public abstract class AbstractComponentAntTask extends AbstractJBIAntTask {

    protected String name;

    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Calls an operation on the life cycle MBean of the component, once its name is checked.
     */
    protected void invokeLifeCycle(final String operation, final String done) throws Exception {
        validateParameter(this.name, "name");
        this.getConnection().invoke(this.getComponentMBean(ADMIN_SERVICE, "getComponentByName", this.name),
                operation, null, null);
        this.log("Component '" + this.name + "' " + done);
    }
}
