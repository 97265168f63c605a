package org.ow2.petals.log.parser.api.model;

/**
 * Stand-in of the flow-monitoring log parser's model, which no registry serves: a flow, with only
 * the members this project calls.
 */
public class Flow {

    private final String flowInstanceId;

    private final FlowStep step;

    public Flow(final String flowInstanceId, final FlowStep step) {
        this.flowInstanceId = flowInstanceId;
        this.step = step;
    }

    public String getFlowInstanceId() {
        return this.flowInstanceId;
    }
}
