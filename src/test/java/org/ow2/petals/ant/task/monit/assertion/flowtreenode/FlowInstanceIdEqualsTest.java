/*
 * Unit tests for the flow-instance-id equality assertion, covering an unset expected value, an
 * empty one, a mismatch and a match. Each test builds a fresh assertion, optionally sets the
 * expected id, then calls doAssert with a flow tree node, a new Ant project and a dummy location.
 */
package org.ow2.petals.ant.task.monit.assertion.flowtreenode;

import org.apache.tools.ant.Location;
import org.apache.tools.ant.Project;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.ow2.petals.ant.task.monit.FlowTreeNode;
import org.ow2.petals.ant.task.monit.assertion.exception.BuildAssertParamEmptyException;
import org.ow2.petals.ant.task.monit.assertion.exception.BuildAssertParamMissingException;
import org.ow2.petals.ant.task.monit.assertion.flowtreenode.exception.BuildAssertFlowInstanceIdNotEqualsException;
import org.ow2.petals.log.parser.api.model.Flow;
import org.ow2.petals.log.parser.api.model.FlowStep;

public class FlowInstanceIdEqualsTest {

    @Test
    public void expectedValueNull() {
        FlowInstanceIdEquals fiie = new FlowInstanceIdEquals();
        Assertions.assertThrows(BuildAssertParamMissingException.class, () -> {
            // The node holds no flow, yet the missing-parameter error is expected, so the
            // parameter must be checked before the node is used.
            fiie.doAssert(new FlowTreeNode(null, null), new Project(), new Location("my-file"));
        });
    }

    @Test
    public void expectedValueEmpty() {
        FlowInstanceIdEquals fiie = new FlowInstanceIdEquals();
        // An empty string is treated apart from null: it raises the empty-parameter error, not the
        // missing one.
        fiie.setExpected("");
        Assertions.assertThrows(BuildAssertParamEmptyException.class, () -> {
            fiie.doAssert(new FlowTreeNode(null, null), new Project(), new Location("my-file"));
        });
    }

    @Test
    public void unexpectedValue() {
        FlowInstanceIdEquals fiie = new FlowInstanceIdEquals();
        fiie.setExpected("unexpected-flow-instance-id");
        Assertions.assertThrows(BuildAssertFlowInstanceIdNotEqualsException.class, () -> {
            // The flow's id "flow-instance-id" differs from the expected value, so the comparison
            // must fail.
            fiie.doAssert(new FlowTreeNode(new Flow("flow-instance-id", new FlowStep("step-id")), null), new Project(),
                    new Location("my-file"));
        });
    }

    @Test
    public void expectedValue() {
        FlowInstanceIdEquals fiie = new FlowInstanceIdEquals();
        final String expectedFlowInstanceId = "flow-instance-id";
        fiie.setExpected(expectedFlowInstanceId);
        // There is no assertThrows here, so the test passes only if doAssert returns normally when
        // the ids match.
        fiie.doAssert(new FlowTreeNode(new Flow(expectedFlowInstanceId, new FlowStep("step-id")), null), new Project(),
                new Location("my-file"));
    }
}
