package org.ow2.petals;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.Collection;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.TrueFileFilter;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Check that the legal files are OK.
 * 
 */
public class LegalIT {

    private static final String PROPERTY_NAME_ARCHIVE_BASE_DIRECTORY = "archive-base-directory";

    private static File ARCHIVE_BASE_DIRECTORY = null;

    @BeforeAll
    public static void setup() {
        String archiveBaseDirectoryStr = System.getProperty(PROPERTY_NAME_ARCHIVE_BASE_DIRECTORY);
        // Failing here gives a message naming the property, instead of new File(null) throwing a
        // bare NullPointerException on the next line.
        assertNotNull(archiveBaseDirectoryStr,
                "System property '" + PROPERTY_NAME_ARCHIVE_BASE_DIRECTORY + "' not set.");
        ARCHIVE_BASE_DIRECTORY = new File(archiveBaseDirectoryStr);
        assertTrue(ARCHIVE_BASE_DIRECTORY.exists(),
                "The archive base directory '" + ARCHIVE_BASE_DIRECTORY.getAbsolutePath() + "' does not exist");
        assertTrue(ARCHIVE_BASE_DIRECTORY.isDirectory(),
                "The archive base directory '" + ARCHIVE_BASE_DIRECTORY.getAbsolutePath() + "' is not a directory");
    }

    @Test
    public void licenseFile() throws IOException {
        File licenseFile = new File(ARCHIVE_BASE_DIRECTORY, "LICENSE");
        // directoryContains returns false when the file does not exist, so this is the presence
        // check and must come before sizeOf, which throws on a missing file.
        assertTrue(FileUtils.directoryContains(ARCHIVE_BASE_DIRECTORY, licenseFile), "'LICENSE' file missing");
        // A lower bound only: any LICENSE over 20000 bytes passes.
        assertTrue(FileUtils.sizeOf(licenseFile) > 20000L, "Too short file 'LICENSE'");
    }

    @Test
    public void thirdPartyFile() throws IOException {
        File thirdPartyFile = new File(ARCHIVE_BASE_DIRECTORY, "THIRD-PARTY");
        assertTrue(FileUtils.directoryContains(ARCHIVE_BASE_DIRECTORY, thirdPartyFile), "'THIRD-PARTY' file missing");
        assertTrue(FileUtils.sizeOf(thirdPartyFile) > 4500L, "Too short file 'THIRD-PARTY'");
    }

    @Test
    public void thirdPartyLicenseFiles() throws IOException {
        File thirdPartyLicenseDir = new File(ARCHIVE_BASE_DIRECTORY, "licenses");
        assertTrue(FileUtils.directoryContains(ARCHIVE_BASE_DIRECTORY, thirdPartyLicenseDir), "3PP licenses missing");
        // A null directory filter means subdirectories are not searched, so only files directly
        // inside licenses are counted.
        Collection<File> thirdPartyLicenseFiles = FileUtils.listFiles(thirdPartyLicenseDir, TrueFileFilter.INSTANCE,
                null);
        // Together with the next check the count must be strictly between 11 and 15, so only 12,
        // 13 or 14 files pass.
        assertTrue(thirdPartyLicenseFiles.size() > 11,
                "Not enough different 3PP licenses, " + thirdPartyLicenseFiles.size() + " files.");
        assertTrue(thirdPartyLicenseFiles.size() < 15,
                "Too many different 3PP licenses, " + thirdPartyLicenseFiles.size() + " files.");
    }

    @Test
    public void copyrightFile() throws IOException {
        File copyrightFile = new File(ARCHIVE_BASE_DIRECTORY, "COPYRIGHT");
        assertTrue(FileUtils.directoryContains(ARCHIVE_BASE_DIRECTORY, copyrightFile), "'COPYRIGHT' file missing");
        assertTrue(FileUtils.sizeOf(copyrightFile) > 500L, "Too short file 'COPYRIGHT'");
        assertTrue(FileUtils.sizeOf(copyrightFile) < 1000L, "Too long file 'COPYRIGHT'");
    }
}
