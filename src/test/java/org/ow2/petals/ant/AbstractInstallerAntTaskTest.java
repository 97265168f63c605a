/*
 * Tests validateFileParameter of AbstractInstallerAntTask, which takes no argument but reads the
 * inherited file field. A null, an empty string and a path without a zip or jar extension must
 * raise BuildException with a specific message fragment. For .jar and .zip paths it must return a
 * URL built from the path.
 */
package org.ow2.petals.ant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;

import org.apache.tools.ant.BuildException;
import org.junit.jupiter.api.Test;

public class AbstractInstallerAntTaskTest {

    /**
     * The constructor sets the inherited file field directly, standing in for the Ant attribute;
     * doTask is a no-op implemented only so the class is concrete, and the tests never call it.
     */
    private class FileInstallerAntTask extends AbstractInstallerAntTask {

        public FileInstallerAntTask(String file) {
            this.file = file;
        }

        @Override
        public void doTask() throws Exception {
            // NOP
        }
    }

    @Test
    public void testValidateFileParameter_Null() {
        FileInstallerAntTask fiat = new FileInstallerAntTask(null);
        Exception expectedException = assertThrows(BuildException.class, () -> {
            fiat.validateFileParameter();
        }, "The exception '" + BuildException.class.getName() + "' is not thrown.");
        assertNotNull(expectedException.getMessage());
        // The attribute name in the message is 'file', the field set by the constructor.
        assertTrue(expectedException.getMessage().contains("Missing attribute 'file'"));
    }

    @Test
    public void testValidateFileParameter_Empty() {
        FileInstallerAntTask fiat = new FileInstallerAntTask("");
        Exception expectedException = assertThrows(BuildException.class, () -> {
            fiat.validateFileParameter();
        }, "The exception '" + BuildException.class.getName() + "' is not thrown.");
        assertNotNull(expectedException.getMessage());
        assertTrue(expectedException.getMessage().contains("Empty attribute 'file'"));
    }

    @Test
    public void testValidateFileParameter_Invalid() {
        FileInstallerAntTask fiat = new FileInstallerAntTask("/tmp/foo");
        Exception expectedException = assertThrows(BuildException.class, () -> {
            fiat.validateFileParameter();
        }, "The exception '" + BuildException.class.getName() + "' is not thrown.");
        assertNotNull(expectedException.getMessage());
        assertTrue(expectedException.getMessage().contains("/tmp/foo"));
        // The message must carry both the rejected path and the reason.
        assertTrue(expectedException.getMessage().contains("is not a valid archive (zip or jar required)"));
    }

    @Test
    public void testValidateFileParameter_JAR() throws Exception {
        FileInstallerAntTask fiat = new FileInstallerAntTask("/tmp/foo.jar");
        // The absolute path /tmp/foo.jar must map to the URL file:/tmp/foo.jar, with a single
        // slash after the scheme and no host.
        assertEquals(new URL("file:/tmp/foo.jar"), fiat.validateFileParameter());
    }

    @Test
    public void testValidateFileParameter_ZIP() throws Exception {
        FileInstallerAntTask fiat = new FileInstallerAntTask("/tmp/foo.zip");
        assertEquals(new URL("file:/tmp/foo.zip"), fiat.validateFileParameter());
    }
}
