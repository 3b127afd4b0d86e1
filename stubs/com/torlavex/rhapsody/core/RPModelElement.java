// Stand-in for the modelling tool's API, which the host provides: every kind of model element, kept
// as an element of the project's XML document (tag: metaclass, parent: owner, attributes: the rest).
package com.torlavex.rhapsody.core;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RPModelElement implements IRPClassifier, IRPStereotype, IRPPackage, IRPProject, IRPState,
        IRPTag, IRPUnit, IRPDependency, IRPGeneralization {

    final Element xml;

    RPModelElement(Element xml) {
        this.xml = xml;
    }

    // Every element of the project that the given one lies in
    static List<RPModelElement> all(Element any) {
        List<RPModelElement> lst = new ArrayList<RPModelElement>();
        NodeList nodes = any.getOwnerDocument().getElementsByTagName("*");
        for (int i = 0; i < nodes.getLength(); i++) {
            lst.add(new RPModelElement((Element) nodes.item(i)));
        }
        return lst;
    }

    // The element of this name anywhere in the project, or null
    private IRPModelElement find(String name) {
        for (RPModelElement e : all(xml)) {
            if (e.getName().equals(name)) {
                return e;
            }
        }
        return null;
    }

    public String getName() {
        return xml.getAttribute("name");
    }

    public String getMetaClass() {
        return xml.getTagName();
    }

    public String getUserDefinedMetaClass() {
        return xml.hasAttribute("term") ? xml.getAttribute("term") : getMetaClass();
    }

    public IRPStereotype getStereotype() {
        return xml.hasAttribute("stereotype") ? (IRPStereotype) find(xml.getAttribute("stereotype")) : null;
    }

    // The elements that point at this one, by dependsOn, by baseClass or as an object's type
    public IRPCollection getReferences() {
        List<IRPModelElement> lst = new ArrayList<IRPModelElement>();
        for (RPModelElement e : all(xml)) {
            for (String link : new String[] {"dependsOn", "baseClass", "type"}) {
                if (e.xml.hasAttribute(link) && e.xml.getAttribute(link).equals(getName())) {
                    lst.add(e);
                }
            }
        }
        return () -> lst;
    }

    public IRPUnit getSaveUnit() {
        if (getMetaClass().equals("Package") || getMetaClass().equals("Project")) {
            return this;
        }
        return getOwner().getSaveUnit();
    }

    public int isReadOnly() {
        return xml.getAttribute("readOnly").equals("1") ? 1 : 0;
    }

    public IRPModelElement getOwner() {
        if (xml.getParentNode() instanceof Element) {
            return new RPModelElement((Element) xml.getParentNode());
        }
        return null;
    }

    public IRPModelElement getDependent() {
        return getOwner();
    }

    public IRPModelElement getDerivedClass() {
        return getOwner();
    }

    public void addStereotype(String name, String metaType) {
        xml.setAttribute("stereotype", name);
    }

    public IRPModelElement addGlobalObject(String name, String className, String classPackage) {
        Element obj = xml.getOwnerDocument().createElement("Instance");
        obj.setAttribute("name", name);
        obj.setAttribute("type", className);
        xml.appendChild(obj);
        return new RPModelElement(obj);
    }

    public void highLightElement() {
        System.out.println("Highlighted " + getMetaClass() + " " + getName() + ":" + xml.getAttribute("type")
                + " «" + xml.getAttribute("stereotype") + "» in " + getOwner().getName());
    }
}
