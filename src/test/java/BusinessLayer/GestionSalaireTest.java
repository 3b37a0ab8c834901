/*
 * Checks GestionSalaire against the database by adding, finding, computing, updating and deleting
 * sheets for TEST_ matricules, then checks that construction without a registered driver throws
 * IllegalStateException.
 */
package BusinessLayer;

import static org.junit.jupiter.api.Assertions.*;

import Models.FicheSalaire;

import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Date;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GestionSalaireTest {
    private final GestionSalaire gestion = new GestionSalaire();

    static FicheSalaire fiche(int nbrHeures, float tauxHeures, float taxe, String matricule) {
        FicheSalaire fiche = new FicheSalaire();
        fiche.setDateFiche(new Date());
        fiche.setNbrHeures(nbrHeures);
        fiche.setTauxHeures(tauxHeures);
        fiche.setTaxe(taxe);
        fiche.setMatricule(matricule);
        return fiche;
    }

    @AfterEach
    void nettoyer() {
        // Sheet numbers are not chosen by the test, so cleanup finds each sheet of each test
        // matricule and deletes it by number.
        for (String matricule : new String[]{"TEST_S1", "TEST_S2"}) {
            for (FicheSalaire fiche : gestion.rechercherFicheParMatricule(matricule)) {
                gestion.supprimerFicheSalaire(fiche.getNumFiche());
            }
        }
    }

    @Test
    void fichesEnBase() {
        assertTrue(gestion.ajouterFicheSalaire(fiche(35, 20.0f, 20, "TEST_S1")));
        assertTrue(gestion.ajouterFicheSalaire(fiche(10, 15.0f, 10, "TEST_S2")));
        // The number is read back because the sheet was added without one.
        long numFiche = gestion.rechercherFicheParMatricule("TEST_S1").get(0).getNumFiche();
        assertTrue(gestion.listerFichesSalaire().stream().anyMatch(f -> f.getNumFiche() == numFiche));

        assertEquals(700.0f, gestion.calculerMontantBrut("TEST_S1"));
        assertEquals(560.0f, gestion.calculerMontantNet("TEST_S1"));
        // The reloaded sheet is expected to hold the amounts the two calculations produced.
        FicheSalaire stockee = gestion.rechercherFicheParMatricule("TEST_S1").get(0);
        assertEquals(700.0f, stockee.getMontantBrut());
        assertEquals(560.0f, stockee.getMontantnet());

        // Changing the reloaded sheet keeps its number, so the update targets the same row; 40
        // hours at 20.0 gives 800.
        stockee.setNbrHeures(40);
        assertTrue(gestion.mettreAJourFicheSalaire(stockee));
        assertEquals(800.0f, gestion.calculerMontantBrut("TEST_S1"));

        assertTrue(gestion.supprimerFicheSalaire(numFiche));
        assertFalse(gestion.supprimerFicheSalaire(numFiche));
        assertTrue(gestion.rechercherFicheParMatricule("TEST_S1").isEmpty());
        // With no sheet left for the matricule, the calculation is expected to throw.
        assertThrows(IllegalArgumentException.class, () -> gestion.calculerMontantBrut("TEST_S1"));
    }

    @Test
    void connexionImpossible() throws SQLException {
        // getDriver throws SQLException unless a registered driver accepts this URL; the finally
        // block registers it again so later tests can connect.
        Driver pilote = DriverManager.getDriver("jdbc:mysql://localhost:3306/TP1AL");
        DriverManager.deregisterDriver(pilote);
        try {
            assertThrows(IllegalStateException.class, GestionSalaire::new);
        } finally {
            DriverManager.registerDriver(pilote);
        }
    }
}
