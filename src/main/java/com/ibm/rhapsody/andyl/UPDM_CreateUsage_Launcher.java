/*
 * Starts the stereotype-choice workflow, either as a standalone program attached to the running
 * application or through plugin menu callbacks. State lives in static fields. main or
 * RhpPluginInit fills in the application and selection, and go() then builds the Gui on the Swing
 * event thread. theGui is created at most once per JVM, so later go() calls do nothing.
 */
package com.ibm.rhapsody.andyl;

import com.torlavex.rhapsody.core.IRPApplication;
import com.torlavex.rhapsody.core.IRPModelElement;
import com.torlavex.rhapsody.core.IRPProject;
import com.torlavex.rhapsody.core.RPUserPlugin;
import com.torlavex.rhapsody.core.RhapsodyAppServer;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class UPDM_CreateUsage_Launcher extends RPUserPlugin {

    static IRPApplication rpApp;
    static IRPProject rpy;
    static IRPModelElement selectedElt;
    static UPDM_CreateUsage_Gui theGui;
    public static void main(String[] args) {

        rpApp = RhapsodyAppServer.getActiveRhapsodyApplication();
        rpy = rpApp.activeProject();
        // The selection is read once here or in RhpPluginInit. Later menu selections reuse it
        // rather than reading it again.
        selectedElt = rpApp.getSelectedElement();
        UPDM_CreateUsage_Launcher.go();

    }

    public static void go() {
        try {
            // If this look and feel cannot be loaded, the exception is ignored and the default
            // look stays.
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        } catch (Exception ignored) {
        }

        // invokeLater builds the Gui on the event thread, after go() has returned.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                if (theGui == null) {
                    theGui = new UPDM_CreateUsage_Gui(rpApp,false,selectedElt);
                }
            }
        });
    }



    public void OnMenuItemSelect(String menuItem)
    {

        go();

    }

    public void OnTrigger(String trigger)
    {
    }

    public boolean RhpPluginCleanup()
    {
        return false;
    }

    public void RhpPluginFinalCleanup()
    {
    }

    public void RhpPluginInit(IRPApplication rpyApplication)
    {
        rpApp = rpyApplication;
        selectedElt = rpApp.getSelectedElement();
    }

    public void RhpPluginInvokeItem()
    {
    }
}
