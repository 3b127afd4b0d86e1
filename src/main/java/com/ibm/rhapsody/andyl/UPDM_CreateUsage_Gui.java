/*
 * Creates a global object typed by the selected classifier and applies a stereotype picked from
 * the metamodel. Construction calls go(), which gathers candidate stereotypes: those linked to the
 * element's stereotype by a "typedBy" dependency, plus every stereotype derived from them, found
 * recursively through generalizations. With no candidates it reports to the output window. With
 * exactly one it creates the object at once. With several it shows a small dialog whose combo box
 * indices match lstOfStereotypes, and the Create button then builds the object inside an undo
 * transaction.
 */
package com.ibm.rhapsody.andyl;

import com.torlavex.rhapsody.core.IRPApplication;
import com.torlavex.rhapsody.core.IRPClassifier;
import com.torlavex.rhapsody.core.IRPCollection;
import com.torlavex.rhapsody.core.IRPDependency;
import com.torlavex.rhapsody.core.IRPGeneralization;
import com.torlavex.rhapsody.core.IRPModelElement;
import com.torlavex.rhapsody.core.IRPPackage;
import com.torlavex.rhapsody.core.IRPProject;
import com.torlavex.rhapsody.core.IRPState;
import com.torlavex.rhapsody.core.IRPStereotype;
import com.torlavex.rhapsody.core.IRPTag;
import com.torlavex.rhapsody.core.IRPUnit;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;

public class UPDM_CreateUsage_Gui extends JDialog implements ActionListener {

    private static final long serialVersionUID = 1L;
    IRPApplication rpApp= null;
    IRPProject rpy;
    JDialog frm ;
    JComboBox cmbSelection;
    Boolean isPlugin;
    IRPModelElement selectedElement;
    IRPTag currentTag;
    IRPState srcState;
    IRPState destState;
    String scopeLabel= "";
    LinkedList<IRPStereotype> lstOfStereotypes;
    JButton bSelect;
    /**
     * Construction does all the work: it stores the application, project and selection, then calls
     * go(), so creating an instance either creates the object directly or opens the choice dialog.
     */
    public UPDM_CreateUsage_Gui (IRPApplication app,Boolean runAsPlugin,IRPModelElement elt  ) {

        rpApp = app;
        rpy = rpApp.activeProject();
        selectedElement = elt;
        isPlugin =runAsPlugin;
        go();
    }

    public void go() {
        if (checkSelection()) {
            buildGui();
        }
    }

    // Returns true only when the user has to choose between several stereotypes
    private boolean checkSelection() {

        if (  selectedElement == null) {
            return false;
        }
        IRPStereotype st = selectedElement.getStereotype();
        // An element with no stereotype has no candidates.
        lstOfStereotypes = st == null ? new LinkedList<IRPStereotype>() : getListOfApplicableStereotypes(st);
        if (lstOfStereotypes.size() == 0) {
            rpApp.writeToOutputWindow(null,"No types found in the metamodel for this selection");
            return false;
        }
        // A single candidate needs no choice, so the object is created here and false is returned
        // to skip the dialog.
        if (lstOfStereotypes.size() == 1) {
            createObjectFromClass(selectedElement,lstOfStereotypes.get(0));
            return false;
        }
        return true;

    }

    /**
     * The element is cast to IRPClassifier, so the selection must be a classifier. The object goes
     * into the classifier's package, with an empty first argument followed by the classifier's
     * name and the package's name. The chosen stereotype is applied to the new object's own
     * metaclass, and the object is highlighted.
     */
    private void createObjectFromClass(IRPModelElement elt,IRPStereotype st) {
        IRPClassifier cls = (IRPClassifier) elt;
        IRPPackage pkg = RPBasicTools.getPackageOf(cls);
        if (pkg == null) {
            rpApp.writeToOutputWindow(null, "Couldn't find Package for " + cls.getName());
        } else {
            // A read-only package is only reported. No object is created.
            if (isReadOnly(pkg)) {
                rpApp.writeToOutputWindow(null,"Package: " + pkg.getName() + " is Read Only");

            }else {
                IRPModelElement obj = pkg.addGlobalObject("", cls.getName(), pkg.getName());

                if (obj != null) {
                    obj.addStereotype(st.getName(), obj.getMetaClass());
                    obj.highLightElement();

                }

            }


        }
    }

    /**
     * Only an isReadOnly() result of 1 counts as read-only. Any other value is treated as
     * writable.
     */
    private boolean isReadOnly(IRPModelElement elt) {
        IRPUnit u = elt.getSaveUnit();
        if (u.isReadOnly() == 1) {
            return true;
        } else {
            return false;
        }


    }

    // Collects the stereotypes linked to the given one by a "typedBy" dependency, plus all their derived stereotypes
    private LinkedList<IRPStereotype> getListOfApplicableStereotypes(IRPModelElement elt) {
        // Each typedBy stereotype is added before its descendants, depth-first, in the order
        // getReferences yields them. For example, if A is typedBy-linked and B and C derive from
        // A, with D deriving from B, the list is A, B, D, C. A stereotype reached by two paths
        // appears twice.
        LinkedList<IRPStereotype> lst = new LinkedList<IRPStereotype>();

        IRPCollection  coll = elt.getReferences();

        for ( Object o : coll.toList() ){
            IRPModelElement e = (IRPModelElement) o;
            // Only references whose user-defined metaclass is "typedBy" are considered. Of those,
            // only dependents that are stereotypes are kept.
            if ( e.getUserDefinedMetaClass().equals("typedBy") ){
                IRPDependency dep = (IRPDependency) e;
                IRPModelElement otherEnd = dep.getDependent();
                if (otherEnd.getMetaClass().equals("Stereotype")){
                    lst.add((IRPStereotype) otherEnd);
                    iterateThroughInheritanceTree(otherEnd, lst);
                }
            }
        }


        return lst;
    }

    private void iterateThroughInheritanceTree(IRPModelElement st, LinkedList<IRPStereotype> lst)  {


        IRPCollection  coll = st.getReferences();

        for ( Object o : coll.toList()) {
            IRPModelElement e = (IRPModelElement) o;
            if ( e.getMetaClass().equals("Generalization")) {
                IRPGeneralization gen = (IRPGeneralization) e;
                IRPModelElement otherEnd = gen.getDerivedClass();
                if (otherEnd.getMetaClass().equals("Stereotype")) {
                    lst.add((IRPStereotype) otherEnd);
                    iterateThroughInheritanceTree(otherEnd, lst);

                } else {
                    // A derived element that is not a stereotype is reported and not descended
                    // into.
                    rpApp.writeToOutputWindow(null,"Error in Metamodel: " + otherEnd.getName() + " Inherits from " + st.getName() + " but is not a Stereotype");
                }

            }
        }
    }
    /**
     * The window shown is the separate dialog frm, not this instance. The two-row grid puts the
     * combo above the button. pack() replaces the size set earlier. Items are added in list order,
     * so combo index i names lstOfStereotypes.get(i).
     */
    private void buildGui() {
        frm = new JDialog();
        String title = "Select Type";
        frm.setTitle(title);
        int width = 200;
        int height = 100;

        frm.setSize(width, height);
        bSelect = new JButton("Create");
        frm.setAlwaysOnTop(true);
        frm.setLayout(new GridLayout(2,0));
        cmbSelection = new JComboBox();
        bSelect.addActionListener(this);
        for ( IRPStereotype e : lstOfStereotypes ) {
            cmbSelection.addItem( e.getName());
        }

        frm.add(cmbSelection);
        frm.add(bSelect);

        frm.pack();
        frm.setResizable(false);

        frm.setVisible(true);

    }
    @Override
    public void actionPerformed(ActionEvent e) {
        // The index relies on the combo and list sharing the same order.
        Integer i = cmbSelection.getSelectedIndex();
        IRPStereotype st = lstOfStereotypes.get(i);
        // Wrapping the creation in one undo transaction lets a single undo reverse it. The finally
        // block closes the transaction even if creation throws.
        rpApp.startUndoTransaction();
        try {
            createObjectFromClass(selectedElement, st);
        } finally {
            rpApp.endUndoTransaction();
        }

    }


}
