package org.ow2.petals.ant.task.monit;

import org.ow2.petals.log.parser.api.model.Flow;

/**
 * A node of a tree of flows: a flow and the node of the flow that started it.
 */
public class FlowTreeNode {

    private final Flow flow;

    private final FlowTreeNode parent;

    public FlowTreeNode(final Flow flow, final FlowTreeNode parent) {
        this.flow = flow;
        this.parent = parent;
    }

    public Flow getFlow() {
        return this.flow;
    }
}
