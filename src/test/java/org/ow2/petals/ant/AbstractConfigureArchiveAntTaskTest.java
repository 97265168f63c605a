/*
 * Tests the static validateFileParameter of AbstractConfigureArchiveAntTask, which checks a file
 * attribute value. A null, an empty string and a path without a zip or jar extension must each
 * raise BuildException with a specific message fragment. Paths ending in .jar or .zip must pass.
 */
package org.ow2.petals.ant;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.apache.tools.ant.BuildException;
import org.junit.jupiter.api.Test;

public class AbstractConfigureArchiveAntTaskTest {

    /**
     * A concrete subclass whose instance method forwards to the static check, so each test calls
     * it the same way.
     */
    private class TestConfigureTask extends AbstractConfigureArchiveAntTask {

        /**
         * parameterName is echoed in the error message; the tests pass 'file' and look for it in
         * quotes.
         */
        public final void validateParam(String fileParameter, String parameterName) throws BuildException {
            AbstractConfigureArchiveAntTask.validateFileParameter(fileParameter, parameterName);
        }
    }

    @Test
    public void testValidateFileParameter_Null() {
        TestConfigureTask tct = new TestConfigureTask();
        Exception expectedException = assertThrows(BuildException.class, () -> {
            tct.validateParam(null, "file");
        }, "The exception '" + BuildException.class.getName() + "' is not thrown.");
        assertNotNull(expectedException.getMessage());
        // Null and empty input give different messages, Missing versus Empty, so each case is
        // checked by its own fragment.
        assertTrue(expectedException.getMessage().contains("Missing attribute 'file'"));
    }

    @Test
    public void testValidateFileParameter_Empty() {
        TestConfigureTask tct = new TestConfigureTask();
        Exception expectedException = assertThrows(BuildException.class, () -> {
            tct.validateParam("", "file");
        }, "The exception '" + BuildException.class.getName() + "' is not thrown.");
        assertNotNull(expectedException.getMessage());
        assertTrue(expectedException.getMessage().contains("Empty attribute 'file'"));
    }

    @Test
    public void testValidateFileParameter_Invalid() {
        TestConfigureTask tct = new TestConfigureTask();
        Exception expectedException = assertThrows(BuildException.class, () -> {
            // A path without an extension; the message must contain both the rejected path and the
            // reason.
            tct.validateParam("/tmp/foo", "file");
        }, "The exception '" + BuildException.class.getName() + "' is not thrown.");
        assertNotNull(expectedException.getMessage());
        assertTrue(expectedException.getMessage().contains("/tmp/foo"));
        assertTrue(expectedException.getMessage().contains("is not a valid archive (zip or jar required)"));
    }

    @Test
    public void testValidateFileParameter_JAR() throws BuildException {
        TestConfigureTask tct = new TestConfigureTask();
        // Passes if no exception is thrown; the test creates no file, so acceptance here rests
        // only on the name ending in .jar.
        tct.validateParam("/tmp/foo.jar", "file");
    }

    @Test
    public void testValidateFileParameter_ZIP() throws BuildException {
        TestConfigureTask tct = new TestConfigureTask();
        tct.validateParam("/tmp/foo.zip", "file");
    }

}
