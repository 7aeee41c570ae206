/*
 * Stand-in for the licence check of the commercial JIDE products; not the real class. It verifies
 * no key and marks nothing licensed: nothing passes it, and nothing else consults it.
 */
package com.jidesoft.utils;

public class Lm {
    public static void verifyLicense(String companyName, String projectName, String licenseKey) {
        System.err.println("No JIDE licence verified for " + projectName + " (stand-in: no key is accepted).");
    }
}
