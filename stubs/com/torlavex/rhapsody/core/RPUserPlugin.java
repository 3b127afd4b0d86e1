// Stand-in for the modelling tool's API, which the host provides: the base of a plug-in, whose callbacks the host calls.
package com.torlavex.rhapsody.core;

public abstract class RPUserPlugin {
    public abstract void RhpPluginInit(IRPApplication rpyApplication);
    public abstract void RhpPluginInvokeItem();
    public abstract void OnMenuItemSelect(String menuItem);
    public abstract void OnTrigger(String trigger);
    public abstract boolean RhpPluginCleanup();
    public abstract void RhpPluginFinalCleanup();
}
