// Stand-in for the modelling tool's API, which the host provides: the running tool, whose project is
// read from an XML file.
package com.torlavex.rhapsody.core;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

public class RPApplication implements IRPApplication {

    private final Element project;

    RPApplication(String file) {
        try {
            project = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(file))
                    .getDocumentElement();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the project " + file, e);
        }
    }

    public IRPProject activeProject() {
        return new RPModelElement(project);
    }

    // The element marked selected="true", or null
    public IRPModelElement getSelectedElement() {
        for (RPModelElement e : RPModelElement.all(project)) {
            if (e.xml.getAttribute("selected").equals("true")) {
                return e;
            }
        }
        return null;
    }

    public void writeToOutputWindow(String tab, String text) {
        System.out.println(text);
    }

    public void startUndoTransaction() {
    }

    public void endUndoTransaction() {
    }
}
