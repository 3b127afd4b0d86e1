/*
 * Plugin entry point that opens the stereotype-choice workflow each time its menu item fires.
 * RhpPluginInit must run first, because go() uses rpApp. Unlike the launcher, it reads the
 * selection again on every call and builds a new Gui each time, on the calling thread, with the
 * system look and feel.
 */
package com.ibm.rhapsody.andyl;

import com.torlavex.rhapsody.core.IRPApplication;
import com.torlavex.rhapsody.core.IRPModelElement;
import com.torlavex.rhapsody.core.RPUserPlugin;

import javax.swing.UIManager;

public class UPDM_CreateUsage_Plugin extends RPUserPlugin {

    IRPApplication rpApp;
    IRPModelElement selectedElt;

    private void go() {
        try {
            UIManager.setLookAndFeel(
                    UIManager.getSystemLookAndFeelClassName());
        } catch (Exception ignored) {
        }

        selectedElt = rpApp.getSelectedElement();

        new UPDM_CreateUsage_Gui (rpApp,true,selectedElt);
    }

    public void OnMenuItemSelect(String menuItem) {

        go();


    }

    public void OnTrigger(String trigger) {
    }

    public boolean RhpPluginCleanup() {
        return false;
    }

    public void RhpPluginFinalCleanup() {
    }

    public void RhpPluginInit(IRPApplication rpyApplication) {
        rpApp = rpyApplication;
    }

    public void RhpPluginInvokeItem() {
    }

    public void RhpPluginAfterProjectNew() {

    }
}
