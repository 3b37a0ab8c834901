/*
 * Tests the two Swing windows and the graphic menu under a display. Private text fields are filled
 * by reflection, and each action runs on the Swing thread through agir, which answers every dialog
 * and returns its messages. Results are checked in those messages and in a fresh service's view of
 * the database, and windows and TEST_W1 rows are removed after each test.
 */
import static org.junit.jupiter.api.Assertions.*;

import BusinessLayer.GestionEmployee;
import BusinessLayer.GestionSalaire;

import Models.FicheSalaire;

import PresentationLayer.ComponentEmployee.IHMGraphicEmp;
import PresentationLayer.ComponentSalaire.IHMGraphicFS;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** Runs under a display (xvfb-run). */
@Timeout(60)
class FenetresTest {

    /** Runs the action on the Swing thread, answers each dialog it opens with Oui / OK, returns their messages. */
    static List<String> agir(Runnable action) throws Exception {
        // The FutureTask lets this thread watch for completion and, through get, see any exception
        // the action threw.
        FutureTask<Void> fin = new FutureTask<>(action, null);
        // invokeLater rather than invokeAndWait, because a modal dialog keeps the action running
        // on the Swing thread while this thread must stay free to answer it.
        SwingUtilities.invokeLater(fin);
        List<String> messages = new ArrayList<>();
        while (!fin.isDone()) {
            for (Window fenetre : Window.getWindows()) {
                // isShowing skips disposed dialogs that Window.getWindows still returns.
                if (fenetre instanceof JDialog && fenetre.isShowing()) {
                    // Each open dialog is taken to be a JOptionPane dialog whose pane is the first
                    // component of its content pane.
                    JOptionPane pane = (JOptionPane) ((JDialog) fenetre).getContentPane().getComponent(0);
                    messages.add(String.valueOf(pane.getMessage()));
                    // YES_OPTION has the same value as OK_OPTION, so one answer confirms a yes/no
                    // question and closes a message box.
                    SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.YES_OPTION));
                }
            }
            Thread.sleep(20);
        }
        fin.get();
        return messages;
    }

    static Object champ(Object objet, String nom) throws Exception {
        // getDeclaredField sees private fields, but only those declared by the object's own class.
        Field field = objet.getClass().getDeclaredField(nom);
        field.setAccessible(true);
        return field.get(objet);
    }

    static void saisir(Object fenetre, String nom, String texte) throws Exception {
        ((JTextField) champ(fenetre, nom)).setText(texte);
    }

    static void selectionner(JTable table, int colonne, String valeur) throws Exception {
        for (int i = 0; i < table.getRowCount(); i++) {
            // Compares the cell's text, so numbers and strings match the same way, and stops at
            // the first matching row.
            if (valeur.equals(String.valueOf(table.getValueAt(i, colonne)))) {
                int ligne = i;
                // Selecting through agir runs the table's listeners on the Swing thread and
                // answers any dialog they open.
                agir(() -> table.setRowSelectionInterval(ligne, ligne));
                return;
            }
        }
        fail(valeur + " absent du tableau");
    }

    /**
     * Searches nested containers depth-first and returns the first button with exactly that text,
     * or null.
     */
    static JButton bouton(Container conteneur, String texte) {
        for (Component composant : conteneur.getComponents()) {
            if (composant instanceof JButton && texte.equals(((JButton) composant).getText())) {
                return (JButton) composant;
            }
            if (composant instanceof Container && bouton((Container) composant, texte) != null) {
                return bouton((Container) composant, texte);
            }
        }
        return null;
    }

    @AfterEach
    void nettoyer() {
        // Disposing every window keeps a frame from one test out of the next test's
        // Frame.getFrames search.
        for (Window fenetre : Window.getWindows()) {
            fenetre.dispose();
        }
        new GestionEmployee().supprimerEmploye("TEST_W1");
        GestionSalaire gestionSalaire = new GestionSalaire();
        for (FicheSalaire fiche : gestionSalaire.rechercherFicheParMatricule("TEST_W1")) {
            gestionSalaire.supprimerFicheSalaire(fiche.getNumFiche());
        }
    }

    @Test
    void fenetreFiches() throws Exception {
        IHMGraphicFS fenetre = new IHMGraphicFS();
        JTable table = (JTable) champ(fenetre, "tableFiches");
        saisir(fenetre, "txtNumFiche", "0");
        saisir(fenetre, "txtNbrHeures", "35");
        saisir(fenetre, "txtTauxHeures", "20");
        saisir(fenetre, "txtTaxe", "20");
        saisir(fenetre, "txtMatricule", "TEST_W1");
        assertEquals(List.of("Fiche de salaire ajoutée avec succès !"), agir(fenetre::ajouterFicheSalaire));

        // Selecting the TEST_W1 row in column 1 tells update and delete which sheet to act on.
        selectionner(table, 1, "TEST_W1");
        saisir(fenetre, "txtNbrHeures", "40");
        assertEquals(List.of("Fiche de salaire mise à jour avec succès !"), agir(fenetre::mettreAJourFicheSalaire));
        saisir(fenetre, "txtMatriculeCalcul", "TEST_W1");
        assertEquals(List.of("Montant brut : 800.0"), agir(fenetre::calculerMontantBrut));
        assertEquals(List.of("Montant net : 640.0"), agir(fenetre::calculerMontantNet));

        selectionner(table, 1, "TEST_W1");
        assertEquals(List.of("Fiche de salaire supprimée avec succès !"), agir(fenetre::supprimerFicheSalaire));
        assertTrue(new GestionSalaire().rechercherFicheParMatricule("TEST_W1").isEmpty());
        // After the delete no row is selected, so the second delete only shows the warning.
        assertEquals(List.of("Veuillez sélectionner une fiche de salaire à supprimer."), agir(fenetre::supprimerFicheSalaire));
    }

    @Test
    void fenetreEmployes() throws Exception {
        IHMGraphicEmp fenetre = new IHMGraphicEmp();
        JTable table = (JTable) champ(fenetre, "tableEmployes");
        saisir(fenetre, "txtNom", "Dupont");
        saisir(fenetre, "txtPrenom", "Jean");
        saisir(fenetre, "txtMatricule", "TEST_W1");
        saisir(fenetre, "txtAdresse", "1 rue de Paris");
        assertEquals(List.of("Employé ajouté avec succès !"), agir(fenetre::ajouterEmploye));

        // The expected message means the add emptied the form, so prenom and adresse are blank and
        // only nom and matricule are set.
        saisir(fenetre, "txtNom", "Martin");
        saisir(fenetre, "txtMatricule", "TEST_W2");
        assertEquals(List.of("Tous les champs doivent être remplis."), agir(fenetre::ajouterEmploye));
        assertNull(new GestionEmployee().chercherEmploye("TEST_W2"));

        selectionner(table, 0, "TEST_W1");
        // Selecting a row is expected to copy that employee into the form fields.
        assertEquals("Jean", ((JTextField) champ(fenetre, "txtPrenom")).getText());
        saisir(fenetre, "txtNom", "Durand");
        assertEquals(List.of("Employé modifié avec succès !"), agir(fenetre::modifierEmploye));
        assertEquals("Durand", new GestionEmployee().chercherEmploye("TEST_W1").getNom());

        selectionner(table, 0, "TEST_W1");
        // agir answers the confirmation with Oui, so both dialogs appear, in this order.
        assertEquals(List.of("Voulez-vous vraiment supprimer cet employé ?", "Employé supprimé avec succès !"),
                agir(fenetre::supprimerEmploye));
        assertNull(new GestionEmployee().chercherEmploye("TEST_W1"));
    }

    @Test
    void menu() throws Exception {
        // No arguments selects window mode; main runs inside agir so any dialog it opens is
        // answered.
        agir(() -> GraphicMenu.Main.main(new String[0]));
        GraphicMenu menu = null;
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof GraphicMenu && frame.isShowing()) {
                menu = (GraphicMenu) frame;
            }
        }
        JButton quitter = bouton(menu, "Quitter");
        for (String[] service : new String[][]{{"Gérer les employés", "employeeService"}, {"Gérer les fiches de salaire", "salaireService"}}) {
            JButton ouvrir = bouton(menu, service[0]);
            // The private frame field is the window the button shows, read once so the same object
            // can be checked after it reopens.
            JFrame fenetre = (JFrame) champ(menu, service[1]);
            agir(ouvrir::doClick);
            assertTrue(fenetre.isShowing());
            // Dispatching WINDOW_CLOSING acts like clicking the close box; the frame is expected
            // to be disposed, then shown again by the same button.
            agir(() -> fenetre.dispatchEvent(new WindowEvent(fenetre, WindowEvent.WINDOW_CLOSING)));
            assertFalse(fenetre.isDisplayable());
            agir(ouvrir::doClick);
            assertTrue(fenetre.isShowing());
        }
        // Quitter asks for confirmation; once agir answers Oui the menu is expected to be
        // disposed.
        assertEquals(List.of("Voulez-vous vraiment quitter ?"), agir(quitter::doClick));
        assertFalse(menu.isDisplayable());
    }
}
