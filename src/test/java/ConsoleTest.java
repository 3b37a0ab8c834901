/*
 * Drives the console screens by scripting System.in and capturing System.out, then checks the
 * printed messages and, through fresh services, what reached the database. The after-each step
 * restores both streams and deletes the TEST_C rows and sheets.
 */
import static org.junit.jupiter.api.Assertions.*;

import BusinessLayer.GestionEmployee;
import BusinessLayer.GestionSalaire;

import Models.FicheSalaire;

import PresentationLayer.ComponentEmployee.IHMEmp;
import PresentationLayer.ComponentSalaire.IHMFS;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Bounds each test at 60 seconds, so a menu loop that keeps running after the script is used up
 * fails instead of blocking the build.
 */
@Timeout(60)
class ConsoleTest {
    private final InputStream entree = System.in;
    private final PrintStream sortie = System.out;
    private final ByteArrayOutputStream ecran = new ByteArrayOutputStream();

    /** Feeds System.in one line per read, as a terminal does, and captures System.out. */
    private void terminal(String... lignes) {
        Deque<String> file = new ArrayDeque<>(Arrays.asList(lignes));
        System.setIn(new InputStream() {
            @Override
            public int read() {
                // Only the array form is served; a byte-by-byte read gets an exception instead of
                // script data.
                throw new UnsupportedOperationException();
            }

            @Override
            public int read(byte[] b, int off, int len) {
                // Returning -1 signals end of input once every scripted line is used.
                if (file.isEmpty()) {
                    return -1;
                }
                // One line per call keeps a buffering reader from pulling lines that a reader
                // created later on the same stream still needs; the caller's buffer must hold the
                // whole encoded line.
                byte[] ligne = (file.poll() + "\n").getBytes(StandardCharsets.UTF_8);
                System.arraycopy(ligne, 0, b, off, ligne.length);
                return ligne.length;
            }

            @Override
            public void close() {
                file.clear(); // like a closed System.in: nothing more to read
            }
        });
        // Autoflush and UTF-8 put each accented message into ecran as the assertions spell it.
        System.setOut(new PrintStream(ecran, true, StandardCharsets.UTF_8));
    }

    private String ecran() {
        return ecran.toString(StandardCharsets.UTF_8);
    }

    @AfterEach
    void nettoyer() {
        System.setIn(entree);
        System.setOut(sortie);
        GestionEmployee gestionEmployee = new GestionEmployee();
        gestionEmployee.supprimerEmploye("TEST_C1");
        gestionEmployee.supprimerEmploye("TEST_C2");
        GestionSalaire gestionSalaire = new GestionSalaire();
        for (FicheSalaire fiche : gestionSalaire.rechercherFicheParMatricule("TEST_C1")) {
            gestionSalaire.supprimerFicheSalaire(fiche.getNumFiche());
        }
    }

    @Test
    void programmeConsole() {
        // Main menu: 9 is rejected; 1 opens the employee screen to add TEST_C1, and 5 leaves it; 2
        // opens the sheet screen to add sheet 0 (35 hours at 20 with 20 tax) and compute the net
        // for TEST_C1, and 7 leaves it; 3 quits. 560 is 700 less 20 percent.
        terminal("9",
                "1", "1", "Dupont", "Jean", "TEST_C1", "1 rue de Paris", "5",
                "2", "1", "0", "2026-01-15", "35", "20", "20", "TEST_C1", "6", "TEST_C1", "7",
                "3");
        // The console argument picks text mode; FenetresTest calls main with no arguments for the
        // window.
        GraphicMenu.Main.main(new String[]{"console"});
        String ecran = ecran();
        assertTrue(ecran.contains("Choix invalide. Veuillez réessayer."));
        assertTrue(ecran.contains("Employé ajouté avec succès !"));
        assertTrue(ecran.contains("Fiche de salaire ajoutée avec succès !"));
        assertTrue(ecran.contains("Montant net : 560.0"));
        assertTrue(ecran.endsWith("Au revoir !\n"));
    }

    @Test
    void ecranEmployes() {
        // The second delete of TEST_C2 finds nothing, which yields the not-found message.
        terminal("1", "Dupont", "Jean", "TEST_C1", "1 rue de Paris",
                "1", "Martin", "Paul", "TEST_C2", "2 rue de Lyon",
                "2",
                "3", "TEST_C1", "Durand", "Jeanne", "3 rue de Nice",
                "4", "TEST_C2",
                "4", "TEST_C2",
                "5");
        new IHMEmp().start();
        String ecran = ecran();
        assertTrue(ecran.contains("Matricule : TEST_C2, Nom : Martin, Prénom : Paul, Adresse : 2 rue de Lyon"));
        assertTrue(ecran.contains("Employé modifié avec succès !"));
        assertTrue(ecran.contains("Employé supprimé avec succès !"));
        assertTrue(ecran.contains("Aucun employé trouvé avec ce matricule."));
        assertEquals("Durand", new GestionEmployee().chercherEmploye("TEST_C1").getNom());
        assertNull(new GestionEmployee().chercherEmploye("TEST_C2"));
    }

    @Test
    void ecranFiches() {
        GestionSalaire gestion = new GestionSalaire();
        terminal("1", "0", "2026-01-15", "35", "20", "20", "TEST_C1", "2", "5", "TEST_INCONNU", "7");
        new IHMFS().start();
        // The sheet was typed with number 0, so the stored number is read back to drive the second
        // run.
        long numFiche = gestion.rechercherFicheParMatricule("TEST_C1").get(0).getNumFiche();
        // terminal swaps in a new script but keeps the same capture buffer, so ecran holds both
        // runs; the new IHMFS is built after the swap.
        terminal("3", String.valueOf(numFiche), "2026-02-01", "40", "20", "20", "TEST_C1", "2",
                "5", "TEST_C1", "6", "TEST_C1", "4", String.valueOf(numFiche), "7");
        new IHMFS().start();
        String ecran = ecran();
        assertTrue(ecran.contains("Fiche non trouvée pour le matricule: TEST_INCONNU"));
        assertTrue(ecran.contains("Numéro : " + numFiche + ", Matricule : TEST_C1, Date : 2026-01-15"));
        assertTrue(ecran.contains("Numéro : " + numFiche + ", Matricule : TEST_C1, Date : 2026-02-01"));
        assertTrue(ecran.contains("Fiche de salaire mise à jour avec succès !"));
        assertTrue(ecran.contains("Montant brut : 800.0"));
        // 40 hours at 20 gives 800, and 640 after the 20 percent tax.
        assertTrue(ecran.contains("Montant net : 640.0"));
        assertTrue(ecran.contains("Fiche de salaire supprimée avec succès !"));
        assertTrue(gestion.rechercherFicheParMatricule("TEST_C1").isEmpty());
    }
}
