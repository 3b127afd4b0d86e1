/*
 * Tests the create-usage plug-in, its chooser window and its launcher against a project written as
 * XML into a temporary directory. Each test joins fragment strings into a project, and start()
 * writes it and attaches to the tool. select() then calls init and the menu item as the host
 * would. Assertions read the captured console text and the objects that now reference the selected
 * class.
 */
package com.ibm.rhapsody.andyl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torlavex.rhapsody.core.IRPApplication;
import com.torlavex.rhapsody.core.IRPModelElement;
import com.torlavex.rhapsody.core.RPUserPlugin;
import com.torlavex.rhapsody.core.RhapsodyAppServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UPDM_CreateUsageTest {

    /**
     * PROFILE leaves its package open for FLEET to close; the tests expect the typedBy dependency
     * of ResourceRole on Performer to make ResourceRole a candidate for a Performer class, and
     * replacing it with "uses" leaves no types.
     */
    static final String PROFILE = "<Package name='Profile'><Stereotype name='Performer'/>"
            + "<Stereotype name='ResourceRole'><Dependency term='typedBy' dependsOn='Performer'/></Stereotype>";
    static final String TRUCK = "<Class name='Truck' stereotype='Performer' selected='true'/>";
    /**
     * FLEET starts by closing the profile package, so it must come after PROFILE, and a fragment
     * between them, such as ORGANIZATION, lands inside the profile.
     */
    static final String FLEET = "</Package><Package name='Fleet'>" + TRUCK + "</Package>";
    /**
     * Specialising ResourceRole gives a second candidate, so the chooser lists two types.
     */
    static final String ORGANIZATION = "<Stereotype name='OrganizationRole'><Generalization baseClass='ResourceRole'/></Stereotype>";

    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final PrintStream console = System.out;
    IRPApplication app;
    @TempDir
    Path dir;

    @BeforeEach
    void captureOutput() {
        System.setOut(new PrintStream(out, true));
        // The launcher keeps its chooser in a static field; clearing it stops a chooser from an
        // earlier test being reused.
        UPDM_CreateUsage_Launcher.theGui = null;
    }

    @AfterEach
    void restoreOutput() {
        System.setOut(console);
    }

    // Starts the application on a project of these elements
    void start(String elements) throws Exception {
        Path file = dir.resolve("project.xml");
        Files.writeString(file, "<Project name='P'>" + elements + "</Project>");
        // Each attach parses the file this property names, so every start gives a fresh model.
        System.setProperty("rhapsody.project", file.toString());
        app = RhapsodyAppServer.getActiveRhapsodyApplication();
    }

    // Drives the plug-in as the host does, and returns what the output window printed
    String select(RPUserPlugin plugin) throws Exception {
        plugin.RhpPluginInit(app);
        plugin.OnMenuItemSelect("Create Usage");
        return printed();
    }

    // Lets the Swing thread finish its work, then returns what the output window printed
    String printed() throws Exception {
        // Posting an empty task and waiting for it lets queued Swing work, and anything it prints,
        // finish before the output is read.
        SwingUtilities.invokeAndWait(() -> { });
        return out.toString().trim();
    }

    // The objects that the selected class types: metaclass, stereotype and owner of each
    List<String> objects() {
        List<String> lst = new ArrayList<String>();
        // References are the elements whose type, dependsOn or baseClass names the selected class,
        // so each created object appears once.
        for (Object o : app.getSelectedElement().getReferences().toList()) {
            IRPModelElement e = (IRPModelElement) o;
            lst.add(e.getMetaClass() + " " + e.getStereotype().getName() + " in " + e.getOwner().getName());
        }
        return lst;
    }

    @Test
    void pluginCreatesTheOnlyCandidateAtOnce() throws Exception {
        start(PROFILE + FLEET);
        select(new UPDM_CreateUsage_Plugin());
        assertEquals(List.of("Instance ResourceRole in Fleet"), objects());
    }

    @Test
    void chooserListsCandidatesAndCreatesOnEachClick() throws Exception {
        start(PROFILE + ORGANIZATION + FLEET);
        UPDM_CreateUsage_Gui gui = new UPDM_CreateUsage_Gui(app, true, app.getSelectedElement());
        assertEquals("Select Type", gui.frm.getTitle());
        assertEquals(2, gui.cmbSelection.getItemCount());
        assertEquals(List.of("ResourceRole", "OrganizationRole"),
                List.of(gui.cmbSelection.getItemAt(0), gui.cmbSelection.getItemAt(1)));
        gui.cmbSelection.setSelectedIndex(1);
        gui.bSelect.doClick();
        // Two clicks must give two objects, so the chooser stays usable after creating one.
        gui.bSelect.doClick();
        assertEquals(List.of("Instance OrganizationRole in Fleet", "Instance OrganizationRole in Fleet"), objects());
    }

    @Test
    void launcherOpensOneChooserOnTheSwingThread() throws Exception {
        start(PROFILE + ORGANIZATION + FLEET);
        UPDM_CreateUsage_Launcher.main(new String[0]);
        printed();
        UPDM_CreateUsage_Gui gui = UPDM_CreateUsage_Launcher.theGui;
        assertTrue(gui.frm.isVisible());
        assertEquals("Truck", gui.selectedElement.getName());
        // A second launch must keep the same chooser rather than open another.
        UPDM_CreateUsage_Launcher.go();
        printed();
        assertSame(gui, UPDM_CreateUsage_Launcher.theGui);
    }

    @Test
    void launcherAsPluginUsesTheSelectionSeenAtInit() throws Exception {
        start(PROFILE + FLEET);
        select(new UPDM_CreateUsage_Launcher());
        assertEquals(List.of("Instance ResourceRole in Fleet"), objects());
    }

    @Test
    void whatStopsTheCreation() throws Exception {
        // Each pair is a project and the expected output: no selection, a typedBy from a plain
        // class, an unstereotyped Truck, a read-only package, and Truck outside any package.
        String[][] cases = {
            {PROFILE + FLEET.replace(" selected='true'", ""), ""},
            {PROFILE.replace("typedBy", "uses") + "<Class name='C'><Dependency term='typedBy' dependsOn='Performer'/></Class>" + FLEET,
                "No types found in the metamodel for this selection"},
            {PROFILE + FLEET.replace(" stereotype='Performer'", ""), "No types found in the metamodel for this selection"},
            {PROFILE + FLEET.replace("'Fleet'", "'Fleet' readOnly='1'"), "Package: Fleet is Read Only"},
            {PROFILE + "</Package>" + TRUCK, "Couldn't find Package for Truck"},
        };
        for (String[] c : cases) {
            // The buffer is shared across cases, so it is cleared for each to compare only its own
            // output.
            out.reset();
            start(c[0]);
            assertEquals(c[1], select(new UPDM_CreateUsage_Plugin()));
            // The first case has no selected element, so objects() cannot be called and zero is
            // taken directly.
            assertEquals(0, app.getSelectedElement() == null ? 0 : objects().size());
        }
    }

    @Test
    void specialisationThatIsNoStereotypeIsReportedAndNotOffered() throws Exception {
        start(PROFILE + "<Class name='Odd'><Generalization baseClass='ResourceRole'/></Class>" + FLEET);
        // Only the first printed line is compared, since output can follow the error.
        assertEquals("Error in Metamodel: Odd Inherits from ResourceRole but is not a Stereotype",
                select(new UPDM_CreateUsage_Plugin()).lines().findFirst().get());
        assertEquals(List.of("Instance ResourceRole in Fleet"), objects());
    }
}
