// Stand-in for the modelling tool itself, in what it does with a plug-in: creates the plug-in class
// named by the first argument, starts it with the running tool, then selects its menu item.
package com.torlavex.rhapsody.core;

public class PluginHost {

    public static void main(String[] args) throws Exception {
        RPUserPlugin plugin = (RPUserPlugin) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        plugin.RhpPluginInit(RhapsodyAppServer.getActiveRhapsodyApplication());
        plugin.OnMenuItemSelect("Create Usage");
    }
}
