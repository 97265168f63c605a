/*
 * Checks the instance id of a node's flow against the 'expected' attribute, and fails the build
 * with a separate exception for an unset, empty or differing value.
 */
package org.ow2.petals.ant.task.monit.assertion.flowtreenode;

import org.apache.tools.ant.Location;
import org.apache.tools.ant.Project;
import org.ow2.petals.ant.task.monit.FlowTreeNode;
import org.ow2.petals.ant.task.monit.assertion.exception.BuildAssertParamEmptyException;
import org.ow2.petals.ant.task.monit.assertion.exception.BuildAssertParamMissingException;
import org.ow2.petals.ant.task.monit.assertion.flowtreenode.exception.BuildAssertFlowInstanceIdNotEqualsException;

/**
 * Asserts that the flow of a node has the expected instance id.
 */
public class FlowInstanceIdEquals {

    private String expected;

    public void setExpected(final String expected) {
        this.expected = expected;
    }

    public void doAssert(final FlowTreeNode node, final Project project, final Location location) {
        if (this.expected == null) {
            throw new BuildAssertParamMissingException(location, "expected");
        }
        if (this.expected.isEmpty()) {
            throw new BuildAssertParamEmptyException(location, "expected");
        }
        final String actual = node.getFlow().getFlowInstanceId();
        // Calling equals on expected, which the checks above make non-null and non-empty, means a
        // null actual id counts as a mismatch instead of throwing a NullPointerException.
        if (!this.expected.equals(actual)) {
            throw new BuildAssertFlowInstanceIdNotEqualsException(location, this.expected, actual);
        }
    }
}
