/*
 * Checks that EdDomainUtility picks the environment properties file from the static
 * EdDomainConstant.currentSelection and reads each file's SDK key through loadProperties. It also
 * checks that a file that does not exist gives empty Properties.
 */
package com.galvatro.domain.util;

import android.content.Context;

import com.galvatro.domain.constant.EdDomainConstant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EdDomainUtilityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void resetSelection() {
        // currentSelection is static and outlives each test, so it is reset to no selection for
        // the tests that follow.
        EdDomainConstant.currentSelection = EdDomainConstant.noSelectionIndex;
    }

    private String sdkKeyFor(int selection) {
        // Set before the file name is resolved, since the chosen file follows this selection.
        EdDomainConstant.currentSelection = selection;
        Properties properties = EdDomainUtility.loadProperties(context,
                EdDomainUtility.getEnvironmentPropertiesFile(context));
        return properties.getProperty("launchdarkly.sdk.key");
    }

    @Test
    public void selectedEnvironmentPicksItsPropertiesFile() {
        assertEquals("development-sdk-key", sdkKeyFor(EdDomainConstant.firstIndex));
        assertEquals("production-sdk-key", sdkKeyFor(EdDomainConstant.secondIndex));
        // With no selection the default file is read.
        assertEquals("default-sdk-key", sdkKeyFor(EdDomainConstant.noSelectionIndex));
    }

    @Test
    public void missingPropertiesFileGivesEmptyProperties() {
        // A missing file gives empty Properties rather than an exception.
        assertTrue(EdDomainUtility.loadProperties(context, "absent.properties").isEmpty());
    }
}
