// Stand-in for the modelling tool's API, which the host provides: attaching to the running tool. Its
// project is the XML file that the system property rhapsody.project names.
package com.torlavex.rhapsody.core;

public class RhapsodyAppServer {

    public static IRPApplication getActiveRhapsodyApplication() {
        return new RPApplication(System.getProperty("rhapsody.project"));
    }
}
