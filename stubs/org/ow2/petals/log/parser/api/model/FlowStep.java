package org.ow2.petals.log.parser.api.model;

/**
 * Stand-in of the flow-monitoring log parser's model, which no registry serves: a step of a flow,
 * with only the members this project calls.
 */
public class FlowStep {

    private final String stepId;

    public FlowStep(final String stepId) {
        this.stepId = stepId;
    }
}
