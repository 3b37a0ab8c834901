/*
 * Replays the database scenarios on GestionEmployee0 and GestionSalaire0, building objects with
 * the other test classes' static helpers; each test creates its own service, so there is no
 * cleanup step.
 */
package BusinessLayer;

import static BusinessLayer.GestionEmployeeTest.employe;
import static BusinessLayer.GestionSalaireTest.fiche;
import static org.junit.jupiter.api.Assertions.*;

import Models.FicheSalaire;

import org.junit.jupiter.api.Test;

class GestionMemoireTest {

    @Test
    void employesEnMemoire() {
        GestionEmployee0 gestion = new GestionEmployee0();
        assertTrue(gestion.ajouterEmploye(employe("E1", "Dupont")));
        assertFalse(gestion.ajouterEmploye(employe("E1", "Autre")));
        assertTrue(gestion.modifierEmploye(employe("E1", "Durand")));
        assertEquals("Durand", gestion.chercherEmploye("E1").getNom());
        assertFalse(gestion.modifierEmploye(employe("E2", "Martin")));
        assertTrue(gestion.supprimerEmploye("E1"));
        assertNull(gestion.chercherEmploye("E1"));
        assertTrue(gestion.listerEmployes().isEmpty());
    }

    @Test
    void fichesEnMemoire() {
        GestionSalaire0 gestion = new GestionSalaire0();
        FicheSalaire fiche = fiche(35, 20.0f, 20, "E1");
        fiche.setNumFiche(1);
        assertTrue(gestion.ajouterFicheSalaire(fiche));
        // 700 is 35 hours at 20.0 per hour; 560 is that amount less the 20 percent tax.
        assertEquals(700.0f, gestion.calculerMontantBrut("E1"));
        assertEquals(560.0f, gestion.calculerMontantNet("E1"));
        // The calculation is expected to leave the caller's sheet at zero, unlike the database
        // test, where the reloaded sheet carries the amounts.
        assertEquals(0.0f, fiche.getMontantBrut());

        FicheSalaire nouvelle = fiche(40, 20.0f, 20, "E1");
        nouvelle.setNumFiche(1);
        assertTrue(gestion.mettreAJourFicheSalaire(nouvelle));
        assertEquals(800.0f, gestion.calculerMontantBrut("E1"));
        assertTrue(gestion.supprimerFicheSalaire(1));
        assertTrue(gestion.listerFichesSalaire().isEmpty());
        assertThrows(IllegalArgumentException.class, () -> gestion.calculerMontantNet("E1"));
    }
}
