// Stand-in for the modelling tool's API, which the host provides: the running tool.
package com.torlavex.rhapsody.core;

public interface IRPApplication {
    IRPProject activeProject();
    IRPModelElement getSelectedElement();
    void writeToOutputWindow(String tab, String text);
    void startUndoTransaction();
    void endUndoTransaction();
}
