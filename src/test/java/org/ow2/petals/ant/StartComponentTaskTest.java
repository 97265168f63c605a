/*
 * Checks that StartComponentTask.execute rejects a null or empty component name with a
 * BuildException whose message names the attribute 'name'.
 */
package org.ow2.petals.ant;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.apache.tools.ant.BuildException;
import org.junit.jupiter.api.Test;
import org.ow2.petals.ant.task.StartComponentTask;

public class StartComponentTaskTest {

    @Test
    public void testComponentIdentifier_Null() {
        StartComponentTask task = new StartComponentTask();
        // Null stands for an attribute never given; the expected message starts with Missing.
        task.setName(null);
        Exception expectedException = assertThrows(BuildException.class, () -> {
            task.execute();
        }, "The exception '" + BuildException.class.getName() + "' is not thrown.");
        assertNotNull(expectedException.getMessage());
        assertTrue(expectedException.getMessage().contains("Missing attribute 'name'"));
    }

    @Test
    public void testComponentIdentifier_Empty() {
        StartComponentTask task = new StartComponentTask();
        // An empty value is reported as Empty, a different message from the null case above.
        task.setName("");
        Exception expectedException = assertThrows(BuildException.class, () -> {
            task.execute();
        }, "The exception '" + BuildException.class.getName() + "' is not thrown.");
        assertNotNull(expectedException.getMessage());
        assertTrue(expectedException.getMessage().contains("Empty attribute 'name'"));
    }
}
